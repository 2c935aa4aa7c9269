/*
 * Drives the orders screen of MainActivity against the in-process backend. placeOrder creates
 * orders through the app's own ApiInterface and moves them on with backend.riderStage, openOrders
 * reaches the screen, and tab clicks one tab and reads a field from each listed row. The one test
 * seeds six orders in different states for a single customer. It then checks each tab's contents,
 * one row's fields, row reuse while scrolling, paying a draft and the no-network toast. The order
 * in which orders are placed matters, because the backend lists a customer's orders newest first.
 */
package com.valvotor.efinair_customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.MainActivity;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.OrderDropDetails;
import com.valvotor.efinair_customer.model.OrderPickupDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Payments;

public class OrdersFragmentTest extends AppTest {

    /**
     * Places a one-drop order with the new-order screen's own request (paid online when pay), then
     * lets the rider move it through the given stages (at latitude 3 + the stage's index); answers the order as listed then.
     */
    public static OrderDetails placeOrder(Backend backend, String customerId, String drop, boolean pay, String... stages) throws IOException {
        // The pickup is the same for every order, so each row's from-address is "1 Jalan Ampang".
        OrderPickupDetails pickup = new OrderPickupDetails();
        pickup.setAddress("1 Jalan Ampang");
        pickup.setLatitude("3.1579");
        pickup.setLongitude("101.7116");
        pickup.setLandmark("Lobby");
        // Only the drop address varies between calls; the coordinates are fixed, so every order
        // has the same distance and price.
        OrderDropDetails to = new OrderDropDetails();
        to.setAddress(drop);
        to.setLatitude("3.139");
        to.setLongitude("101.6869");
        to.setLandmark("");
        to.setContactPerson("Siti");
        to.setContactNo("0123456789");
        // The payment type is not "ezipay", so the backend stores the order as "Hold" and unpaid
        // rather than taking it from the wallet.
        String group = ApiService.getClient().create(ApiInterface.class).new_order("CreateOrder", customerId,
                Validation.today_date(), "Books", "2 kg", "50", "", "no", "2", "no", "senangpay", pickup, to, null)
                .execute().body().getGroupOredrNo();
        // Left unpaid, the order keeps "Hold", which is why it shows only under drafts and never
        // under ongoing.
        if (pay) Payments.payOrder(backend, group);
        // editorder returns the group's orders in placing order; with a single drop, get(0) is the
        // only one, and its order number is what riderStage looks up.
        OrderDetails order = ApiService.getClient().create(ApiInterface.class).get_group_order_details("editorder", group)
                .execute().body().getOrderDetails().get(0);
        // riderStage refuses a stage unless the order is at the one before it ("OrderPlaced"
        // before "Active"), so stages must be given in STAGES order. The latitude gives each stage
        // its own track position, e.g. "start delivery" is at 3 + 3 = 6. The photo name drops the
        // spaces, giving "startdelivery.jpg".
        for (String stage : stages) assertTrue(backend.riderStage(order.getOrderNo(), stage, "Ravi", "0198765432", 21,
                3 + Backend.STAGES.indexOf(stage), 101, "~\\photos\\" + stage.replace(" ", "") + ".jpg"));
        return order;
    }

    /** Opens the orders screen from the bottom bar and waits for its first list. */
    public static MainActivity openOrders(MainActivity main) {
        click(main, R.id.nav_orders);
        // The wait ends only once the first load has settled, either as the empty message or as a
        // visible list.
        waitFor(() -> main.findViewById(R.id.recyclerview) != null && (main.findViewById(R.id.no_order_txt).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE));
        return main;
    }

    /**
     * Clicks a tab, waits for its load and returns either the single empty-list message or the
     * given field of each row in screen order. Callers compare the result with List.of(...), so an
     * empty tab reads as a one-element list.
     */
    private static List<String> tab(MainActivity main, int tab, int field) {
        click(main, tab);
        waitFor(() -> main.findViewById(R.id.no_order_txt).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE);
        List<String> texts = new ArrayList<>();
        // Exactly which of the two views is visible decides whether rows are read at all.
        if (main.findViewById(R.id.no_order_txt).getVisibility() == View.VISIBLE) {
            texts.add(text(main.getWindow().getDecorView(), R.id.no_order_txt));
        } else {
            for (View row : rows(main.findViewById(R.id.recyclerview))) texts.add(text(row, field));
        }
        return texts;
    }

