package com.valvotor.efinair_customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.activity.LoginActivity;
import com.valvotor.efinair_customer.activity.LoginSelectionActivity;
import com.valvotor.efinair_customer.activity.MainActivity;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs each test against a fresh backend stand-in, as the app would reach its server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.PlacesGeocoder.class)
public abstract class AppTest {
    /** Stands in for the geocoding service: each position is named by its coordinates. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Near " + lat + "," + lng);
            return Collections.singletonList(address);
        }
    }

    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(0);
        ApiService.base_url = backend.url();
        ApiService.base_url_api = backend.url() + "api/";
    }

    @After
    public void stopBackend() {
        // ButterKnife's click debounce is static: let it reset before the next test
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Idles the main looper until the condition holds, letting the app's requests come back. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the given one started last. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The laid-out rows of a list, all of them (the list is given room for every row). */
    protected static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** A finger tap on row i of a list, long enough after the last one not to make a double tap. */
    protected static void tap(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        rows(list);
        View row = list.getLayoutManager().findViewByPosition(i);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String customerId(Activity activity) {
        return new Validation(activity).getUserDetails().get("customer_id");
    }

    /** A bank recharge with a receipt, sent as the wallet screen sends it. */
    protected static void bankRecharge(String customerId, String amount) throws IOException {
        ApiService.getClient().create(ApiInterface.class)
                .ezipay_recharge_by_bank("rechargebybank", amount, "receipt.jpg", customerId, "cmVjZWlwdA==").execute();
    }

    /** Calls the backend as another program would (registration, payments, checks). */
    protected String call(String page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "api/" + page).openConnection();
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /** Registers and verifies a customer through the backend, as the register screen would. */
    protected void registerCustomer(String first, String mobile, String email, String password) throws IOException {
        call("CustomerRegistration.aspx?type=CustomerRegistration&first_name=" + first + "&last_name=Tan&mobile_no="
                + mobile + "&email=" + email + "&password=" + password);
        call("CustomerRegistration.aspx?type=VerifyOtp&mobile_no=" + mobile + "&otp=" + backend.lastCode(mobile));
    }

    /** Registers a customer, then logs in with mobile and password through the login screens. */
    protected MainActivity login(String mobile) throws IOException {
        registerCustomer("Aina", mobile, mobile + "@mail.test", "secret1");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.user_name_edt, mobile);
        click(login, R.id.login_btn);
        LoginSelectionActivity selection = start(LoginSelectionActivity.class, next(login));
        type(selection, R.id.password_edt, "secret1");
        click(selection, R.id.login_with_password_btn);
        waitFor(() -> shadowOf(selection).peekNextStartedActivity() != null);
        return start(MainActivity.class, next(selection));
    }
}
