/*
 * The number is read from shared storage once in onCreate and kept in login_mobile_no_str. The
 * password is read from its field only when the password button is pressed, so both reach
 * passwordLoginService through fields rather than parameters. onClick guards that call with an
 * empty-number check, then an empty-password check, then a fresh connectivity check. The request
 * runs asynchronously behind the shared CustomDialog, and its static cus_dialog flag is checked
 * before every hide, so one progress dialog is managed at a time.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.LoginRes.Login;
import com.valvotor.efinair_customer.model.LoginRes.LoginResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the mobile stored as "login_mobile" by LoginActivity and offers two ways in: a one-time
 * code (OtpVerficationActivity) or the password (getLogin). A customer login stores the session
 * as the code login does, sends the device token and opens MainActivity.
 */
public class LoginSelectionActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Context context;
    Validation validation;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    /**
     * Set in onCreate, but onClick reads connectivity again just before the request, so a
     * connection lost since the screen opened is noticed.
     */
    boolean isInternetPresent;
    private SharedPreference sharedPreference;

    ImageView back_arrow;
    TextView login_mobile_txt;
    Button login_with_otp_btn;
    EditText password_edt;
    Button login_with_password_btn;

    /**
     * Both start empty, so the equals("") checks in onClick work even before a value is read. The
     * number is filled once in onCreate and the password on each press.
     */
    String login_mobile_no_str = "", password_str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_selection);
        activity = this;
        context = getApplicationContext();
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        sharedPreference = new SharedPreference(getApplicationContext());

        // The number comes from shared storage rather than an intent extra. An empty value here
        // later stops the password login with the user_detail_missing message.
        login_mobile_no_str = SharedHelper.getkey(activity, "login_mobile");

        back_arrow = findViewById(R.id.iv_back_arrow);
        login_mobile_txt = findViewById(R.id.login_mobile_txt);
        login_with_otp_btn = findViewById(R.id.login_with_otp_btn);
        password_edt = findViewById(R.id.password_edt);
        login_with_password_btn = findViewById(R.id.login_with_password_btn);

        login_mobile_txt.setText(login_mobile_no_str);

        back_arrow.setOnClickListener(this);
        login_with_otp_btn.setOnClickListener(this);
        login_with_password_btn.setOnClickListener(this);
    }

    /**
     * Enqueues the password login for the stored number, so the callback runs later and the screen
     * stays open with the dialog shown until then. A customer match writes preferences and the
     * session and moves on to MainActivity.
     */
    private void passwordLoginService() {
        // Hides any dialog still flagged as open before showing a new one, so the shared static
        // flag tracks a single dialog.
        if (CustomDialog.cus_dialog)
            CustomDialog.custom_dialog_hide();
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.getLogin("Login", login_mobile_no_str, password_str, "customer");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
                // A reply outside the 2xx range falls through here with no message; only the
                // dialog has been hidden.
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // The result code arrives as text, so "200" is matched as a string. Any other
                    // code shows the server's own message.
                    if (resultcode.equals("200")) {
                        Login loginData = response.body().getLoginData().get(0);
                        // Only the first login record is checked. A record whose ref_table is not
                        // "customer" is reported as a wrong number or password instead of the
                        // server message.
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
                            // Only countryId is passed through nullvalue before the session is
                            // written; countryName keeps whatever String.valueOf produced.
                            countryId = Validation.nullvalue(countryId);
                            String loginMode = loginData.getLogin_mode();
                            sharedPreference.setString("user_login_mode", loginMode);
                            sharedPreference.setString("ezipay_balance", ezipayBalance);
                            // login_type is fixed to "mobile_login" on this path, separate from
                            // the server's login_mode stored just above.
                            sharedPreference.setString("login_type", "mobile_login");

                            // The device-id update is started with the app user id before
                            // createLoginSession runs.
                            sharedPreference.update_device_id_service(appuserID);
                            validation.createLoginSession(appuserID, userName, customerID, firstName, lastName, emailID, mobileNumber, ezipayBalance, countryId, countryName, address_str, city_name_str);

                            Validation.toast(activity, message);
                            // Calling finish() after starting MainActivity removes this screen, so
                            // Back from MainActivity does not return to the password form.
                            startActivity(new Intent(activity, MainActivity.class));
                            finish();
                        } else {
                            Validation.toast(activity, getString(R.string.incorrect_mobile_number_or_password));
                        }
                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            // A network failure only hides the dialog; no message is shown, and the button can be
            // pressed again.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog)
                    CustomDialog.custom_dialog_hide();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                finish();
                break;
            case R.id.login_with_otp_btn:
                startActivity(new Intent(activity, OtpVerficationActivity.class));
                break;
            case R.id.login_with_password_btn:
                password_str = password_edt.getText().toString();
                // Checks run number first, then password, then connectivity, and only the first
                // failing check is reported.
                if (login_mobile_no_str.equals("")) {
                    Validation.toast(activity, getString(R.string.user_detail_missing));
                } else if (password_str.equals("")) {
                    Validation.toast(activity, getString(R.string.enter_your_password));
                } else {
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        passwordLoginService();
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                    }
                }
                break;
        }
    }
}
