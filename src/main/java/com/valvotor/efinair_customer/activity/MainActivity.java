/*
 * Acts as the entry gate and as the host for the three bottom-bar screens. onCreate reads the
 * session, and if no customer id is stored it leaves for LoginActivity before any layout is set.
 * Otherwise it wires the bar and loads a first screen into main_container. Each bar tap builds a
 * new fragment instance that replaces whatever is in the container, so no screen state is kept
 * between tabs.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.fragment.AccountFragment;
import com.valvotor.efinair_customer.fragment.CreateNewOrderFragment;
import com.valvotor.efinair_customer.fragment.OrdersFragment;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;

import java.util.HashMap;

/**
 * The launcher. Without a stored session it hands over to LoginActivity; otherwise it shows the
 * new-order, orders and account screens under a bottom bar. A new order from the bar stores
 * order_type "new"; the extra customer_order_type "edit" and display_new_order_fragment() open the
 * new-order screen with the order_type already stored.
 */
public class MainActivity extends AppCompatActivity {

    Activity activity;
    Context context;
    Validation validation;

    BottomNavigationView bottom_navigation;

    String user_customerid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = getApplicationContext();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        // The id goes through nullvalue before the empty-string check below decides between login
        // and the main screen.
        user_customerid = Validation.nullvalue(user.get("customer_id"));

        if (user_customerid.equals("")) {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
            // The return stops onCreate here, so the bottom bar is never looked up in a layout
            // that was never set.
            return;
        }

        setContentView(R.layout.activity_main);
        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_new_order:
                        SharedHelper.putkey(activity, "order_type", "new");
                        loadFragment(new CreateNewOrderFragment());
                        return true;
                    case R.id.nav_orders:
                        loadFragment(new OrdersFragment());
                        return true;
                    case R.id.nav_account:
                        loadFragment(new AccountFragment());
                        return true;
                }
                // Any other menu id returns false, which leaves the bar's selection unchanged.
                return false;
            }
        });

        Intent intent = getIntent();
        // Putting the literal first means a missing extra (null) simply falls to the else branch.
        if ("edit".equals(intent.getStringExtra("customer_order_type"))) {
            display_new_order_fragment();
        } else {
            // The default path writes order_type "new" before loading, so a value left over from
            // an earlier edit does not carry into a plain launch.
            SharedHelper.putkey(activity, "order_type", "new");
            loadFragment(new CreateNewOrderFragment());
        }
    }

    /**
     * Opens the new-order screen as order_type and customer_order_id are stored (drafts store
     * "edit" first).
     */
    public void display_new_order_fragment() {
        // setChecked only moves the bar's highlight and does not run the selection listener, so
        // order_type is not overwritten with "new".
        bottom_navigation.getMenu().findItem(R.id.nav_new_order).setChecked(true);
        loadFragment(new CreateNewOrderFragment());
    }

    private void loadFragment(Fragment fragment) {
        // The fragment is replaced without addToBackStack, so Back leaves the activity rather than
        // stepping through earlier tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }
}
