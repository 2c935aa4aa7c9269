package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.fragment.OrdersFragmentTest.openOrders;
import static com.valvotor.efinair_customer.fragment.OrdersFragmentTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

public class ChatActivityTest extends AppTest {

    /** The first line (the message) of each chat row on screen. */
    private static List<String> messages(ChatActivity chat) {
        List<String> texts = new ArrayList<>();
        // Splitting on the newline keeps only the message: a row reading "On my way", then a
        // newline and more text, yields "On my way".
        for (View row : rows(chat.findViewById(R.id.recyclerview))) texts.add(text(row, R.id.message_txt).split("\n")[0]);
        return texts;
    }

    private static void waitForMessages(ChatActivity chat, int count) {
        // The count must match exactly, so a duplicated message overshoots and the wait fails at
        // waitFor's 10 second limit.
        waitFor(() -> chat.findViewById(R.id.recyclerview) != null && messages(chat).size() == count);
    }

    private static int appUser(MainActivity main) {
        // The user id is stored as text, and Integer.parseInt throws NumberFormatException if the
        // key is missing.
        return Integer.parseInt(new Validation(main).getUserDetails().get("appuserid"));
    }

    @Test
    public void chatWithTheRiderFromAnOrderRow() throws IOException {
        MainActivity main = login("0124440001");
        OrderDetails order = placeOrder(backend, customerId(main), "2 Jalan Bukit", true, "Active");
        // The rider's message is in the backend before the screen opens, so loading the history
        // alone must show it as the first row.
        backend.sendChat(21, appUser(main), "On my way");
        openOrders(main);
        rows(main.findViewById(R.id.recyclerview)).get(0).findViewById(R.id.chat_icon).performClick();
        ChatActivity chat = start(ChatActivity.class, next(main));
        assertEquals("Ravi", text(chat.getWindow().getDecorView(), R.id.chat_person_name));
        assertEquals(order.getOrderNo(), text(chat.getWindow().getDecorView(), R.id.order_no_txt));
        waitForMessages(chat, 1);

        type(chat, R.id.comment_txt, "Is it far?");
        click(chat, R.id.send_btn);
        waitForMessages(chat, 2);
        // Checks that the backend stored the sent message, not only that the list grew.
        assertTrue(call("Chat.aspx?type=loadchats&fromuserid=21&touserid=" + appUser(main)).contains("Is it far?"));
        backend.sendChat(21, appUser(main), "Five minutes");
        waitForMessages(chat, 3);
        assertEquals(List.of("On my way", "Is it far?", "Five minutes"), messages(chat));

        click(chat, R.id.call_icon);
        // Without CALL_PHONE the first tap asks for the permission, which Robolectric records as a
        // started activity. After the permission is granted, the second tap starts the call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(chat).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(chat, R.id.call_icon);
        Intent dial = next(chat);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0198765432", dial.getDataString());
        click(chat, R.id.back_arrow);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatWithSupportFromTheAccountScreen() throws IOException {
        MainActivity main = login("0124440002");
        click(main, R.id.nav_account);
        click(main, R.id.support_chat_lay);
        ChatActivity chat = start(ChatActivity.class, next(main));
        assertEquals("Admin", text(chat.getWindow().getDecorView(), R.id.chat_person_name));
        assertEquals(View.GONE, chat.findViewById(R.id.call_icon).getVisibility());
        waitFor(() -> chat.findViewById(R.id.recyclerview) != null && ((RecyclerView) chat.findViewById(R.id.recyclerview)).getAdapter() != null);

        click(chat, R.id.send_btn);
        // An empty message is refused with this toast before any request is made.
        assertEquals("Enter your text", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.comment_txt, "Hello");
        click(chat, R.id.send_btn);
        waitForMessages(chat, 1);
        assertEquals("", text(chat.getWindow().getDecorView(), R.id.comment_txt));
        backend.sendChat(Backend.SUPPORT_USER_ID, appUser(main), "How can we help?");
        waitForMessages(chat, 2);
        assertEquals(List.of("Hello", "How can we help?"), messages(chat));

        // With the backend stopped, the send fails with the connection toast and the typed text
        // stays in the input, unlike a successful send, which empties it.
        backend.stop();
        type(chat, R.id.comment_txt, "Are you there?");
        click(chat, R.id.send_btn);
        waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Are you there?", text(chat.getWindow().getDecorView(), R.id.comment_txt));
        click(chat, R.id.back_arrow);
    }

    @Test
    public void pollingEndsWithTheScreen() throws IOException {
        MainActivity main = login("0124440003");
        Intent support = EzipayRechargeActivityTest.account(main, R.id.support_chat_lay);
        synchronized (backend) { // the history comes back only after the screen is left
            click(start(ChatActivity.class, support), R.id.back_arrow);
        }
        // The late history reply is handled by the screen that is already closed. The test waits
        // for the static CustomDialog.cus_dialog flag to read false before opening a second
        // screen.
        waitFor(() -> !CustomDialog.cus_dialog);

        // Built through a controller so the test can drive it through pause, stop and destroy
        // while keeping a reference to its list.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, support).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        controller.pause().stop().destroy();
        long settled = System.currentTimeMillis() + 1000; // a poll sent before the screen closed still answers
        waitFor(() -> System.currentTimeMillis() > settled);
        backend.sendChat(Backend.SUPPORT_USER_ID, appUser(main), "Still there?");
        // The four seconds are a window in which a poll that was still running would fetch "Still
        // there?"; the list keeping zero items shows that none did.
        long polled = System.currentTimeMillis() + 4000;
        waitFor(() -> System.currentTimeMillis() > polled);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
