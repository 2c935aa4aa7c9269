/*
 * Drives the new-order screen inside MainActivity through whole flows. These cover picking places,
 * vehicle, weight and goods, adding and removing drop rows, pricing, placing the order, and paying
 * by page or wallet. Afterwards the tests read back what the backend stored through its API. The
 * static helpers are shared steps. answer and pickOnMap feed results back for the pickers the
 * screen launched, fillGoods and fillDrop fill the form in the order its checks require,
 * pricePopup waits for the priced popup, and ready waits until the vehicle list holds its three
 * entries. Contacts answers contact queries with a single contact, so the contact picker can fill
 * a drop row.
 */
package com.valvotor.efinair_customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Spinner;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvotor.efinair_customer.activity.LoginActivity;
import com.valvotor.efinair_customer.adapter.DraftsOrderAdapter;
import com.valvotor.efinair_customer.helperclass.Validation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.Autocomplete;
import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.MainActivity;
import com.valvotor.efinair_customer.activity.PaymentActivity;
import com.valvotor.efinair_customer.activity.PickUpDropLocateOnMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

public class CreateNewOrderFragmentTest extends AppTest {

    /**
     * The main looper is idled first so pending row layouts finish. The result is null when that
     * position is not laid out.
     */
    static View drop(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Clicks a view inside a row or dialog rather than the activity, then lets the work it queued
     * run.
     */
    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker the screen started last with the given result. */
    static void answer(Activity a, int resultCode, Intent result) {
        // Both the for-result record and the plain started-activity record are consumed, so
        // neither is left for a later next() or answer to pick up.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        // The result is delivered under the intent that was started, which is how receiveResult
        // matches it to the screen's request.
        shadowOf(a).receiveResult(started.intent, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent place(String address, double lat, double lng) {
        // Builds a picker result that carries the address and coordinates under Autocomplete's
        // extra keys.
        return new Intent().putExtra(Autocomplete.EXTRA_PLACE_ADDRESS, address)
                .putExtra(Autocomplete.EXTRA_PLACE_LATITUDE, lat).putExtra(Autocomplete.EXTRA_PLACE_LONGITUDE, lng);
    }

    /** Runs the map screen the new-order screen started: moves the map there, confirms, returns its result. */
    static void pickOnMap(Activity a, double lat, double lng) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickUpDropLocateOnMapActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(a).getNextStartedActivity();
        // The map screen runs with the exact intent it was started with, so it receives whatever
        // the new-order screen passed to it.
        PickUpDropLocateOnMapActivity map = start(PickUpDropLocateOnMapActivity.class, started.intent);
        ((MapView) map.findViewById(R.id.map_view)).getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f)));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming sets the map screen's result from the position the camera was moved to, which
        // is read back just below.
        click(map, R.id.confirm_location_btn);
        // The map screen's result code and intent are handed to the new-order screen, as if the
        // map screen had finished.
        shadowOf(a).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void contact(View row, String person, String number) {
        ((TextView) row.findViewById(R.id.contact_person_edt)).setText(person);
        ((TextView) row.findViewById(R.id.contact_number_edt)).setText(number);
    }

    /** Pickup, vehicle (car), weight and goods chip filled in through the screen. */
    static void fillGoods(MainActivity m) {
        // The pickup comes first, and the weight after the vehicle, because choosing a vehicle
        // drops any weight already picked. Vehicle position 1 is the car; weight 0 is Up to 50 kg
        // and goods chip 2 is Gift, as the first test asserts.
        click(m, R.id.pickup_address_edt);
        answer(m, Activity.RESULT_OK, place("1 Jalan Ampang", 3.1579, 101.7116));
        tap(m.findViewById(R.id.vehicle_type_recyclerview), 1);
        tap(m.findViewById(R.id.item_weight_recyclerview), 0);
        tap(m.findViewById(R.id.goods_recyclerview), 2);
    }

    static MainActivity ready(MainActivity m) {
        // Three vehicle rows mean the vehicle list has loaded, the point at which the form can be
        // filled.
        waitFor(() -> ((RecyclerView) m.findViewById(R.id.vehicle_type_recyclerview)).getChildCount() == 3);
        return m;
    }

