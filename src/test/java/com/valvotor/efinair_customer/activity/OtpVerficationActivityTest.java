/*
 * Tests login with a one-time code. codeScreen registers a customer, goes through the login and
 * choice screens and opens the code screen, which asks the backend to send a code as soon as it
 * opens. The code read from the backend's outbox opens the main screen and stores the customer's
 * mobile. Resend sends another code, an empty or wrong code is refused, and an SMS consent result
 * fills the code field.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OtpVerficationActivityTest extends AppTest {

    /** Login screen -> "log in with a code" -> the code screen, which asks for a code on open. */
    private OtpVerficationActivity codeScreen(String mobile) throws Exception {
        registerCustomer("Aina", mobile, "aina@mail.test", "secret1");
        LoginSelectionActivity selection = LoginSelectionActivityTest.selection(mobile);
        click(selection, R.id.login_with_otp_btn);
        OtpVerficationActivity otp = start(OtpVerficationActivity.class, next(selection));
        // the server's message, then the consent failure (no Google Play services here)
        waitFor(() -> backend.outbox(mobile).size() == 2 && ShadowToast.shownToastCount() == 2);
        return otp;
    }

    @Test
    public void codeLoginOpensMain() throws Exception {
        OtpVerficationActivity otp = codeScreen("0123456789");
        // lastCode reads the most recent code the backend sent to this number.
        type(otp, R.id.otp_pin, backend.lastCode("0123456789"));
        click(otp, R.id.btnVerify);
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(otp).getComponent().getClassName());
        // The stored user details carry the logged-in mobile.
        assertEquals("0123456789", new Validation(otp).getUserDetails().get("customer_mobile"));
    }

    @Test
    public void resendAndWrongCode() throws Exception {
        OtpVerficationActivity otp = codeScreen("0123456789");
        click(otp, R.id.btnResendOtp);
        // Resend adds a third message and two more toasts, one of them naming the number.
        waitFor(() -> backend.outbox("0123456789").size() == 3 && ShadowToast.shownToastCount() == 4);
        assertTrue(ShadowToast.showedToast("Code sent to 0123456789"));
        click(otp, R.id.btnVerify);
        assertEquals(otp.getString(R.string.fill_the_otp), ShadowToast.getTextOfLatestToast());
        // Picks a code that is sure to differ from the real one.
        type(otp, R.id.otp_pin, backend.lastCode("0123456789").equals("0000") ? "1111" : "0000");
        click(otp, R.id.btnVerify);
        waitFor(() -> "Invalid code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(otp));
    }

    @Test
    public void smsConsentFillsThePin() throws Exception {
        OtpVerficationActivity otp = codeScreen("0123456789");
        // consent hands the screen an SMS text, and the four digits in it end up in the pin field.
        RegisterActivityTest.consent(otp, "Your code is 4821");
        assertEquals("4821", text(otp.getWindow().getDecorView(), R.id.otp_pin));
    }
}
