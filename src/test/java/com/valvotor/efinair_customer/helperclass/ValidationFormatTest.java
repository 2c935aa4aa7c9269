/*
 * Checks Validation's converters from server date text (yyyy-MM-dd HH:mm:ss) into the screens'
 * formats, and that missing or unreadable input gives "" rather than an exception.
 */
package com.valvotor.efinair_customer.helperclass;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class ValidationFormatTest {

    @Test
    public void serverDatesBecomeTheScreensTexts() {
        Locale before = Locale.getDefault();
        // Weekday and month names such as "Wed" and "May" depend on the locale, so it is fixed to
        // US. The finally block restores the default so that other tests keep theirs.
        Locale.setDefault(Locale.US);
        try {
            String sent = "2024-05-01 09:05:07";
            assertEquals("01/05/2024 09:05:07", Validation.parseDateToddMMyyyyHHMMSS(sent));
            assertEquals("01/05/2024 09:05", Validation.parseDateToddMMyyyyHHMM(sent));
            assertEquals("01/05/2024", Validation.parseDateToddMMyyyy(sent));
            assertEquals("09:05", Validation.parseDateToHHmm(sent));
            assertEquals("00:00", Validation.parseDateToHHmm("2024-05-01 00:00:00"));
            assertEquals("Wed 01 May 2024 09:05", Validation.parseDateToEEEddyyyyHHMM(sent));
        } finally {
            Locale.setDefault(before);
        }
        // This one carries no names, so it needs no fixed locale.
        assertEquals("13:45", Validation.parseHHmmssToHHMM("13:45:00"));
    }

    @Test
    public void missingOrUnreadableDatesGiveEmptyText() {
        assertEquals("", Validation.parseDateToddMMyyyyHHMM(null));
        assertEquals("", Validation.parseDateToddMMyyyy(""));
        // A date already in screen form does not match the server pattern, so it too gives "".
        assertEquals("", Validation.parseDateToHHmm("01/05/2024 09:05"));
        assertEquals("", Validation.parseHHmmssToHHMM("9 am"));
    }
}
