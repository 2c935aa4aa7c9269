/*
 * Tests the first login screen. Mobile-number entry is validated and stored before moving on to
 * the login choice screen. Google sign-in either opens the main screen for a customer with no
 * mobile yet or toasts a failure. The googleLogin helper taps the Google button and answers the
 * started sign-in activity itself, putting an account in the result only when an email is given.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.SharedHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** Taps "login with Google" and hands back the sign-in result for that email (null: no account). */
    static LoginActivity googleLogin(String email) {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_with_google_txt);
        // The sign-in activity is only started, not run, so the test supplies its result with
        // RESULT_OK. With no account extra, the screen treats that result as a failed sign-in.
        Intent signIn = next(login);
        Intent result = new Intent();
        if (email != null)
            result.putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
        return login;
    }

    @Test
    public void googleLoginOpensMainForCustomerWithoutMobile() {
        LoginActivity login = googleLogin("lee@gmail.test");
        // The main screen is started only after the backend answers, hence the wait.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // The profile shows the Google email and an empty mobile, so the session was stored
        // without a mobile.
        ProfileActivity profile = start(ProfileActivity.class, null);
        assertEquals("lee@gmail.test", text(profile.getWindow().getDecorView(), R.id.profile_email_txt));
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.profile_mobile_txt));
    }

    @Test
    public void mobileIsCheckedAndStoredAndFailedGoogleSignInToasts() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.enter_mobile_number), ShadowToast.getTextOfLatestToast());
        // A value with letters fails the format check, and no screen starts.
        type(login, R.id.user_name_edt, "12ab");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.enter_a_valid_mobile_number), ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        type(login, R.id.user_name_edt, "0123456789");
        click(login, R.id.login_btn);
        assertEquals(LoginSelectionActivity.class.getName(), next(login).getComponent().getClassName());
        // The accepted number is saved under login_mobile for the next screen.
        assertEquals("0123456789", SharedHelper.getkey(login, "login_mobile"));

        LoginActivity google = googleLogin(null);
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
        assertNull(next(google));
    }
}
