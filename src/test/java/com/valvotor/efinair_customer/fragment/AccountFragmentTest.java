/*
 * Checks logout from the account tab. askLogout opens the tab, taps logout and returns the confirm
 * dialog. Declining only closes the dialog, and a new launcher start of the main screen still
 * starts nothing. Confirming starts login, finishes the main screen, shows a toast, and sends any
 * later launch of the main screen to login. The Google test signs in through the login screen with
 * a saved Google account and checks that confirming logout also clears Google's last signed-in
 * account.
 */
package com.valvotor.efinair_customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.LoginActivity;
import com.valvotor.efinair_customer.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountFragmentTest extends AppTest {

    private static Dialog askLogout(MainActivity main) {
        click(main, R.id.nav_account);
        click(main, R.id.logout_lay);
        // The dialog is taken as the latest one right after the tap, so the confirm dialog must be
        // shown synchronously by the click.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logoutAsksThenClearsSession() throws Exception {
        MainActivity main = login("0123456789");
        Dialog dialog = askLogout(main);
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        // A launcher start of MainActivity that starts no other screen shows the session was kept
        // after No.
        assertNull(next(start(MainActivity.class, new Intent(Intent.ACTION_MAIN))));

        dialog = askLogout(main);
        dialog.findViewById(R.id.yes_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast());
        // After logout, a launcher start must forward to the login screen.
        MainActivity launcher = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void googleLogoutSignsOutOfGoogle() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_with_google_txt);
        Intent signIn = next(login);
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("lee@gmail.test", "com.google"));
        // what Google's sign-in screen keeps on a device
        Storage.getInstance(login).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        shadowOf(login).receiveResult(signIn, android.app.Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = start(MainActivity.class, next(login));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(main));
        askLogout(main).findViewById(R.id.yes_btn).performClick();
        // Google sign-out finishes asynchronously, so the test waits until the account is gone.
        waitFor(() -> GoogleSignIn.getLastSignedInAccount(main) == null);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
