/*
 * Lists the customer's wallet recharge transactions for one selected day. A horizontal calendar
 * covers roughly five months back to one day ahead. Picking a date writes it into date_str and
 * calls transaction_history_service. That method requests the "rechargehistory" action for the
 * customer id and date_str, then fills the RecyclerView or shows the no-transactions text. On
 * first open it loads today's date, but only when a connection was found at start. date_str and
 * ezipayTransactionArrayList are shared between the calendar listener and the network callback.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.adapter.TransactionHistoryAdapter;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.EzipayWalletTransactionRes.EzipayTransaction;
import com.valvotor.efinair_customer.model.EzipayWalletTransactionRes.EzipayTransactionHistoryResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EzipayTransactionHistoryActivity extends AppCompatActivity{

    Activity activity;
    Context context;

    ApiInterface apiInterface;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    Validation validation;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.no_transaction_txt)
    TextView no_transaction_txt;

    TransactionHistoryAdapter transactionHistoryAdapter;

    String user_customerid = "";
    String date_str = "";
    /**
     * A single list is reused across requests. It is cleared before each call and refilled on
     * success, and the adapter receives this same list.
     */
    ArrayList<EzipayTransaction> ezipayTransactionArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezipay_transaction_history);
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        // The customer id read here is sent with every history request, including those triggered
        // by the calendar.
        user_customerid = user.get("customer_id");

        /**
         * start 5 months before now
         */
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -5);

        Log.e("startDate=>",String.valueOf(startDate));

        /**
         * end 1 day after now
         */
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, 1);

        Log.e("endDate=>",String.valueOf(endDate));

        // Seven dates are visible at once, and the top text row is turned off. The range comes
        // from the two calendars built above.
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(7)
                .configure()
                .showTopText(false)
                .end()
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // Formats as a two-digit day, a two-digit month and a four-digit year, separated
                // by slashes. This string becomes the date sent to the server.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String strDate = dateFormat.format(date.getTime());

                date_str = dateFormat.format(date.getTime());

                // Each tap fires a new request with no connectivity check. A network failure ends
                // in onFailure's toast.
                transaction_history_service();

                Log.e("date=>>", strDate);
            }
        });

        if (isInternetPresent) {
            // The first load uses Validation.today_date instead of a calendar selection. Without a
            // connection, nothing is requested until a date is tapped.
            date_str = Validation.today_date();
            transaction_history_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }
    }

    /**
     * Hides both result views and clears the list, replaces any open loading dialog, then sends
     * the request asynchronously. The callback decides which of the two views becomes visible.
     */
    private void transaction_history_service(){
        // Hiding both views first means the previous date's rows are not left on screen while the
        // new date loads.
        no_transaction_txt.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        ezipayTransactionArrayList.clear();
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        ApiInterface apiInterface = ApiService.getClient().create(ApiInterface.class);
        // The three arguments are the action name, the customer id and the selected date string.
        Call<EzipayTransactionHistoryResponse> call = apiInterface.get_ezipay_transaction("rechargehistory",user_customerid,date_str);
        call.enqueue(new Callback<EzipayTransactionHistoryResponse>() {
            @Override
            public void onResponse(Call<EzipayTransactionHistoryResponse> call, Response<EzipayTransactionHistoryResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // For a non-success HTTP status, only the dialog is hidden. Both views stay hidden
                // and no message is shown.
                if (response.isSuccessful()){
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();


                    // The server's own result code arrives in the body as text, separate from the
                    // HTTP status. Only "200" counts as success.
                    if (resultcode.equals("200")){
                        if (response.body().getEzipayTransactionsHistory() != null){
                            List<EzipayTransaction> ezipayTransactionsList = response.body().getEzipayTransactionsHistory();
                            // A null list and an empty list both end with the no-transactions text
                            // shown.
                            if (ezipayTransactionsList.size() != 0){
                                ezipayTransactionArrayList.clear();
                                ezipayTransactionArrayList.addAll(ezipayTransactionsList);
                                // Each successful load sets a new layout manager and a new
                                // adapter, rather than notifying the existing adapter.
                                recyclerview.setLayoutManager(new LinearLayoutManager(activity));
                                transactionHistoryAdapter = new TransactionHistoryAdapter(activity,ezipayTransactionArrayList);
                                recyclerview.setAdapter(transactionHistoryAdapter);
                                recyclerview.setVisibility(View.VISIBLE);
                                no_transaction_txt.setVisibility(View.GONE);
                            }else {
                                no_transaction_txt.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        }else {
                            no_transaction_txt.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    }else {
                        no_transaction_txt.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                        // For a non-200 result code, the server's message is shown as a toast next
                        // to the empty-state text.
                        Validation.toast(activity,message);
                    }
                }
            }

            @Override
            public void onFailure(Call<EzipayTransactionHistoryResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Any failure, including an unparseable body, shows the no-internet text. Both
                // views stay hidden.
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });
    }

    /**
     * ButterKnife routes the back button's clicks here through the binding class.
     */
    @OnClick({ R.id.back_btn})
    public  void OnClick(View view){
        int id = view.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
