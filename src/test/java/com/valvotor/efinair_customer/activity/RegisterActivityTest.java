/*
 * Drives the registration screen end to end. fill types the five form fields and presses register,
 * then codePopup and waitForToast poll until the screen answers. The tests check the code popup,
 * the success popup, the toasts for bad input and the SMS consent path. The backend supplies the
 * code it issued for a mobile number and the messages queued for it, so a test can enter the real
 * code or one that surely differs. consent replays the SMS Retriever broadcast and the consent
 * screen's reply, so the code field can be filled from a message.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    /**
     * The last name is always Tan. Each call starts a new RegisterActivity, so every loop pass and
     * later call gets an empty form rather than an earlier one.
     */
    private RegisterActivity fill(String first, String email, String mobile, String password) {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.firstname_edt, first);
        type(reg, R.id.lastname_edt, "Tan");
        type(reg, R.id.email_edt, email);
        type(reg, R.id.mobile_edt, mobile);
        type(reg, R.id.password_edt, password);
        click(reg, R.id.register_btn);
        return reg;
    }

    /** The popup the screen shows once registration went through. */
    private static Dialog codePopup() {
        // The code popup appears only after the registration request answers, so this polls. A
        // dialog without the edt_otp field, such as an unrelated one, does not satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_otp) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerVerifyCodeAndGoToLogin() {
        RegisterActivity reg = fill("Aina", "aina@mail.test", "0123456789", "secret1");
        Dialog popup = codePopup();
        // The backend's last code for this mobile is typed in, so the test passes whatever code
        // was issued.
        type(popup, R.id.edt_otp, backend.lastCode("0123456789"));
        popup.findViewById(R.id.submit_txt).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.success_txt) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(reg.getString(R.string.registration_success), text(success.findViewById(android.R.id.content), R.id.success_txt));
        success.findViewById(R.id.okay_txt).performClick();
        // Pressing okay on the success popup must start the login screen.
        assertEquals(LoginActivity.class.getName(), next(reg).getComponent().getClassName());
        // the password and personal details go in the request's body, not its address
        assertEquals(backend.url() + "api/CustomerRegistration.aspx?type=CustomerRegistration", ApiService.getClient()
                .create(ApiInterface.class).customer_registration("CustomerRegistration", "Aina", "Tan", "0123456789",
                        "aina@mail.test", "secret1").request().url().toString());
    }

    @Test
    public void formChecksToastFirstFailingFieldAndSendNothing() {
        // Each row holds first name, email, mobile, password and the name of the string resource
        // expected as toast. Each row makes its named field the first to fail. For example,
        // "a@mail" fails the email check before the empty mobile and password are looked at.
        String[][] cases = {
                {"", "a@mail.test", "0123456789", "secret1", "enter_your_first_name"},
                {"Aina", "", "0123456789", "secret1", "enter_your_email"},
                {"Aina", "a@mail", "", "", "enter_valid_email"},
                {"Aina", "a@mail.test", "", "secret1", "enter_your_mobile_number"},
                {"Aina", "a@mail.test", "012345", "secret1", "enter_a_valid_mobile_number"},
                {"Aina", "a@mail.test", "0123456789", "", "enter_your_password"},
                {"Aina", "a@mail.test", "0123456789", "12345", "enter_valid_password"}};
        for (String[] c : cases) {
            RegisterActivity reg = fill(c[0], c[1], c[2], c[3]);
            // The resource is resolved by name at run time, so the table can hold plain names
            // instead of R ids.
            int id = reg.getResources().getIdentifier(c[4], "string", reg.getPackageName());
            assertEquals(reg.getString(id), ShadowToast.getTextOfLatestToast());
        }
        // No dialog after all seven cases, and nothing queued for the mobile, shows that no case
        // got as far as sending a code.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(backend.outbox("0123456789").isEmpty());
    }

    @Test
    public void wrongCodeKeepsPopupAndTakenMobileIsRefused() throws Exception {
        fill("Aina", "aina@mail.test", "0123456789", "secret1");
        Dialog popup = codePopup();
        String code = backend.lastCode("0123456789");
        // Picks a code certain to differ from the real one: 0000, unless the real code is 0000, in
        // which case 1111.
        type(popup, R.id.edt_otp, code.equals("0000") ? "1111" : "0000");
        popup.findViewById(R.id.submit_txt).performClick();
        waitForToast("Invalid verification code");
        // A wrong code keeps the popup open so the user can try again.
        assertTrue(popup.isShowing());

        // 0198765432 is registered beforehand, so the form's attempt to register it again must be
        // refused with the toast below.
        registerCustomer("Bo", "0198765432", "bo@mail.test", "secret1");
        fill("Cy", "cy@mail.test", "0198765432", "secret1");
        waitForToast("Mobile number already registered");
    }

    @Test
    public void smsConsentFillsTheCode() {
        RegisterActivity reg = fill("Aina", "aina@mail.test", "0123456789", "secret1");
        Dialog popup = codePopup();
        // The screen must extract the four digits 4821 from the message text and put them in the
        // code field.
        consent(reg, "Your code is 4821");
        assertEquals("4821", text(popup.findViewById(android.R.id.content), R.id.edt_otp));
    }

    /** The SMS Retriever broadcast with a consent intent, then the user allows it and the message comes back. */
    static void consent(Activity activity, String message) {
        // The action name has no meaning of its own. It only lets the check below recognise this
        // intent when the screen starts it.
        Intent consent = new Intent("consent");
        // the sender, Google Play services, holds the SMS Retriever's send permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        // The condition is already true, so this returns after waitFor's first pass. That pass
        // gives the broadcast a chance to be handled before the started activity is read.
        waitFor(() -> true);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The consent intent must be started with request code 200. receiveResult then routes the
        // reply back under that same request.
        assertEquals(200, started.requestCode);
        assertEquals("consent", started.intent.getAction());
        // RESULT_OK with EXTRA_SMS_MESSAGE is the reply of a consent screen whose user allowed
        // reading the message.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
    }

    /**
     * Sets a dialog's field directly, since the inherited type helper takes an activity rather
     * than a dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((android.widget.TextView) dialog.findViewById(id)).setText(text);
    }
}
