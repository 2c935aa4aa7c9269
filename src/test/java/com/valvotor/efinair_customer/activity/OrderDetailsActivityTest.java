/*
 * Tests the order details screen for orders put on the backend by placeOrder. The screen is opened
 * either from a row of the orders list or directly with the customer_order_id extra. It checks
 * which fields and buttons show for each status: driver details and tracking appear for an
 * accepted order, cancel disappears once the order is delivered or cancelled, and the favourite
 * icons appear on the delivered order. Cancelling shows a popup whose okay returns to the main
 * screen. Favouriting a place needs a category, plus a name for the third choice, and saved places
 * then appear on the new order screen.
 */
package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.fragment.OrdersFragmentTest.openOrders;
import static com.valvotor.efinair_customer.fragment.OrdersFragmentTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class OrderDetailsActivityTest extends AppTest {

    private static OrderDetailsActivity open(OrderDetails order) {
        // Starts the screen straight from the order id and waits until the order number is filled
        // in, meaning the details request has finished.
        OrderDetailsActivity details = start(OrderDetailsActivity.class,
                new Intent().putExtra("customer_order_id", String.valueOf(order.getCustomerOrderId())));
        waitFor(() -> !text(details.getWindow().getDecorView(), R.id.order_number_txt).isEmpty());
        return details;
    }

    private static int shown(OrderDetailsActivity details, int id) {
        return details.findViewById(id).getVisibility();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Passes waitFor a condition that is already met, so it returns after its own processing
        // step.
        waitFor(() -> true);
    }

    @Test
    public void detailsOfARowThenTrackAndCancel() throws IOException {
        MainActivity main = login("0122220001");
        // The trailing arguments are the stages the order has reached; Active comes out on screen
        // as Accepted, with a driver assigned.
        OrderDetails order = placeOrder(backend, customerId(main), "2 Jalan Bukit", true, "Active");
        openOrders(main);
        // Opens the details from the first row of the orders list, the path a user takes.
        rows(main.findViewById(R.id.recyclerview)).get(0).findViewById(R.id.order_details_btn).performClick();
        OrderDetailsActivity details = start(OrderDetailsActivity.class, next(main));
        waitFor(() -> !text(details.getWindow().getDecorView(), R.id.order_number_txt).isEmpty());
        View screen = details.getWindow().getDecorView();
        assertEquals(order.getOrderNo(), text(screen, R.id.order_number_txt));
        assertEquals("Accepted", text(screen, R.id.order_status_txt));
        assertEquals("Ravi", text(screen, R.id.deliver_boy_nametxt));
        assertEquals("0198765432", text(screen, R.id.deliver_boy_mobiletxt));
        assertEquals("Online payment", text(screen, R.id.payment_type_txt));
        assertEquals("1 Jalan Ampang", text(screen, R.id.from_address_txt));
        assertEquals("2 Jalan Bukit", text(screen, R.id.to_address_txt));
        assertEquals("Siti", text(screen, R.id.contact_person_name_txt));
        // The pickup favourite icon stays hidden while the order is only accepted.
        assertEquals(View.GONE, shown(details, R.id.add_to_favourite_pickup_icon));

        click(details, R.id.track_order_btn);
        Intent track = next(details);
        assertEquals(TrackOrderActivity.class.getName(), track.getComponent().getClassName());
        // Tracking receives the same order id as an extra.
        assertEquals(String.valueOf(order.getCustomerOrderId()), track.getStringExtra("customer_order_id"));

        click(details, R.id.cancel_btn);
        // The cancel popup exists only after the backend answers, so the test waits until its okay
        // button is there.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.okay_txt) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Your order has been cancelled.", ((TextView) popup.findViewById(R.id.success_txt)).getText().toString());
        tap(popup, R.id.okay_txt);
        assertEquals(MainActivity.class.getName(), next(details).getComponent().getClassName());
        assertTrue(details.isFinishing());

        // Reopening shows the cancelled state, with cancel, track and driver details all hidden.
        OrderDetailsActivity again = open(order);
        assertEquals("Cancelled", text(again.getWindow().getDecorView(), R.id.order_status_txt));
        assertEquals(View.GONE, shown(again, R.id.cancel_btn));
        assertEquals(View.GONE, shown(again, R.id.track_order_btn));
        assertEquals(View.GONE, shown(again, R.id.driver_details_lay));

        // With the backend stopped, opening the same order shows the no-connection toast.
        backend.stop();
        ShadowToast.reset();
        start(OrderDetailsActivity.class, new Intent().putExtra("customer_order_id", String.valueOf(order.getCustomerOrderId())));
        assertEquals("No internet connection", waitForToast());
    }

    @Test
    public void deliveredOrderPlacesBecomeFavourites() throws IOException {
        MainActivity main = login("0122220002");
        // Passing every stage in Backend.STAGES leaves the order delivered.
        OrderDetailsActivity details = open(placeOrder(backend, customerId(main), "2 Jalan Bukit", true,
                Backend.STAGES.toArray(new String[0])));
        assertEquals("Delivered", text(details.getWindow().getDecorView(), R.id.order_status_txt));
        assertEquals(View.GONE, shown(details, R.id.cancel_btn));

        click(details, R.id.add_to_favourite_pickup_icon);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup is prefilled with the pickup address.
        assertEquals("1 Jalan Ampang", ((TextView) popup.findViewById(R.id.address_name_txt)).getText().toString());
        tap(popup, R.id.add_to_favourites_btn);
        // Submitting without a category is refused. radio3 shows a name field, and that field must
        // then be filled.
        assertEquals("Choose Home, Work or Other", ShadowToast.getTextOfLatestToast());
        tap(popup, R.id.radio3);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.favourite_loc_name_edt).getVisibility());
        tap(popup, R.id.add_to_favourites_btn);
        assertEquals("Enter a name for this place", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.favourite_loc_name_edt)).setText("Gym");
        tap(popup, R.id.add_to_favourites_btn);
        waitFor(() -> !popup.isShowing());
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        click(details, R.id.add_to_favourite_drop_icon);
        Dialog drop = ShadowDialog.getLatestDialog();
        // radio1 needs no typed name; it is listed as Home later.
        tap(drop, R.id.radio1);
        tap(drop, R.id.add_to_favourites_btn);
        waitFor(() -> !drop.isShowing());

        // A main screen started with no intent opens on new order, and the test waits for its
        // pickup star to show before tapping it.
        MainActivity newOrder = start(MainActivity.class, null);
        waitFor(() -> newOrder.findViewById(R.id.pickup_star_icon).getVisibility() == View.VISIBLE);
        click(newOrder, R.id.pickup_star_icon);
        List<String> names = new ArrayList<>();
        for (View row : rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_favourite_loc)))
            names.add(text(row, R.id.fav_name_txt) + "|" + text(row, R.id.fac_loc_name_txt));
        // Each place is listed as its category or typed name followed by its address: Gym for the
        // pickup and Home for the drop.
        assertEquals(List.of("Gym|1 Jalan Ampang", "Home|2 Jalan Bukit"), names);
    }

    @Test
    public void unplacedOrdersHideDriverAndTracking() throws IOException {
        MainActivity main = login("0122220003");
        // Passing false places an unpaid order, which reads Payment failed, can still be cancelled
        // and shows no driver or tracking.
        OrderDetailsActivity held = open(placeOrder(backend, customerId(main), "2 Jalan Bukit", false));
        assertEquals("Payment failed", text(held.getWindow().getDecorView(), R.id.order_status_txt));
        assertEquals(View.GONE, shown(held, R.id.driver_details_lay));
        assertEquals(View.GONE, shown(held, R.id.track_order_btn));
        assertEquals(View.VISIBLE, shown(held, R.id.cancel_btn));
        // A paid order with no stages yet is still searching for a courier, so the driver details,
        // tracking and the drop favourite icon are hidden.
        OrderDetailsActivity placed = open(placeOrder(backend, customerId(main), "3 Jalan Tun", true));
        assertEquals("Searching for a courier", text(placed.getWindow().getDecorView(), R.id.order_status_txt));
        assertEquals(View.GONE, shown(placed, R.id.driver_details_lay));
        assertEquals(View.GONE, shown(placed, R.id.track_order_btn));
        assertEquals(View.GONE, shown(placed, R.id.add_to_favourite_drop_icon));
    }
}
