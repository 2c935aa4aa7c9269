/*
 * Shows the refund policy page inside a WebView. onCreate binds the views, reads the stored
 * customer id through Validation and checks connectivity once. It then either loads the fixed
 * policy URL or shows the no-internet toast. A CountDownTimer shows and later hides the shared
 * CustomDialog whether or not the page has loaded. MyBrowser keeps every followed link inside the
 * same WebView, and the back button simply finishes the screen.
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

public class CancellationAndRefundPolicyActivity extends AppCompatActivity {

    Activity activity;
    Context context;

    Validation validation;
    InternetHelper internetHelper;

    boolean isInternetPresent;

    @BindView(R.id.cancellation_and_refund_policy_webview)
    WebView webView;

    String user_customerid = "";

    @BindView(R.id.back_btn)
    ImageButton back_btn;

    String cancellation_and_refund_policy_url = "https://policy-host.example/Home/RefundPolicy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_and_refund_policy);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout; before this line webView and back_btn are still null.
        ButterKnife.bind(this);

        activity=this;
        context=getApplicationContext();

        validation=new Validation(activity);
        HashMap<String, String> user_details = validation.getUserDetails();
        user_customerid = user_details.get("customer_id");

        internetHelper=new InternetHelper(activity);
        isInternetPresent=internetHelper.isConnectingToInternet();

        webView.setWebViewClient(new MyBrowser());

        // shows the loading dialog for three seconds while the page loads
        new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
                // CustomDialog.cus_dialog is a static flag shared by every screen, so a dialog
                // left open elsewhere is hidden before a new one is shown and two never stack.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();                }
                CustomDialog.customdialog(activity);
            }

            public void onFinish() {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }

        }.start();

        // This uses the single connectivity check made above; when it is false only a toast
        // appears and the WebView is left empty.
        if (isInternetPresent) {

            webView.getSettings().setLoadsImagesAutomatically(true);
            // Scripts on the policy page run only with JavaScript enabled; image loading is turned
            // on explicitly alongside it.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.loadUrl(cancellation_and_refund_policy_url);

        } else {
            validation.toast(activity, Validation.getString(activity,R.string.nointernet));
        }

    }

    @OnClick({R.id.back_btn})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                finish();
                break;

        }
    }

    private class MyBrowser extends WebViewClient {
        /**
         * Loading the URL here and returning true keeps every followed link in this WebView
         * instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            return true;
        }
    }

}
