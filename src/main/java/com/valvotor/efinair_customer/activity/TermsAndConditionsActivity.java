/*
 * Shows the terms and conditions page in a WebView with a back button. onCreate reads the stored
 * customer id, checks connectivity once, and installs MyBrowser so links open inside the same
 * view. It also starts a three-second timer that shows and then hides the progress dialog, and it
 * loads the fixed page address only when online.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;

import java.util.HashMap;

public class TermsAndConditionsActivity extends AppCompatActivity {

    Activity activity ;
    Context context ;
    Validation validation ;
    InternetHelper internetHelper ;
    boolean isInternetPresent = false ;

    @BindView(R.id.terms_conditions_webview)
    WebView webView ;
    @BindView(R.id.back_btn)
    ImageButton back_btn ;

    /**
     * user_customerid is filled from the stored user details in onCreate; the address string is
     * what loadUrl opens.
     */
    String user_customerid = "",terms_and_conditions_url = "https://termsportal.example/Home/TermsConditions";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ButterKnife.bind(this);

        activity = this ;
        context = getApplicationContext() ;
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();
        // Read from the map under the "customer_id" key; if that key is absent, the map yields
        // null.
        user_customerid = user.get("customer_id");

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        webView.setWebViewClient(new MyBrowser());

        // The timer runs for 3000 ms whatever the network state, and its finish hides the dialog
        // whether or not the page has loaded by then.
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                CustomDialog.customdialog(activity);
            }
            @Override
            public void onFinish() {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        }.start();

        if (isInternetPresent) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            // JavaScript is switched on so the page's scripts can run in the view.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(terms_and_conditions_url);
        }else{
            // Offline, only a toast is shown: the WebView stays blank and the timer still runs.
            Validation.toast(activity,Validation.getString(activity,R.string.nointernet));
        }
    }

    /**
     * Keeps navigation inside the activity: every followed link is loaded into the same WebView.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView the load was handled here, so the link does not go
            // to another app.
            return true;
        }
    }

    @OnClick({R.id.back_btn})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.back_btn :
                // Finishing returns the user to the previous screen.
                finish();
                break;
        }
    }
}
