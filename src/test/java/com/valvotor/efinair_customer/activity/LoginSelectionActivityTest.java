/*
 * Tests the login choice screen reached after a mobile is entered; the selection helper goes
 * through the login screen and starts this screen from its intent. A password login for a
 * registered customer opens the main screen. An empty password is stopped with a toast, and a
 * wrong one is refused by the backend with no screen started.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginSelectionActivityTest extends AppTest {

    static LoginSelectionActivity selection(String mobile) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.user_name_edt, mobile);
        click(login, R.id.login_btn);
        return start(LoginSelectionActivity.class, next(login));
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        // The customer is registered on the backend first, so the password can be checked.
        registerCustomer("Aina", "0123456789", "aina@mail.test", "secret1");
        LoginSelectionActivity selection = selection("0123456789");
        assertEquals("0123456789", text(selection.getWindow().getDecorView(), R.id.login_mobile_txt));
        type(selection, R.id.password_edt, "secret1");
        click(selection, R.id.login_with_password_btn);
        waitFor(() -> shadowOf(selection).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), next(selection).getComponent().getClassName());
        // the password goes in the request's body, not its address
        assertEquals(backend.url() + "api/Logins.aspx?type=Login&username=0123456789&usertype=customer", ApiService.getClient()
                .create(ApiInterface.class).getLogin("Login", "0123456789", "secret1", "customer").request().url().toString());
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() throws Exception {
        registerCustomer("Aina", "0123456789", "aina@mail.test", "secret1");
        LoginSelectionActivity selection = selection("0123456789");
        click(selection, R.id.login_with_password_btn);
        // With no password, the screen refuses with a toast straight away.
        assertEquals(selection.getString(R.string.enter_your_password), ShadowToast.getTextOfLatestToast());
        type(selection, R.id.password_edt, "secret2");
        click(selection, R.id.login_with_password_btn);
        // A wrong password comes back from the backend as a toast, so the test waits for it.
        waitFor(() -> "Incorrect mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(selection));
    }
}
