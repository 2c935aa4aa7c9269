/*
 * Tests the notification list opened from the account tab. The backend's events for the customer
 * become rows, each with a read marker, with the recharge event above the welcome one. Tapping a
 * row marks it read at the backend, so reopening the list keeps it read.
 */
package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;

import java.io.IOException;

public class NotificationActivityTest extends AppTest {

    private static NotificationActivity open(MainActivity main) {
        NotificationActivity notifications = start(NotificationActivity.class, account(main, R.id.notifications_lay));
        // Waits for the list to show, which needs the notifications request to finish.
        waitFor(() -> notifications.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE);
        return notifications;
    }

    private static int marker(NotificationActivity notifications, int i) {
        // The read_unread_status_lay view is visible while a row is unread and gone once the row
        // is read.
        return rows(notifications.findViewById(R.id.recyclerview)).get(i).findViewById(R.id.read_unread_status_lay).getVisibility();
    }

    @Test
    public void listFromTheServersEventsAndTapMarksRead() throws IOException {
        MainActivity main = login("0123400021");
        bankRecharge(customerId(main), "20");
        NotificationActivity notifications = open(main);
        RecyclerView list = notifications.findViewById(R.id.recyclerview);
        // There are two events: the one from the bank recharge and the welcome one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Recharge requested", text(rows(list).get(0), R.id.notfi_title_txt));
        View welcome = rows(list).get(1);
        assertEquals("Welcome", text(welcome, R.id.notfi_title_txt));
        assertEquals("Your account is verified.", text(welcome, R.id.notfi_data_txt));
        assertTrue(text(welcome, R.id.notfi_date_txt).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, marker(notifications, 1));

        // Tapping row 1 hides only its own marker; row 0 stays unread.
        tap(list, 1);
        waitFor(() -> marker(notifications, 1) == View.GONE);
        assertEquals(View.VISIBLE, marker(notifications, 0));
        // marked at the server: it stays read when the list is opened again
        NotificationActivity again = open(main);
        assertEquals(View.VISIBLE, marker(again, 0));
        assertEquals(View.GONE, marker(again, 1));
    }
}
