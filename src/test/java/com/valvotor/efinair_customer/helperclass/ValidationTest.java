/*
 * Runs under Robolectric so that Validation's session code has a real Activity to store
 * preferences through. Checks the phone, email and password rules, that session values written at
 * login are read back, and that logout clears them.
 */
package com.valvotor.efinair_customer.helperclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    @Test
    public void phoneEmailAndPasswordChecks() {
        // Ten digits pass and so does "+" followed by 11 digits. Nine digits, 14 digits, letters
        // and "" fail.
        assertTrue(Validation.isValidPhone("0123456789"));
        assertTrue(Validation.isValidPhone("+60123456789"));
        assertFalse(Validation.isValidPhone("012345678"));
        assertFalse(Validation.isValidPhone("01234567890123"));
        assertFalse(Validation.isValidPhone("0123abc789"));
        assertFalse(Validation.isValidPhone(""));
        assertTrue(Validation.isValidEmail("aina@mail.test"));
        assertFalse(Validation.isValidEmail("aina@"));
        assertFalse(Validation.isValidEmail("aina mail.test"));
        // Six characters pass and five fail.
        assertTrue(Validation.isValidPassword("secret"));
        assertFalse(Validation.isValidPassword("12345"));
    }

    @Test
    public void sessionKeysAreReadBackAndLogoutClearsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are positional; the checks below tie the first to appuserid, the third to
        // customer_id, the seventh to the mobile and the ninth to country_id.
        new Validation(activity).createLoginSession("11", "Aina Tan", "1", "Aina", "Tan", "a@mail.test",
                "0123456789", "0.0", "MY", "Malaysia", "", "");
        // A new Validation instance reads the values back, so they outlive the instance that wrote
        // them.
        HashMap<String, String> user = new Validation(activity).getUserDetails();
        assertEquals("11", user.get("appuserid"));
        assertEquals("1", user.get("customer_id"));
        assertEquals("0123456789", user.get("customer_mobile"));
        assertEquals("MY", SharedHelper.getkey(activity, "country_id"));
        Validation.logoutUser(activity);
        // After logout the user details give null for customer_id, while SharedHelper.getkey gives
        // "" for country_id, so the two readers report a cleared key differently.
        assertNull(new Validation(activity).getUserDetails().get("customer_id"));
        assertEquals("", SharedHelper.getkey(activity, "country_id"));
    }
}
