/*
 * Runs a text chat between the signed-in customer and one other user, with a call button when the
 * chat concerns an order. onCreate reads the sender id from Validation and the recipient, order
 * number, name, phone and chat type from the launching Intent, then loads the full history. Once
 * an adapter exists, msgtimer_fun polls the same history endpoint every LOAD_LENGTH ms, and
 * get_currentCommentsService appends only entries past the adapter's current count. Sending goes
 * through add_message_service. The shared flags list_status and add_status_str tell later steps
 * whether a list is shown and whether to scroll to a new message.
 */
package com.valvotor.efinair_customer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.adapter.ChatAdapter;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.ChatRes.ChatDetails;
import com.valvotor.efinair_customer.model.ChatRes.ChatResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity {

    Activity activity;
    Context context;

    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent;

    /**
     * Request code passed with the CALL_PHONE permission request so its result can be matched to
     * it.
     */
    private static final int PERMISSION_CODE = 1000;
    String[] permissions;

    @BindView(R.id.chat_person_name)
    TextView chat_person_name;

    @BindView(R.id.order_no_txt)
    TextView order_no_txt;

    @BindView(R.id.comment_txt)
    EditText comment_txt;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.call_icon)
    ImageView call_icon;

    ChatAdapter chatOrderAdapter;

    ApiInterface apiInterface;

    /**
     * Polling period in milliseconds, so messages from the other party appear within about three
     * seconds.
     */
    int LOAD_LENGTH = 3000;
    Timer timer = new Timer();

    String user_customerid = "";
    String customer_appuserid = "";
    String driver_mobile = "";

    String chat_to_userid = "";
    String customer_order_no = "";
    String customer_order_driver_name = "";
    String chat_type = "";
    String chat_msg_str = "";

    /**
     * Set to "add" after a successful send so the next poll scrolls to the first message it
     * appends, then reset to "".
     */
    String add_status_str = "";
    /**
     * 0 until a history load returns result code "200", then 1; recyclerViewDown scrolls only when
     * it is non-zero, and add_message_service builds the list itself while it is still 0.
     */
    int list_status = 0;

    ArrayList<ChatDetails> arrayList = new ArrayList<>();
    /**
     * Adapter item count at the moment a poll response arrives, used as the index of the first
     * message not yet shown.
     */
    int newMessagePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_customer_to_deliverboy);
        ButterKnife.bind(this);

        activity = this;
        context = getApplicationContext();

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        HashMap<String, String> user_details = validation.getUserDetails();
        user_customerid = user_details.get("customer_id");
        customer_appuserid = user_details.get("appuserid");

        Intent intent = getIntent();
        if (intent!=null) {

            chat_to_userid = intent.getStringExtra("chat_to_userid");
            customer_order_no = intent.getStringExtra("chat_order_no");
            customer_order_driver_name = intent.getStringExtra("chat_customer_order_driver_name");
            driver_mobile = intent.getStringExtra("chat_customer_order_driver_mobile");
            chat_type = intent.getStringExtra("chat_type");

        }

        chat_person_name.setText(customer_order_driver_name);
        order_no_txt.setText(customer_order_no);

        // Any chat type other than "order" hides the order number and the call button, so only
        // order chats offer dialing.
        if (!chat_type.equals("order")){
            order_no_txt.setText(" ");
            call_icon.setVisibility(View.GONE);
            order_no_txt.setVisibility(View.GONE);
        }

        // Scrolls to the last message both when the field gains focus and when it loses it,
        // keeping the newest entry in view.
        comment_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                recyclerViewDown();

            }
        });

        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // stackFromEnd makes a short conversation sit at the bottom of the list, next to the input
        // field.
        linearLayoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(linearLayoutManager);

        if (isInternetPresent) {

            get_chat_message_service();

        } else {
            validation.toast(activity, Validation.getString(activity,R.string.nointernet));
        }

    }

    private void get_chat_message_service() {

        // The loading dialog is static and shared, so any dialog still open is hidden before this
        // request shows its own.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // Sends the customer's app user id as one party and chat_to_userid as the other, and gets
        // the whole conversation back.
        Call<ChatResponse> call = apiInterface.laod_chat_history("loadchats", customer_appuserid, chat_to_userid);
        call.enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    // The result code in the body, separate from the HTTP status checked above,
                    // decides whether messages were returned.
                    String resultcode = response.body().getResultcode();

                    if (resultcode.equals("200")) {

                        Log.e("chat_200", "chat");

                        list_status = 1;

                        // Clearing before addAll makes a repeated full load replace the list
                        // instead of duplicating it.
                        arrayList.clear();

                        arrayList.addAll(response.body().getChatMeassageDetailsList());

                        chatOrderAdapter = new ChatAdapter(activity, arrayList);
                        recyclerview.setAdapter(chatOrderAdapter);
                        recyclerViewDown();
                        msgtimer_fun();

                    } else {//no data

                        // Without data the adapter is still built over the empty list, so polls
                        // and later appends have an adapter to grow.
                        chatOrderAdapter = new ChatAdapter(activity, arrayList);
                        recyclerview.setAdapter(chatOrderAdapter);
                        // Polling starts in both branches, so messages sent later by the other
                        // party still show up.
                        msgtimer_fun();

                    }

                }

            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                validation.toast(activity, Validation.getString(activity,R.string.nointernet));

            }
        });

    }

    @OnClick({R.id.back_arrow, R.id.send_btn, R.id.call_icon})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.back_arrow:

                // A cancelled java.util.Timer cannot schedule again, so the field is nulled and
                // msgtimer_fun then returns without scheduling.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                    finish();
                } else {
                    finish();
                }

                break;

            case R.id.call_icon:

                if (!driver_mobile.equals("")) {
                    // When permission is denied, it is requested on API 23 and above; this tap
                    // itself never dials, whatever the user answers.
                    if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {

                        permissions = new String[]{Manifest.permission.CALL_PHONE};

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(permissions, PERMISSION_CODE);
                        }

                    } else {
                        call_driver_intent();
                    }

                } else {
                    validation.toast(activity, "Driver mobile number missing");
                }

                break;

            case R.id.send_btn:

                // 0 means the text may be sent; only an exactly empty string sets it to 1, so text
                // made only of spaces is still sent.
                int chat_msg_status = 0;

                chat_msg_str = comment_txt.getText().toString();

                if (chat_msg_str.equals("")) {
                    chat_msg_status = 1;

                    validation.toast(activity, "Enter your text");

                }

                if (chat_msg_status == 0) {

                    // Connectivity is checked again at send time instead of reusing the value from
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();

                    if (isInternetPresent) {

                        add_message_service();
                        // The field is cleared right after the request is queued, before the
                        // server confirms; a failed send puts the typed text back.
                        comment_txt.getText().clear();

                    } else {
                        validation.toast(activity, Validation.getString(activity,R.string.nointernet));
                    }

                }

                break;

        }
    }

    private void get_currentCommentsService() {

        apiInterface = ApiService.getClient().create(ApiInterface.class);

        Call<ChatResponse> call = apiInterface.laod_chat_history("loadchats", customer_appuserid, chat_to_userid);
        call.enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String resultcode = response.body().getResultcode();

                    if (resultcode.equals("200")) {

                        // Example: the adapter shows 5 messages and the server now returns 7, so
                        // the loop adds only entries 5 and 6; if it returns 5 or fewer, nothing is
                        // added. This relies on the server returning the conversation in the same
                        // order each time.
                        newMessagePosition = chatOrderAdapter.getItemCount();
                        list_status = 1;

                        List<ChatDetails> resultlist = response.body().getChatMeassageDetailsList();
                        for (int i = newMessagePosition; i < resultlist.size(); i++) {

                            chatOrderAdapter.addMessage(resultlist.get(i));

                            // Only the first message appended after a send triggers a scroll,
                            // because the flag is reset right after it.
                            if (add_status_str.equals("add")) {
                                recyclerview.scrollToPosition(i);
                                add_status_str = "";
                            }


                        }
                    }

                }

            }

            // A failed poll is ignored; the next timer tick simply requests again.
            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {

            }
        });

    }

    private void call_driver_intent() {

        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE must be granted.
        Intent dial_intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driver_mobile));

        // Starting an ACTION_CALL intent without CALL_PHONE throws a SecurityException, so the
        // method returns quietly instead.
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        activity.startActivity(dial_intent);

    }

    private void add_message_service() {

        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // chat_msg_str holds the text read by the click handler, which clears the input right
        // after this request is queued.
        Call<ChatResponse> call = apiInterface.add_message("Chat", customer_appuserid, chat_to_userid, chat_msg_str, "Text");
        call.enqueue(new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {

                if (response.isSuccessful()) {

                    String resultcode = response.body().getResultcode();

                    if (resultcode.equals("200")) {

                        List<ChatDetails> chat_list = response.body().getChatMeassageDetailsList();

                        // Marks that the next poll should scroll to the sent message once it comes
                        // back in the history.
                        add_status_str = "add";

                        // If no history ever loaded, the send response seeds the list, creates the
                        // adapter and starts polling; otherwise the new message arrives through
                        // the next poll.
                        if (list_status == 0) {
                            arrayList.addAll(chat_list);

                            chatOrderAdapter = new ChatAdapter(activity, arrayList);
                            recyclerview.setAdapter(chatOrderAdapter);

                            msgtimer_fun();
                        }

                    } else {// Element failed to add
                        validation.toast(activity, "Something went to wrong");
                    }

                }

            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {
                comment_txt.setText(chat_msg_str);
                validation.toast(activity, Validation.getString(activity,R.string.nointernet));
            }
        });
    }

    private void recyclerViewDown() {

        if (list_status != 0) {

            recyclerview.post(new Runnable() {
                @Override
                public void run() {

                    // Posted so the scroll runs after the pending layout pass, when the item count
                    // and positions are current.
                    recyclerview.scrollToPosition(chatOrderAdapter.getItemCount() - 1);
                }
            });
        }

    }

    // polls the server for new messages every LOAD_LENGTH milliseconds
    private void msgtimer_fun() {

        // Each call schedules another repeating task on the same Timer, so reaching this from both
        // the history load and a first send adds a second poller; the Timer thread runs the task
        // off the UI thread. A reply that comes after the screen closed finds no timer.
        if (timer == null) {
            return;
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                // This runs on the Timer's background thread; the request is only enqueued here,
                // and Retrofit on Android delivers its callback on the main thread.
                isInternetPresent = internetHelper.isConnectingToInternet();

                if (isInternetPresent) {

                    get_currentCommentsService();

                }
            }

        }, 0, LOAD_LENGTH);

    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled after the default back handling so no further polls are scheduled
        // once the screen is leaving.
        super.onBackPressed();

        if (timer != null) {
            timer.cancel();
            timer = null;
            finish();
        } else {

            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling stops with the screen however it closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
