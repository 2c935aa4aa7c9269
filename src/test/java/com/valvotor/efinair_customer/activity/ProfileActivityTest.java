/*
 * Logs a customer in, opens the profile from the account tab, and checks that it shows the name,
 * email and mobile stored for that mobile number.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;

public class ProfileActivityTest extends AppTest {
    @Test
    public void profileShowsLoggedInCustomer() throws Exception {
        MainActivity main = login("0123456789");
        click(main, R.id.nav_account);
        click(main, R.id.profile_lay);
        // next(main) is the intent the profile row started, so starting ProfileActivity with it
        // follows the real navigation. The decor view lets text read each field by id.
        View profile = start(ProfileActivity.class, next(main)).getWindow().getDecorView();
        assertEquals("Aina Tan", text(profile, R.id.profile_name_txt));
        assertEquals("0123456789@mail.test", text(profile, R.id.profile_email_txt));
        assertEquals("0123456789", text(profile, R.id.profile_mobile_txt));
    }
}
