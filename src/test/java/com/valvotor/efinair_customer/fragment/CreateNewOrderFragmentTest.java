package com.valvotor.efinair_customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Config(shadows = CreateNewOrderFragmentTest.Geocoding.class)
public class CreateNewOrderFragmentTest extends AppTest {

    /** The geocoding service behind the map screen: every point lies at the address last set. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static String address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address found = new Address(Locale.getDefault());
            found.setAddressLine(0, address);
            return Collections.singletonList(found);
        }
    }

    /** Taps a row of a RecyclerView as a finger would (down and up on the row). */
    static void tapRow(Activity a, int listId, int position) {
        RecyclerView rv = a.findViewById(listId);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View drop(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    static void clickIn(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker the screen started last with the given result. */
    static void answer(Activity a, int resultCode, Intent result) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent place(String address, double lat, double lng) {
        return new Intent().putExtra(Autocomplete.EXTRA_PLACE_ADDRESS, address)
                .putExtra(Autocomplete.EXTRA_PLACE_LATITUDE, lat).putExtra(Autocomplete.EXTRA_PLACE_LONGITUDE, lng);
    }

    /** Runs the map screen the new-order screen started: moves the map there, confirms, returns its result. */
    static void pickOnMap(Activity a, String address, double lat, double lng) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickUpDropLocateOnMapActivity.class.getName(), started.intent.getComponent().getClassName());
        PickUpDropLocateOnMapActivity map = start(PickUpDropLocateOnMapActivity.class, started.intent);
        Geocoding.address = address;
        ((MapView) map.findViewById(R.id.map_view)).getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f)));
        shadowOf(Looper.getMainLooper()).idle();
        click(map, R.id.confirm_location_btn);
        shadowOf(a).receiveResult(started.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void contact(View row, String person, String number) {
        ((TextView) row.findViewById(R.id.contact_person_edt)).setText(person);
        ((TextView) row.findViewById(R.id.contact_number_edt)).setText(number);
    }

    /** Pickup, vehicle (car), weight and goods chip filled in through the screen. */
    static void fillGoods(MainActivity m) {
        click(m, R.id.pickup_address_edt);
        answer(m, Activity.RESULT_OK, place("1 Jalan Ampang", 3.1579, 101.7116));
        tapRow(m, R.id.vehicle_type_recyclerview, 1);
        tapRow(m, R.id.item_weight_recyclerview, 0);
        tapRow(m, R.id.goods_recyclerview, 2);
    }

    static MainActivity ready(MainActivity m) {
        waitFor(() -> ((RecyclerView) m.findViewById(R.id.vehicle_type_recyclerview)).getChildCount() == 3);
        return m;
    }

    static Dialog pricePopup() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.total_charges_txt) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deliveryNowPaidOnlineOpensPaymentAndStaysDraft() throws Exception {
        MainActivity m = ready(login("0123456789"));
        fillGoods(m);
        RecyclerView weights = m.findViewById(R.id.item_weight_recyclerview);
        assertEquals(2, weights.getAdapter().getItemCount());
        assertEquals(m.getString(R.string.up_to_50_kg), text(weights.getChildAt(0), R.id.item_weight_txt));
        assertEquals(m.getString(R.string.gift), text(m.getWindow().getDecorView(), R.id.goods_desc_txt));
        clickIn(drop(m, 0), R.id.locate_onmap_drop);
        pickOnMap(m, "2 Jalan Bukit Bintang", 3.1466, 101.7100);
        assertEquals("2 Jalan Bukit Bintang", text(drop(m, 0), R.id.drop_address_edt));
        contact(drop(m, 0), "Ben", "0198765432");
        click(m, R.id.calculate_price_btn);
        Dialog popup = pricePopup();
        String total = text(popup.getWindow().getDecorView(), R.id.total_charges_txt);
        popup.findViewById(R.id.place_order_btn).performClick();
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent pay = next(m);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        String group = pay.getStringExtra("customer_grouporder_id");
        String drafts = call("CustomerOrder_Latest.aspx?type=draftorders&customer_id=1");
        assertTrue(drafts, drafts.contains("\"grouporderno\":\"" + group + "\"") && drafts.contains("1 Jalan Ampang"));
        double amount = Double.parseDouble(drafts.replaceAll(".*\"Amount\":([0-9.]+).*", "$1"));
        assertEquals(String.format(Locale.US, "RM %.2f", amount), total);
    }
}
