/*
 * Runs the phone-number OTP login screen. On creation it reads the stored login mobile number and
 * asks the server to send an OTP. On a 200 result it starts Google's SMS User Consent listening,
 * and the broadcast receiver registered in onStart hands back a consent intent. After the user
 * allows it, onActivityResult gets the SMS text and fills the PIN field with the first four digits
 * found. Tapping Verify posts the mobile number and PIN. A 200 customer login stores the profile
 * in preferences and the session, then opens MainActivity.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.SmsBroadcastReceiver;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.LoginRes.Login;
import com.valvotor.efinair_customer.model.LoginRes.LoginResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerficationActivity extends AppCompatActivity{

    Activity activity;
    Context context;
    ApiInterface apiInterface;
    /**
     * Read from the PIN field only when Verify or Resend is tapped, not while the user types.
     */
    String otp_str = "";
    /**
     * Empty when no "login_mobile" key is stored; Verify then refuses to call the server.
     */
    String login_mobile_no_str = "";
    Validation validation;
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    private SharedPreference sharedPreference;
    /**
     * A new receiver is created on every onStart and unregistered on the matching onStop.
     */
    SmsBroadcastReceiver smsBroadcastReceiver;

    @BindView(R.id.iv_back_arrow)
    ImageView back_arrow;

    @BindView(R.id.otp_pin)
    PinView otp_pin;


    /**
     * Tags the consent screen launch so onActivityResult can pick out its result.
     */
    private static final int REQ_USER_CONSENT = 200;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verfication);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        activity = OtpVerficationActivity.this;
        context = getApplicationContext();
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        login_mobile_no_str = SharedHelper.getkey(activity,"login_mobile");
        sharedPreference = new SharedPreference(getApplicationContext());
        // An OTP request goes out as soon as the screen opens, before the user taps anything.
        getResendOTP();


    }



    private void verifyOTPService() {
        // The shared cus_dialog flag closes any progress dialog still open from an earlier call
        // before a new one is shown.
        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.loginWithOTP("Loginwithotp", login_mobile_no_str, otp_str, "customer");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    // The body is read without a null check whenever the HTTP status is
                    // successful.
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();

                    // The result code is compared as the text "200", not as a number.
                    if (resultcode.equals("200")) {
                        // Only the first login record is used, even if the server returns several.
                        Login loginData = response.body().getLoginData().get(0);

                        // Only a record whose ref_table is "customer" logs in; any other table
                        // gives the incorrect-credentials toast.
                        if (loginData.getRef_table().equals("customer")) {
                            String appuserID = String.valueOf(loginData.getAppuser_id());
                            String userName = loginData.getUser_name();
                            String customerID = String.valueOf(loginData.getCustomer_id());
                            String firstName = loginData.getFirst_name();
                            String lastName = loginData.getLast_name();
                            String emailID = loginData.getEmail();
                            String mobileNumber = loginData.getMobile_no();
                            String address_str = loginData.getAddress();
                            String city_name_str = loginData.getCity_name();

                            String ezipayBalance = String.valueOf(loginData.getEfinpay_balance());
                            String countryId = String.valueOf(loginData.getCountry_id());
                            String countryName = String.valueOf(loginData.getCountry_name());
                            // Only countryId passes through validation.nullvalue before it is
                            // stored; the other values are saved as returned.
                            countryId = validation.nullvalue(countryId);
                            String loginMode = loginData.getLogin_mode();
                            sharedPreference.setString("user_login_mode",loginMode);
                            sharedPreference.setString("ezipay_balance",ezipayBalance);
                            sharedPreference.setString("login_type","mobile_login");

                            // The device id is reported for this app user before the login session
                            // is created.
                            sharedPreference.update_device_id_service(appuserID);
                            validation.createLoginSession(appuserID, userName, customerID, firstName, lastName, emailID, mobileNumber, ezipayBalance, countryId, countryName,address_str,city_name_str);

                            validation.toast(activity, message);
                            startActivity(new Intent(activity, MainActivity.class));
                            // finish() takes this screen off the back stack, so Back from
                            // MainActivity does not return to OTP entry.
                            finish();

                        } else {
                                validation.toast(activity, getString(R.string.incorrect_mobile_number_or_password));}

                    } else {
                            // A non-200 result code shows the server's message; a non-successful
                            // HTTP status shows nothing beyond closing the dialog.
                            validation.toast(activity, message);
                    }
                }
            }


            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                // Network failures only close the dialog, with no message to the user.
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();

            }

        });

    }

    private void getResendOTP() {
        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.sendOTP("SendOtpforLogin", login_mobile_no_str);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();


                    // Consent listening starts only on a 200 result code, but the server message
                    // is shown in every successful HTTP case.
                    if (resultcode.equals("200")) {
                        startSmsUserConsent();

                    }

                    validation.toast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
            }
        });

    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // Passing null as the sender lets a consent prompt appear for an SMS from any number.
        Task<Void> task = client.startSmsUserConsent(null);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // These toasts only report whether listening started; no SMS has been read yet.
                Toast.makeText(getApplicationContext(), "On Success", Toast.LENGTH_LONG).show();
            }
        });


        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(getApplicationContext(), "On OnFailure", Toast.LENGTH_LONG).show();
            }
        });

    }


    private void registerBroadcastReceiver() {

        smsBroadcastReceiver = new SmsBroadcastReceiver();

        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                // The consent intent shows the user a prompt, and its result comes back to
                // onActivityResult under REQ_USER_CONSENT.
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {

            }
        };

        // Only SMS Retriever broadcasts from senders holding its send permission reach the receiver.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep exactly one registration while
        // the screen is visible.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance created by the latest onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT) {
            // RESULT_OK with data means the user allowed reading that one message; a denial or
            // cancel leaves the PIN untouched.
            if ((resultCode == RESULT_OK) && (data != null)) {
                // The full SMS text; the code is extracted with a regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void getOtpFromMessage(String message) {
        // Matches the first 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        // Because the first branch of the group is empty, the pattern matches any four consecutive
        // digits. For example, "Your OTP is 4821" gives 4821, and "123456" gives 1234.
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            // This only fills the field; the user still has to tap Verify to send it.
            otp_pin.setText(matcher.group(0));
        }
    }

    @OnClick({R.id.iv_back_arrow, R.id.btnVerify, R.id.btnResendOtp})
    public void OnClick(View view) {
        // One handler serves all three bound views and branches on the id of the tapped view.
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                finish();
                break;
            case R.id.btnVerify:
                otp_str = otp_pin.getText().toString();
                boolean cancel = false;
                // The mobile number is checked before the OTP, so only one error toast shows even
                // if both are empty.
                if (login_mobile_no_str.equals("")) {
                    cancel = true;
                    validation.toast(activity, getString(R.string.user_detail_missing));
                } else if (otp_str.equals("")) {
                    cancel = true;
                    validation.toast(activity, getString(R.string.fill_the_otp));
                }
                if (cancel == false) {
                    // Connectivity is checked again at tap time, since the value from onCreate may
                    // be out of date.
                    isInternetPresent =
                            internetHelper.isConnectingToInternet();
                    if (isInternetPresent == true) {
                        verifyOTPService();
                    } else {
                        validation.toast(activity, Validation.getString(activity,R.string.nointernet));
                    }
                }
                break;
            case R.id.btnResendOtp:
                // The PIN is read here, but the resend request sends only the mobile number.
                otp_str = otp_pin.getText().toString();
                if (login_mobile_no_str.equals("")) {
                    validation.toast(activity, getString(R.string.user_detail_missing));
                    break;
                }
                isInternetPresent =
                        internetHelper.isConnectingToInternet();
                if (isInternetPresent == true) {
                    getResendOTP();
                } else {
                    validation.toast(activity, Validation.getString(activity,R.string.nointernet));
                }
                break;


        }
    }

}
