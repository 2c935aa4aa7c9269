/*
 * Shows the wallet recharge page in a WebView and guards leaving it with a confirmation. onCreate
 * reads the customer id from the stored user details and the recharge_amount extra, and appends
 * both to payment_url. It then loads that URL only if a connection was found at start; otherwise
 * it shows a toast. A fixed three-second timer shows and then hides the loading dialog. The system
 * back key opens payment_confirmation; choosing yes opens EzipayRechargeActivity and closes this
 * screen.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.util.HashMap;

public class EzipayRechargePaymentActivity extends AppCompatActivity implements View.OnClickListener{
    Activity activity;
    Context context;
    Validation validation;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    private SharedPreference sharedPreference;

    ImageButton back_btn;
    WebView webView;

    String user_customerid = "";

    /**
     * Base URL ending in customer_id=. onCreate appends the id and then &amount=. Customer 42
     * recharging 100 gives ...customer_id=42&amount=100. A missing extra is appended as the text
     * null.
     */
    String payment_url = ApiService.base_url_api+"WalletRecharge.aspx?type=recharge&customer_id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ezipay_recharge_payment);

        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();
        validation = new Validation(activity);
        sharedPreference = new SharedPreference(getApplicationContext());
        HashMap<String, String> user = validation.getUserDetails();
        user_customerid = user.get("customer_id");
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        Intent intent = getIntent();
        if (intent != null){
            // Runs once in onCreate, so payment_url is built a single time per activity instance.
            payment_url = payment_url + user_customerid+"&amount="+intent.getStringExtra("recharge_amount");
        }

        Log.e("Payment_url",payment_url);

        back_btn = findViewById(R.id.back_btn);
        // The button is hidden, but its click listener is still attached below. Leaving the screen
        // goes through onBackPressed and its confirmation instead.
        back_btn.setVisibility(View.GONE);


        webView = findViewById(R.id.terms_conditions_webview);

        webView.setWebViewClient(new MyBrowser());
        back_btn.setOnClickListener(this);

        // The interval equals the total duration, so onTick fires once right at start and onFinish
        // fires three seconds later. The dialog shows for a fixed time, whether or not the page
        // has finished loading.
        new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                // Hides any dialog that CustomDialog.cus_dialog reports as open before showing a
                // new one, so two never stack.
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
        // Uses the connectivity value sampled earlier in onCreate; it is not checked again before
        // loading.
        if (isInternetPresent) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript is turned on so the payment page can run its scripts inside the WebView.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(payment_url);
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Builds a cancelable yes/no dialog. Yes starts EzipayRechargeActivity and finishes this one.
     * No, or tapping outside, only closes the dialog and keeps the page.
     */
    private void payment_confirmation(){

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.ezipay_ezipay_recharge_confirmation);
        alert.setCancelable(true);
        alert.setPositiveButton(getString(R.string.yes) , new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                startActivity(new Intent(activity, EzipayRechargeActivity.class));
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

    /**
     * Keeps every link the page follows inside this WebView. Returning true after loading the URL
     * stops the system from handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        payment_confirmation();
    }
}
