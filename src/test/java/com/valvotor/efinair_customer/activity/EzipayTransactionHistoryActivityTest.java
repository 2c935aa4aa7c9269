/*
 * Checks the wallet transaction history screen opened from the account tab, after transactions
 * have been created on the backend. A horizontal calendar picks the day. A day with no
 * transactions hides the list and shows an empty-state text, and picking a day with data reverses
 * that. Rows show the amount, the time, the type and a status coloured by its value, and the order
 * number appears on order payments and stays hidden on recharges.
 */
package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EzipayTransactionHistoryActivityTest extends AppTest {

    /**
     * Waits until either the list or the empty text is visible, meaning the first load for the
     * selected day has finished, whichever way it went.
     */
    private EzipayTransactionHistoryActivity history(MainActivity main) {
        EzipayTransactionHistoryActivity history = start(EzipayTransactionHistoryActivity.class, account(main, R.id.transaction_history_lay));
        waitFor(() -> history.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE
                || history.findViewById(R.id.no_transaction_txt).getVisibility() == View.VISIBLE);
        return history;
    }

    /** The day cell "back" days before the last one (tomorrow) of the horizontal calendar. */
    private static View day(EzipayTransactionHistoryActivity history, int back) {
        // Walks down three nested view groups from the calendar view to the row of day cells, so
        // it depends on the calendar's layout nesting.
        ViewGroup cells = (ViewGroup) ((ViewGroup) ((ViewGroup) history.findViewById(R.id.calendarView)).getChildAt(0)).getChildAt(0);
        // Counts from the end: back 0 is the last cell (tomorrow), 1 is today and 2 is yesterday.
        return cells.getChildAt(cells.getChildCount() - 1 - back);
    }

    private static View transaction(EzipayTransactionHistoryActivity history, int i) {
        return rows(history.findViewById(R.id.recyclerview)).get(i);
    }

    @Test
    public void todaysTransactionsThenAnotherDay() throws IOException {
        // A fresh mobile gives an empty history, so the only row is the bank recharge made just
        // before.
        MainActivity main = login("0123400011");
        bankRecharge(customerId(main), "30");
        EzipayTransactionHistoryActivity history = history(main);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        View row = transaction(history, 0);
        assertEquals("RM 30.0", text(row, R.id.transaction_amount_txt));
        // Today's rows show only the hour and minute.
        assertTrue(text(row, R.id.transaction_datetime_txt).matches("\\d\\d:\\d\\d"));
        assertEquals("Pending", text(row, R.id.payment_status_txt));
        // Pending is shown in red.
        assertEquals(Color.parseColor("#D32F2F"), ((TextView) row.findViewById(R.id.payment_status_txt)).getCurrentTextColor());
        assertEquals("Ezipay recharge", text(row, R.id.transaction_type_txt));

        day(history, 2).performClick(); // yesterday
        waitFor(() -> history.findViewById(R.id.no_transaction_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.recyclerview).getVisibility());

        day(history, 1).performClick(); // today again
        waitFor(() -> history.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.no_transaction_txt).getVisibility());
    }

    @Test
    public void rowRulesByStatusAndType() throws IOException {
        MainActivity main = login("0123400012");
        String id = customerId(main);
        bankRecharge(id, "50");
        // Approval turns the recharge row's status from Pending to Approved.
        assertTrue(backend.approveRecharge(id));
        // an order paid from the wallet, sent as the new order screen sends it
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "api/CustomerOrder_Latest.aspx?type=CreateOrder&customer_id="
                + id + "&vehicle_type_id=1&payment_type=ezipay").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("Pickup_address", "{\"latitude\":\"3.10\",\"longitude\":\"101.60\",\"address\":\"A\"}")
                        .addFormDataPart("Drop_address", "{\"latitude\":\"3.12\",\"longitude\":\"101.62\",\"address\":\"B\",\"contact_no\":\"0129\"}")
                        .build()).build()).execute().close();
        EzipayTransactionHistoryActivity history = history(main);
        // Approved and Paid share the same green.
        int green = Color.parseColor("#2E7D32");

        // The recharge comes out as row 0 and the order as row 1.
        View recharge = transaction(history, 0);
        assertEquals("Approved", text(recharge, R.id.payment_status_txt));
        assertEquals(green, ((TextView) recharge.findViewById(R.id.payment_status_txt)).getCurrentTextColor());
        assertEquals(View.GONE, recharge.findViewById(R.id.trans_order_no_txt).getVisibility());

        View order = transaction(history, 1);
        assertEquals("Order payment", text(order, R.id.transaction_type_txt));
        // ORD1001 is the number the backend gives this order.
        assertEquals("ORD1001", text(order, R.id.trans_order_no_txt));
        assertEquals(View.VISIBLE, order.findViewById(R.id.trans_order_no_txt).getVisibility());
        assertEquals("Paid", text(order, R.id.payment_status_txt));
        assertEquals(green, ((TextView) order.findViewById(R.id.payment_status_txt)).getCurrentTextColor());
    }
}
