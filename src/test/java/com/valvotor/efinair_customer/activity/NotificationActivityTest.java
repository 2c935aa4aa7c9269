package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.account;
import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.customerId;
import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.row;
import static com.valvotor.efinair_customer.activity.EzipayRechargeActivityTest.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;

import java.io.IOException;

public class NotificationActivityTest extends AppTest {

    private static NotificationActivity open(MainActivity main) {
        NotificationActivity notifications = start(NotificationActivity.class, account(main, R.id.notifications_lay));
        waitFor(() -> notifications.findViewById(R.id.recyclerview).getVisibility() == View.VISIBLE);
        return notifications;
    }

    private static int marker(NotificationActivity notifications, int i) {
        return row(notifications.findViewById(R.id.recyclerview), i).findViewById(R.id.read_unread_status_lay).getVisibility();
    }

    @Test
    public void listFromTheServersEventsAndTapMarksRead() throws IOException {
        MainActivity main = login("0123400021");
        backend.approveRecharge(customerId(main)); // nothing pending: no event
        NotificationActivity notifications = open(main);
        RecyclerView list = notifications.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View welcome = row(list, 0);
        assertEquals("Welcome", text(welcome, R.id.notfi_title_txt));
        assertEquals("Your account is verified.", text(welcome, R.id.notfi_data_txt));
        assertEquals(View.VISIBLE, marker(notifications, 0));

        tap(list, 0);
        waitFor(() -> marker(notifications, 0) == View.GONE);
        // marked at the server: it stays read when the list is opened again
        assertEquals(View.GONE, marker(open(main), 0));
    }
}
