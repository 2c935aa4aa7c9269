/*
 * Fetches the notification list once when the screen opens and fills notificationArrayList, the
 * list handed to the adapter, then calls notifyDataSetChanged. A tap is caught by a RecyclerView
 * touch listener rather than by the adapter. It acts only on rows whose read_status is "U" and
 * sends a status update for that row's id. When the server answers 200, the adapter's
 * update_status changes that one row, and the list is not fetched again.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.adapter.NotificationsAdapter;
import com.valvotor.efinair_customer.helperclass.ClickListener;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.RecycleAddrTouchListener;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.NotificationListRes.Notification;
import com.valvotor.efinair_customer.model.NotificationListRes.NotificationListResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the logged-in app user's notifications. Tapping an unread one marks it read at the
 * server and then hides its marker.
 */
public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Context context;
    Validation validation;
    InternetHelper internetHelper;
    /**
     * Read again before each status update; the value read in onCreate is used only for the first
     * list load.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;

    ImageButton back_btn;
    RecyclerView recyclerview;
    TextView no_notification_txt;

    NotificationsAdapter notificationsAdapter;
    /**
     * Handed to the adapter in onCreate and afterwards changed only through clear and addAll,
     * never reassigned.
     */
    ArrayList<Notification> notificationArrayList = new ArrayList<>();

    String user_appuserid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        activity = this;
        context = getApplicationContext();
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        // Read without nullvalue, so it is passed to both requests exactly as stored.
        user_appuserid = user.get("appuserid");

        back_btn = findViewById(R.id.back_btn);
        recyclerview = findViewById(R.id.recyclerview);
        no_notification_txt = findViewById(R.id.no_notification_txt);
        back_btn.setOnClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        notificationsAdapter = new NotificationsAdapter(activity, notificationArrayList);
        recyclerview.setAdapter(notificationsAdapter);
        // Taps are matched by adapter position, and that position indexes notificationArrayList
        // directly.
        recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The size check guards against an empty list. Only unread ("U") rows start a
                // request, so tapping a read row does nothing.
                if (notificationArrayList.size() != 0 && notificationArrayList.get(position).getRead_status().equals("U")) {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        update_notification_status_service(position);
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Uses the connectivity read a few lines above. With no connection only a toast appears
        // and no list is requested.
        if (isInternetPresent) {
            notification_list_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }
    }

    /**
     * Clears the list and hides both the list and the empty message before the request, so neither
     * is visible while the dialog is up.
     */
    private void notification_list_service() {
        notificationArrayList.clear();
        no_notification_txt.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<NotificationListResponse> call = apiInterface.get_notification_list("notificationlist", user_appuserid);
        call.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A reply outside 2xx leaves both views hidden, because both were hidden before
                // the request.
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    List<Notification> notificationList = response.body().getNotificationList();
                    // A non-200 code, a null list and an empty list are treated alike: the empty
                    // message is shown instead of the list.
                    if (resultcode.equals("200") && notificationList != null && notificationList.size() != 0) {
                        notificationArrayList.addAll(notificationList);
                        notificationsAdapter.notifyDataSetChanged();
                        recyclerview.setVisibility(View.VISIBLE);
                        no_notification_txt.setVisibility(View.GONE);
                    } else {
                        recyclerview.setVisibility(View.GONE);
                        no_notification_txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * position is final because the callback later uses it to mark the same row. The notification
     * id is read from the list before the request is sent.
     */
    private void update_notification_status_service(final int position) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        String notification_id = String.valueOf(notificationArrayList.get(position).getNotification_id());
        Call<CommonResponse> call = apiInterface.update_notification_status("updatestatus", notification_id, user_appuserid);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        // After a 200 only the tapped row is updated locally. Any other code shows
                        // the server message and leaves the row unread, so it can be tapped again.
                        notificationsAdapter.update_status(position);
                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            // A failure only hides the dialog, and the row stays unread.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
