/*
 * Checks Validation's list of booking dates and its half-hour time slots, for a whole day and for
 * the slots left after a given hour and minute.
 */
package com.valvotor.efinair_customer.helperclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ValidationDatesTest {
    @Test
    public void dateListIsTodayAndTheNextFourDays() {
        List<String> dates = Validation.date_array();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(5, dates.size());
        for (String date : dates) {
            assertEquals(format.format(day.getTime()), date);
            // Calendar.add rolls over the month and year, so the expected list stays right at
            // month ends.
            day.add(Calendar.DATE, 1);
        }
    }

    @Test
    public void timeSlotsAreHalfHoursAndTodaysStartAfterNow() {
        List<String> day = Validation.time_30m_interval_array();
        // 48 half-hour slots; index 25 is 25 × 30 = 750 minutes, which is 12:30.
        assertEquals(48, day.size());
        assertEquals("00:00", day.get(0));
        assertEquals("12:30", day.get(25));
        assertEquals("23:30", day.get(47));
        // From 10:00 the list starts at the next slot, 10:30 (index 21), and runs to 23:30. A slot
        // equal to the given time is left out, as 00:00 gives 00:30 first. At 23:30 nothing is
        // left, and at 23:29 only 23:30 remains.
        assertEquals(day.subList(21, 48), Validation.time_30_interval_array("10", "00"));
        assertEquals("10:30", Validation.time_30_interval_array("10", "15").get(0));
        assertEquals("00:30", Validation.time_30_interval_array("00", "00").get(0));
        assertTrue(Validation.time_30_interval_array("23", "30").isEmpty());
        assertEquals(day.subList(47, 48), Validation.time_30_interval_array("23", "29"));
    }
}
