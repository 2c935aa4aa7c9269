/*
 * Builds the payment page address from the session's customer id and the intent's group order
 * number, then loads it in a WebView that keeps every link inside the view. A three-second timer
 * shows the shared progress dialog when it starts and hides it when it ends, whenever the page
 * itself finishes loading. Leaving goes through a confirmation dialog that starts MainActivity and
 * finishes this screen.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.network.ApiService;

import java.util.HashMap;

/**
 * Online payment of a group order: EzipayRechargePaymentActivity's twin. The WebView opens the
 * server's payment page for the "customer_grouporder_id" extra; Back asks to confirm and returns
 * to MainActivity.
 */
public class PaymentActivity extends AppCompatActivity {
    Activity activity;
    Context context;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent;

    WebView webView;

    String user_customerid = "";

    /**
     * Only the base of the address; onCreate appends the customer id and group_order_no to it, so
     * the value is complete only after onCreate.
     */
    String payment_url = ApiService.base_url_api + "CustomerOrder_Latest.aspx?type=payment&customer_id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        activity = this;
        context = getApplicationContext();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        user_customerid = user.get("customer_id");
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        Intent intent = getIntent();
        // The customer id and the order number are appended in that order, as query parameters of
        // the page request.
        if (intent != null) {
            payment_url = payment_url + user_customerid + "&group_order_no=" + intent.getStringExtra("customer_grouporder_id");
        }

        webView = findViewById(R.id.payment_webview);

        webView.setWebViewClient(new MyBrowser());

        // Because the interval equals the duration, onTick runs once as the timer starts and
        // onFinish three seconds later, so the dialog shows for a fixed three seconds.
        new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                CustomDialog.customdialog(activity);
            }

            public void onFinish() {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

            }
        }.start();
        // The WebView settings are applied before loadUrl, so they hold for the first page.
        // Without a connection only a toast is shown while the timer still runs.
        if (isInternetPresent) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(payment_url);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }
    }

    private void payment_confirmation() {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.order_payment_leave_confirmation);
        alert.setCancelable(true);
        alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // MainActivity is started without the "edit" extra, so it opens on its default
                // new-order screen.
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            }
        });

        alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url in the same view and returning true keeps links and redirects inside
            // this WebView instead of handing them to a browser.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        payment_confirmation();
    }
}