    /** The showing dialog holding the given view, or null. */
    static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched newest first, so the latest of several showing dialogs with the view wins.
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        return null;
    }

    static Dialog pricePopup() {
        waitFor(() -> shown(R.id.total_charges_txt) != null);
        return shown(R.id.total_charges_txt);
    }

    static String toastAfter(Activity a, int id) {
        // Resetting first makes sure the toast read back comes from this click and not an older
        // one.
        ShadowToast.reset();
        click(a, id);
        return waitForToast();
    }

    /** A drop row filled through its autocomplete and contact fields. */
    static void fillDrop(MainActivity m, int row, String address, double lat, double lng, String person, String number) {
        // The row is looked up again after the picker answers, because the recycler may have
        // rebound it to a new view.
        clickIn(drop(m, row), R.id.drop_address_edt);
        answer(m, Activity.RESULT_OK, place(address, lat, lng));
        contact(drop(m, row), person, number);
    }

    /** Prices the form, places the order from the popup and returns what the screen started then. */
    static Intent priceAndPlace(MainActivity m) {
        click(m, R.id.calculate_price_btn);
        pricePopup().findViewById(R.id.place_order_btn).performClick();
        // Placing the order waits for a server reply before the next screen starts, so the test
        // polls for the started activity.
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        return next(m);
    }

    /** Switches to the orders tab and back to a fresh new-order screen, as from the bottom bar. */
    static MainActivity reopen(MainActivity m) {
        BottomNavigationView bar = m.findViewById(R.id.bottom_navigation);
        // Each tab switch is followed by an idle so the fragment change completes before the next
        // switch.
        bar.setSelectedItemId(R.id.nav_orders);
        shadowOf(Looper.getMainLooper()).idle();
        bar.setSelectedItemId(R.id.nav_new_order);
        shadowOf(Looper.getMainLooper()).idle();
        return ready(m);
    }

    static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String item(Activity a, int spinnerId, int position) {
        // The spinner items are strings, so the adapter item is cast.
        return (String) ((Spinner) a.findViewById(spinnerId)).getAdapter().getItem(position);
    }

    /** The phone's contacts: one contact, id 7, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Phone-number queries get a cursor of numbers. Only a selection ending in "= 7" gets
            // a row, so any other contact id has no number.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if (selection.endsWith("= 7")) phones.addRow(new Object[]{"0123334444"});
                return phones;
            }
            // Any other URI, such as the picked contact's, gets the single row: id 7, name Siti,
            // has a phone number.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            c.addRow(new Object[]{"7", "Siti", "1"});
            return c;
        }

        /**
         * Creation always succeeds. The write methods do nothing, since the screen only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void deliveryNowPaidOnlineOpensItsPaymentPageAndStaysDraft() throws Exception {
        MainActivity m = ready(login("0123456789"));
        fillGoods(m);
        RecyclerView weights = m.findViewById(R.id.item_weight_recyclerview);
        // The car offers two weights, and the first is labelled Up to 50 kg.
        assertEquals(2, weights.getAdapter().getItemCount());
        assertEquals(m.getString(R.string.up_to_50_kg), text(weights.getChildAt(0), R.id.item_weight_txt));
        assertEquals(m.getString(R.string.gift), text(m.getWindow().getDecorView(), R.id.goods_desc_txt));
        clickIn(drop(m, 0), R.id.locate_onmap_drop);
        pickOnMap(m, 3.1466, 101.7100);
        // The map pick fills the drop address as Near lat,lng. 101.7100 prints as 101.71, so the
        // coordinates appear as plain doubles without padding.
        assertEquals("Near 3.1466,101.71", text(drop(m, 0), R.id.drop_address_edt));
        contact(drop(m, 0), "Ben", "0198765432");
        click(m, R.id.calculate_price_btn);
        Dialog popup = pricePopup();
        String total = text(popup.getWindow().getDecorView(), R.id.total_charges_txt);
        popup.findViewById(R.id.place_order_btn).performClick();
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent pay = next(m);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String group = pay.getStringExtra("customer_grouporder_id");
        // Paying online leaves the order a draft until it is paid, so the draft list must hold the
        // new group number and the pickup address.
        String drafts = call("CustomerOrder_Latest.aspx?type=draftorders&customer_id=1");
        assertTrue(drafts, drafts.contains("\"grouporderno\":\"" + group + "\"") && drafts.contains("1 Jalan Ampang"));
        // Because the leading .* is greedy, the regex keeps the last Amount in the JSON text. For
        // example, "Amount":10.6 gives 10.6, formatted as RM 10.60 to compare with the popup.
        double amount = Double.parseDouble(drafts.replaceAll(".*\"Amount\":([0-9.]+).*", "$1"));
        assertEquals(String.format(Locale.US, "RM %.2f", amount), total);

        PaymentActivity page = start(PaymentActivity.class, pay);
        String url = shadowOf((WebView) page.findViewById(R.id.payment_webview)).getLastLoadedUrl();
        // The payment page loads the backend's payment URL for this customer and group.
        assertEquals(backend.url() + "api/CustomerOrder_Latest.aspx?type=payment&customer_id=1&group_order_no=" + group, url);
        // The part after "api/" is the relative path call takes. Fetching it shows the page
        // reports the amount and the unpaid status.
        assertTrue(call(url.substring(url.indexOf("api/") + 4)).contains(String.format(Locale.US,
                "Amount: RM %.2f<br/>Payment status: unpaid", amount)));
        // Back on the payment page asks for confirmation, and the positive button must lead to
        // MainActivity.
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void scheduledWithTwoDropsOffersSlotsAndSendsBothDrops() throws Exception {
        MainActivity m = ready(login("0123456789"));
        click(m, R.id.scheduled_delivery_btn);
        // date_array gives the selectable pickup dates, and index 0 must be the first spinner
        // entry.
        java.util.List<String> dates = Validation.date_array();
        assertEquals(5, ((Spinner) m.findViewById(R.id.pickup_date_spinner)).getAdapter().getCount());
        assertEquals(dates.get(0), item(m, R.id.pickup_date_spinner, 0));
        // Late in the day, today's time list may hold only its first entry, so the check runs only
        // when a slot exists. Slots are compared as zero-padded HH:mm text, which orders like the
        // times themselves.
        if (((Spinner) m.findViewById(R.id.pickup_fromtime_spin)).getCount() > 1) {
            String now = Validation.today_time_HH() + ":" + Validation.today_time_mm();
            assertTrue(item(m, R.id.pickup_fromtime_spin, 1).compareTo(now) > 0);
        }
        select(m, R.id.pickup_date_spinner, 1);
        // Another day offers 49 entries: a first entry, then 48 half-hour slots from 00:00 to
        // 23:30.
        assertEquals(49, ((Spinner) m.findViewById(R.id.pickup_fromtime_spin)).getCount());
        assertEquals("00:00", item(m, R.id.pickup_fromtime_spin, 1));
        // Position 21 is 00:00 plus 20 half-hours, which is 10:00. The to-time list therefore
        // begins with anytime and then 10:30.
        select(m, R.id.pickup_fromtime_spin, 21);
        assertEquals("anytime", item(m, R.id.pickup_totime_spin, 0));
        assertEquals("10:30", item(m, R.id.pickup_totime_spin, 1));
        fillGoods(m);
        // Two adds give three rows. The first row has no cancel icon so it cannot be removed,
        // while row 2 is removed, leaving two rows.
        click(m, R.id.add_delivery_point_btn);
        click(m, R.id.add_delivery_point_btn);
        assertEquals(View.GONE, drop(m, 0).findViewById(R.id.cancel_img).getVisibility());
        clickIn(drop(m, 2), R.id.cancel_img);
        assertEquals(2, ((RecyclerView) m.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        fillDrop(m, 0, "2 Jalan Bukit Bintang", 3.1466, 101.7100, "Ben", "0198765432");
        ((Spinner) drop(m, 1).findViewById(R.id.drop_date_spinner)).setSelection(1);
        fillDrop(m, 1, "3 Jalan Tun Razak", 3.1600, 101.7200, "Chen", "");
        assertEquals(dates.get(2), ((Spinner) drop(m, 1).findViewById(R.id.drop_date_spinner)).getSelectedItem());
        // Chen has no number, so pricing is refused with the drop-details toast and no price popup
        // opens.
        assertEquals(m.getString(R.string.drop_details_missing), toastAfter(m, R.id.calculate_price_btn));
        assertNull(shown(R.id.total_charges_txt));
        contact(drop(m, 1), "Chen", "0171112222");
        Intent pay = priceAndPlace(m);
        String group = pay.getStringExtra("customer_grouporder_id");
        String drafts = call("CustomerOrder_Latest.aspx?type=draftorders&customer_id=1");
        // The from-time is the 10:00 slot chosen above. The to-time was left at anytime and is
        // stored as midnight of the pickup day.
        assertTrue(drafts, drafts.contains("\"pickup_from_time\":\"" + dates.get(1) + " 10:00:00\"")
                && drafts.contains("\"pickup_to_time\":\"" + dates.get(1) + " 00:00:00\""));
        String orders = call("CustomerOrder_Latest.aspx?type=editorder&group_order_no=" + group);
        // Each drop keeps its own date: row 0 at dates.get(1) and row 1 at dates.get(2), both at
        // 00:00.
        assertTrue(orders, orders.contains("2 Jalan Bukit Bintang") && orders.contains("3 Jalan Tun Razak")
                && orders.contains("\"drop_from_time\":\"" + dates.get(1) + " 00:00:00\"")
                && orders.contains("\"drop_from_time\":\"" + dates.get(2) + " 00:00:00\""));
    }

    @Test
    public void favouritesAndContactsFillTheirRow() throws Exception {
        registerCustomer("Aina", "0123456789", "0123456789@mail.test", "secret1");
        // Stores a favourite named Home for customer 1 through the API, so the star lists have
        // exactly one entry.
        call("Locations.aspx?type=AddFavouriteLocation&customer_id=1&latitude=3.15&longitude=101.71&address=Home%20Street&fav_name=Home");
        MainActivity m = ready(login("0123456789"));
        // Waiting for the star to show keeps the click from happening before the favourites load.
        waitFor(() -> m.findViewById(R.id.pickup_star_icon).getVisibility() == View.VISIBLE);
        click(m, R.id.add_delivery_point_btn);
        click(m, R.id.pickup_star_icon);
        tap(shown(R.id.recyclerview_favourite_loc).findViewById(R.id.recyclerview_favourite_loc), 0);
        assertEquals("Home Street", text(m.getWindow().getDecorView(), R.id.pickup_address_edt));
        clickIn(drop(m, 1), R.id.drop_address_star_icon);
        tap(shown(R.id.recyclerview_favourite_loc).findViewById(R.id.recyclerview_favourite_loc), 0);
        // Picking a favourite for row 1 must leave row 0 untouched.
        assertEquals("", text(drop(m, 0), R.id.drop_address_edt));
        assertEquals("Home Street", text(drop(m, 1), R.id.drop_address_edt));
        // Registers Contacts under the contacts authority so the screen's queries reach it.
        // READ_CONTACTS is granted so the screen goes ahead without asking.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        clickIn(drop(m, 1), R.id.contact_icon);
        // The picked URI ends in 7, the one contact the provider knows, which yields Siti and
        // 0123334444.
        answer(m, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Siti", text(drop(m, 1), R.id.contact_person_edt));
        assertEquals("0123334444", text(drop(m, 1), R.id.contact_number_edt));
        assertEquals("", text(drop(m, 0), R.id.contact_person_edt));
        // a pick redraws the rows from the focused one: each keeps its own texts and cancel icon
        for (int i = 0; i < 3; i++) click(m, R.id.add_delivery_point_btn);
        // Focus is in row 3's contact field when the favourite is picked, which is the case the
        // redraw must handle.
        drop(m, 3).findViewById(R.id.contact_person_edt).requestFocus();
        contact(drop(m, 3), "Dan", "0135556666");
        clickIn(drop(m, 3), R.id.drop_address_star_icon);
        tap(shown(R.id.recyclerview_favourite_loc).findViewById(R.id.recyclerview_favourite_loc), 0);
        assertEquals("Dan", text(drop(m, 3), R.id.contact_person_edt));
        assertEquals("", text(drop(m, 0), R.id.contact_person_edt));
        assertEquals("Siti", text(drop(m, 1), R.id.contact_person_edt));
        // Row 3 is not the first row, so it keeps its cancel icon after the redraw.
        assertEquals(View.VISIBLE, drop(m, 3).findViewById(R.id.cancel_img).getVisibility());
    }

    @Test
    public void ezipayRefusesLowBalanceThenPaysFromWallet() throws Exception {
        MainActivity m = ready(login("0123456789"));
        // Tops up 10.00 and approves it, a balance just below the 10.60 price.
        bankRecharge("1", "10.00");
        assertTrue(backend.approveRecharge("1"));
        // Round 0 fails on balance and tops up the missing 0.60. Round 1 repeats the same order
        // and pays from the wallet.
        for (int round = 0; round < 2; round++) {
            // Reopening gives each round an empty form, so both rounds fill the same fields from
            // scratch.
            reopen(m);
            click(m, R.id.pay_ezipay_btn);
            fillGoods(m);
            fillDrop(m, 0, "1 Jalan Ampang", 3.1579, 101.7116, "Ben", "0198765432");
            click(m, R.id.calculate_price_btn);
            Dialog popup = pricePopup();
            // a car over no distance costs RM 10.60: a balance of 10.00 is too low, 10.60 pays it
            assertEquals("RM 10.60", text(popup.getWindow().getDecorView(), R.id.total_charges_txt));
            ShadowToast.reset();
            popup.findViewById(R.id.place_order_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (round == 0) {
                // Round 0 must get the low-balance toast, and its popup is cancelled before the
                // top-up.
                assertEquals(m.getString(R.string.your_ezipay_balance_is_low), ShadowToast.getTextOfLatestToast());
                popup.findViewById(R.id.cancel_img).performClick();
                bankRecharge("1", "0.60");
                assertTrue(backend.approveRecharge("1"));
            }
        }
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        // A wallet payment returns to MainActivity instead of starting a payment page.
        assertEquals(MainActivity.class.getName(), next(m).getComponent().getClassName());
        // 10.00 + 0.60 - 10.60 leaves 0.0 in the wallet.
        assertTrue(call("WalletRecharge.aspx?type=balanceandlastrecharge&customer_id=1").contains("\"WalletAmount\":0.0"));
    }

    @Test
    public void customerWithoutMobileIsAskedForOneBeforePricing() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_with_google_txt);
        // The Google account has no mobile number, so the main screen opens with the
        // ask-for-mobile dialog, which is cancelled first.
        answerLogin(login);
        MainActivity m = ready(start(MainActivity.class, next(login)));
        shown(R.id.mobile_edt).findViewById(R.id.cancel_btn).performClick();
        // Pricing is blocked with a toast, and the mobile dialog is shown again, which the next
        // line relies on.
        assertEquals(m.getString(R.string.your_mobile_number_is_missing), toastAfter(m, R.id.calculate_price_btn));
        Dialog ask = shown(R.id.mobile_edt);
        ((TextView) ask.findViewById(R.id.mobile_edt)).setText("0112223333");
        ask.findViewById(R.id.submit_txt).performClick();
        waitFor(() -> shown(R.id.edt_otp) != null);
        Dialog code = shown(R.id.edt_otp);
        ((TextView) code.findViewById(R.id.edt_otp)).setText(backend.lastCode("0112223333"));
        ShadowToast.reset();
        code.findViewById(R.id.submit_txt).performClick();
        assertEquals("Mobile number verified successfully", waitForToast());
        fillGoods(m);
        fillDrop(m, 0, "2 Jalan Bukit Bintang", 3.1466, 101.7100, "Ben", "0198765432");
        click(m, R.id.calculate_price_btn);
        assertTrue(text(pricePopup().getWindow().getDecorView(), R.id.total_charges_txt).startsWith("RM "));
    }

    /**
     * Answers the Google sign-in picker with an account and waits for the login screen to start
     * its next screen.
     */
    static void answerLogin(LoginActivity login) {
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("sara@mail.test", "com.google")));
        answer(login, Activity.RESULT_OK, result);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void draftOpensInEditModeFilledAndIsUpdated() throws Exception {
        MainActivity m = ready(login("0123456789"));
        fillGoods(m);
        fillDrop(m, 0, "2 Jalan Bukit Bintang", 3.1466, 101.7100, "Ben", "0198765432");
        // The online-paid order stays a draft. Its group number is kept to check that the edit
        // later updates the same group.
        String group = priceAndPlace(m).getStringExtra("customer_grouporder_id");
        ((BottomNavigationView) m.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_orders);
        shadowOf(Looper.getMainLooper()).idle();
        click(m, R.id.drafts_txt);
        RecyclerView list = m.findViewById(R.id.recyclerview);
        // Waits until the list is the drafts adapter and holds at least one row before opening it.
        waitFor(() -> list.getAdapter() instanceof DraftsOrderAdapter && list.getChildCount() > 0);
        ((RecyclerView) m.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.order_details_btn).performClick();
        ready(m);
        // The edit form counts as loaded once the first drop address has been filled from the
        // draft.
        waitFor(() -> drop(m, 0) != null && text(drop(m, 0), R.id.drop_address_edt).length() > 0);
        View screen = m.getWindow().getDecorView();
        assertEquals(m.getString(R.string.edit_order), text(screen, R.id.heading_txt));
        assertEquals("1 Jalan Ampang", text(screen, R.id.pickup_address_edt));
        assertEquals(m.getString(R.string.gift), text(screen, R.id.goods_desc_txt));
        assertEquals("2 Jalan Bukit Bintang", text(drop(m, 0), R.id.drop_address_edt));
        assertEquals("Ben", text(drop(m, 0), R.id.contact_person_edt));
        // Goods chip 0 changes the description to Document, while the other fields stay as they
        // were placed.
        tap(m.findViewById(R.id.goods_recyclerview), 0);
        Intent pay = priceAndPlace(m);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Placing again keeps the same group number, so the draft is updated rather than replaced
        // by a new one.
        assertEquals(group, pay.getStringExtra("customer_grouporder_id"));
        String orders = call("CustomerOrder_Latest.aspx?type=editorder&group_order_no=" + group);
        // The car, tapped at position 1, is stored as vehicle_type_id 2, with its weight Up to 50
        // kg.
        assertTrue(orders, orders.contains("\"goods_desc\":\"Document\"") && orders.contains("\"vehicle_type_id\":2")
                && orders.contains("\"goods_weight\":\"Up to 50 kg\""));
    }

    @Test
    public void formChecksToastFirstMissingField() throws Exception {
        MainActivity m = ready(login("0123456789"));
        waitFor(() -> m.findViewById(R.id.pickup_star_icon).getVisibility() == View.VISIBLE);
        click(m, R.id.pickup_star_icon);
        // With no favourites stored, the star opens a dialog showing the no-record text.
        assertEquals(View.VISIBLE, shown(R.id.no_record_txt).findViewById(R.id.no_record_txt).getVisibility());
        shown(R.id.no_record_txt).dismiss();
        // Each toastAfter presses calculate and reads the first failing check. The form is then
        // filled just enough to pass that check, which walks through the checks in order.
        assertEquals(m.getString(R.string.enter_pickup_address), toastAfter(m, R.id.calculate_price_btn));
        click(m, R.id.pickup_address_edt);
        answer(m, Activity.RESULT_OK, place("1 Jalan Ampang", 3.1579, 101.7116));
        assertEquals(m.getString(R.string.select_vehicle_type), toastAfter(m, R.id.calculate_price_btn));
        // Vehicle 2 is picked here and vehicle 0 further down. Vehicle 0 offers three weights, so
        // the weight lists differ per vehicle.
        tap(m.findViewById(R.id.vehicle_type_recyclerview), 2);
        assertEquals(m.getString(R.string.select_goods_weight), toastAfter(m, R.id.calculate_price_btn));
        tap(m.findViewById(R.id.item_weight_recyclerview), 0);
        assertEquals(m.getString(R.string.enter_goods_description), toastAfter(m, R.id.calculate_price_btn));
        // choosing another vehicle drops the weight picked for the last one
        tap(m.findViewById(R.id.vehicle_type_recyclerview), 0);
        assertEquals(3, ((RecyclerView) m.findViewById(R.id.item_weight_recyclerview)).getAdapter().getItemCount());
        tap(m.findViewById(R.id.goods_recyclerview), 1);
        assertEquals(m.getString(R.string.select_goods_weight), toastAfter(m, R.id.calculate_price_btn));
        tap(m.findViewById(R.id.item_weight_recyclerview), 1);
        assertEquals(m.getString(R.string.drop_details_missing), toastAfter(m, R.id.calculate_price_btn));
        // 12345 is too short to be a mobile number, so pricing is still refused.
        fillDrop(m, 0, "2 Jalan Bukit Bintang", 3.1466, 101.7100, "Ben", "12345");
        assertEquals(m.getString(R.string.enter_valid_mobile_number), toastAfter(m, R.id.calculate_price_btn));
        assertNull(shown(R.id.total_charges_txt));
        // a cancelled picker leaves the pickup as it was
        click(m, R.id.pickup_address_edt);
        answer(m, Activity.RESULT_CANCELED, null);
        assertEquals("1 Jalan Ampang", text(m.getWindow().getDecorView(), R.id.pickup_address_edt));
        // so does its error result (RESULT_ERROR), which carries no place
        click(m, R.id.pickup_address_edt);
        // RESULT_FIRST_USER is 1, so the screen receives result code 2 with an empty intent.
        answer(m, Activity.RESULT_FIRST_USER + 1, new Intent());
        assertEquals("1 Jalan Ampang", text(m.getWindow().getDecorView(), R.id.pickup_address_edt));
    }
}