    @Test
    public void tabsListOrdersByStateAndRefreshRepeatsTheTab() throws IOException {
        // A fresh mobile number gives an account with no orders yet, so the empty message comes
        // first.
        MainActivity main = openOrders(login("0121110001"));
        assertEquals("No orders found", text(main.getWindow().getDecorView(), R.id.no_order_txt));
        String id = customerId(main);
        // Passing every stage carries the first order all the way to "Delivered".
        String delivered = placeOrder(backend, id, "2 Jalan Bukit", true, Backend.STAGES.toArray(new String[0])).getOrderNo();
        // The order is cancelled before any rider stage; the backend refuses to cancel only orders
        // that are delivered or already cancelled.
        cancel(id, placeOrder(backend, id, "4 Jalan Raja", true));
        // Paid but never accepted, this order stays placed and reads "Searching for a courier".
        placeOrder(backend, id, "7 Jalan Ipoh", true);
        placeOrder(backend, id, "8 Jalan Ipoh", true, "Active", "go to pickup");
        placeOrder(backend, id, "9 Jalan Ipoh", true, "Active", "go to pickup", "arrived at pickup", "start delivery", "arrived at drop");
        // The group number is kept because the drafts tab lists one row per unpaid group, not per
        // order.
        String draft = placeOrder(backend, id, "5 Jalan Ipoh", false).getGroupOrderNo();

        // The all-orders tab includes the "Hold" draft, giving 6 rows.
        assertEquals(6, tab(main, R.id.all_orders_txt, R.id.status_txt).size());
        // Newest first, so index 5 is the delivered order placed first. Index 0 is the draft, 1
        // and 2 are the orders at 9 and 8 Jalan Ipoh, 3 is 7 Jalan Ipoh and 4 is the cancelled
        // one.
        View row = rows(main.findViewById(R.id.recyclerview)).get(5);
        assertEquals(delivered, text(row, R.id.order_id_txt));
        assertEquals("1 Jalan Ampang", text(row, R.id.from_address_txt));
        assertEquals("2 Jalan Bukit", text(row, R.id.to_address_txt));
        // Only the shape is checked, since the amount depends on distance and the times on the
        // clock.
        assertTrue(text(row, R.id.order_amount_txt).matches("\\d+\\.\\d+"));
        assertTrue(text(row, R.id.ordertime_txt).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertTrue(text(row, R.id.order_date_txt).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // scrolled through one row at a time, the rows reused for the rider's orders still offer chat
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Sizing the list to one row's height and 1080 pixels wide, then scrolling far past both
        // ends, makes the RecyclerView rebind reused rows. Rows 1 and 2 are the two orders a rider
        // has taken.
        int h = list.getChildAt(0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, h);
        list.scrollBy(0, 100000);
        list.scrollBy(0, -100000);
        assertEquals(View.VISIBLE, rows(list).get(1).findViewById(R.id.chat_icon).getVisibility());
        assertEquals(View.VISIBLE, rows(list).get(2).findViewById(R.id.chat_icon).getVisibility());

        assertEquals(List.of("Delivered"), tab(main, R.id.completed_orders_txt, R.id.status_txt));
        // ongoing: placed and every rider stage before delivery, not the unpaid draft
        assertEquals(List.of("Rider arrived at drop point", "Rider going to pickup", "Searching for a courier"),
                tab(main, R.id.on_going_orders_txt, R.id.status_txt));
        assertEquals(List.of("Cancelled"), tab(main, R.id.cancelled_txt, R.id.status_txt));
        // Draft rows show the group number in the order id field.
        assertEquals(List.of(draft), tab(main, R.id.drafts_txt, R.id.order_id_txt));
        // The unpaid draft's status text is "Payment failed".
        assertEquals("Payment failed", text(rows(main.findViewById(R.id.recyclerview)).get(0), R.id.status_txt));
        // After the draft is paid, refresh reloads the drafts tab, which is now empty.
        Payments.payOrder(backend, draft);
        assertEquals(List.of("No orders found"), tab(main, R.id.refresh_img, R.id.status_txt));
        // with the server unreachable each list says so instead of staying blank
        backend.stop();
        for (int tab : new int[]{R.id.all_orders_txt, R.id.completed_orders_txt, R.id.drafts_txt}) {
            // Reset before each click, so the toast checked is the one that click raised.
            ShadowToast.reset();
            click(main, tab);
            assertEquals(main.getString(R.string.nointernet), waitForToast());
        }
    }

    private void cancel(String customerId, OrderDetails order) throws IOException {
        // The cancel request names the order by its internal customer order id, not by its order
        // number.
        call("CustomerOrder_Latest.aspx?type=remove&cancelledby=customer&customer_id=" + customerId + "&customer_order_id=" + order.getCustomerOrderId());
    }
}
