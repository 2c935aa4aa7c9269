/*
 * Checks the main screen's start-up routing and its bottom bar. Started as a launcher without a
 * session, it sends the user to login. With a stored session it stays and shows the new-order
 * fragment, and each bottom-bar item swaps the fragment in the main container.
 */
package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.fragment.AccountFragment;
import com.valvotor.efinair_customer.fragment.CreateNewOrderFragment;
import com.valvotor.efinair_customer.fragment.OrdersFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void launcherWithoutSessionOpensLogin() {
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void launcherWithStoredSessionOpensMain() throws Exception {
        // login leaves a stored session behind, and the launcher start then finds it.
        login("0123456789");
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // No redirect happens when a session exists.
        assertNull(next(main));
        assertEquals(CreateNewOrderFragment.class, shown(main));
    }

    @Test
    public void bottomBarSwitchesScreens() throws Exception {
        MainActivity main = login("0123456789");
        click(main, R.id.nav_orders);
        assertEquals(OrdersFragment.class, shown(main));
        click(main, R.id.nav_account);
        assertEquals(AccountFragment.class, shown(main));
        click(main, R.id.nav_new_order);
        assertEquals(CreateNewOrderFragment.class, shown(main));
    }

    private static Class<?> shown(MainActivity main) {
        // Reads the class of the fragment currently placed in main_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass();
    }
}
