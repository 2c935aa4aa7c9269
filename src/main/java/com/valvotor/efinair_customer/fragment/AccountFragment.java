/*
 * Account menu screen. Each menu row opens another screen, support chat opens a chat with fixed
 * values, and logout asks for confirmation first. onCreateView inflates the layout, binds the
 * click handler through ButterKnife, reads the customer id and login type from stored data, and
 * builds a Google sign-in client. It must run before any click, because logout reads login_type
 * and mGoogleSignInClient. Confirming logout signs out of Google when the login type is "Google",
 * then calls Validation.logoutUser, finishes the host activity and shows a toast.
 */
package com.valvotor.efinair_customer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.CancellationAndRefundPolicyActivity;
import com.valvotor.efinair_customer.activity.ChatActivity;
import com.valvotor.efinair_customer.activity.EzipayRechargeActivity;
import com.valvotor.efinair_customer.activity.EzipayTransactionHistoryActivity;
import com.valvotor.efinair_customer.activity.NotificationActivity;
import com.valvotor.efinair_customer.activity.PrivacyPolicyActivity;
import com.valvotor.efinair_customer.activity.ProfileActivity;
import com.valvotor.efinair_customer.activity.TermsAndConditionsActivity;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

public class AccountFragment extends Fragment {

    Activity activity;
    View view;
    /**
     * Dialog from the latest logout() call. Both button listeners dismiss it through this field,
     * and it is assigned by create() before show() makes the buttons tappable.
     */
    AlertDialog alert_dialog;
    Context context;
    /**
     * Checked once when the view is created and not refreshed afterwards.
     */
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    Validation validation;
    GoogleSignInClient mGoogleSignInClient;
    ApiInterface apiInterface;
    String user_customerid = "";
    SharedPreference sharedPreference;
    String login_type = "";

    public AccountFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binding needs the inflated view, so it follows inflate. It attaches OnClick to the nine
        // menu rows.
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);
        sharedPreference = new SharedPreference(activity);
        // Reads the customer id from the stored user details.
        user_customerid = validation.getUserDetails().get("customer_id");
        // The stored login type decides in logout whether the Google client is signed out.
        login_type = sharedPreference.getString("login_type");

        // The client is built here so the yes button in logout can call signOut on it without
        // building one then.
        GoogleSignInOptions gso =  new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        return view;
    }

    @OnClick({R.id.profile_lay, R.id.ezipay_recharge_lay, R.id.transaction_history_lay, R.id.notifications_lay, R.id.terms_and_conditions_lay,
            R.id.privacy_policy_lay, R.id.cancellation_and_refund_policy_lay, R.id.support_chat_lay, R.id.logout_lay})
    public void OnClick(View view)
    {
        // Only the nine ids in @OnClick reach this switch, and each one has a case, so there is no
        // default branch.
        switch (view.getId()){
            case R.id.profile_lay:
                startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case R.id.ezipay_recharge_lay:
                startActivity(new Intent(activity, EzipayRechargeActivity.class));
                break;
            case R.id.transaction_history_lay:
                startActivity(new Intent(activity, EzipayTransactionHistoryActivity.class));
                break;
            case R.id.notifications_lay:
                startActivity(new Intent(activity, NotificationActivity.class));
                break;
            case R.id.support_chat_lay:
                // Support chat uses fixed recipient values. With no order attached, the order
                // number and mobile extras are empty strings.
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("chat_to_userid","3");
                intent.putExtra("chat_order_no","");
                intent.putExtra("chat_customer_order_driver_name","Admin");
                intent.putExtra("chat_customer_order_driver_mobile","");
                intent.putExtra("chat_type","admin");
                activity.startActivity(intent);
                break;
            case R.id.terms_and_conditions_lay:
                startActivity(new Intent(activity, TermsAndConditionsActivity.class));
                break;
            case R.id.privacy_policy_lay:
                startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case R.id.cancellation_and_refund_policy_lay:
                startActivity(new Intent(activity, CancellationAndRefundPolicyActivity.class));
                break;
            case R.id.logout_lay:
                logout();
                break;
        }
    }

    public void logout()
    {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container through
        // setView.
        View alertLayout = inflater.inflate(R.layout.layout_logout, null);
        TextView no_btn = alertLayout.findViewById(R.id.no_btn);
        TextView yes_btn = alertLayout.findViewById(R.id.yes_btn);

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
            }
        });
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a login type of exactly "Google" signs out of the Google client. Every type
                // then goes through the same local logout below.
                if (login_type.equals("Google"))
                    mGoogleSignInClient.signOut();
                else if (login_type.equals("Facebook")){

                }
                // The dialog is dismissed before the activity finishes so it is not left attached
                // to a closing window.
                alert_dialog.dismiss();
                Validation.logoutUser(activity);
                activity.finish();
                Validation.toast(activity,"Logout successfully");
            }
        });
        alert_dialog = alert.create();
        // Not cancelable, so the back key and taps outside do nothing. Only the yes and no buttons
        // close it.
        alert_dialog.setCancelable(false);
        alert_dialog.show();
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

}
