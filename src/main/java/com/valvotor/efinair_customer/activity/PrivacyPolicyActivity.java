/*
 * Shows the privacy policy page in a WebView with a back button, as TermsAndConditionsActivity
 * does for its page; its views are looked up by id.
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

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity ;
    Context context ;
    InternetHelper internetHelper ;
    /**
     * Set once in onCreate, and it alone decides whether the page is loaded at all.
     */
    boolean isInternetPresent = false ;

    WebView webView ;
    ImageButton back_btn ;

    /**
     * A fixed address with no parameters appended, unlike the payment page.
     */
    String privacy_policy_url = "https://policy-host.example/Home/PrivacyPolicy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        activity = this ;
        context = getApplicationContext() ;

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        webView = findViewById(R.id.privacy_policy_webview);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);

        // The client is set before loadUrl, so its link handling applies from the first page on.
        webView.setWebViewClient(new MyBrowser());

        // Because the interval equals the duration, onTick runs once at start and shows the shared
        // dialog; onFinish hides it three seconds later, however far the page has loaded.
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
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(privacy_policy_url);
        }else{
            // Without a connection only a toast appears; the timer above still shows the dialog
            // for its three seconds.
            Validation.toast(activity,Validation.getString(activity,R.string.nointernet));
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link and redirect loads in this same view, and returning true keeps the system
            // from opening it elsewhere.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            // Only the back button is given this listener, so this is the only case.
            case R.id.back_btn :
                finish();
                break;
        }
    }
}
