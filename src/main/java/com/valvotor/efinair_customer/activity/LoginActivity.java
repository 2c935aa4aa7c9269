/*
 * Login screen with two paths to sign in. The login button checks the mobile number, stores it
 * under "login_mobile" and opens LoginSelectionActivity; no server call is made here. The Google
 * path launches the sign-in intent. onActivityResult then passes the account's name, email and id
 * to login_service. login_service posts a "login" request. For a customer record it saves
 * preferences and the session, then opens MainActivity. Every other outcome signs the Google
 * client out so the next attempt starts fresh.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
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

public class LoginActivity extends AppCompatActivity {

    private static final String FBTAG = "FacebookAuthentications";
    Activity activity;
    Context context;
    Validation validation;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    private SharedPreference sharedPreference;


    @BindView(R.id.user_name_edt)
    EditText user_name_edt;
    @BindView(R.id.user_password_edt)
    EditText user_password_edt;
    @BindView(R.id.register_txt)
    TextView register_txt;

    /**
     * Request code 101 marks the Google sign-in result in onActivityResult. The two places must
     * use the same value.
     */
    private int GOOGLE_SIGN_IN = 101;
    GoogleSignInClient mGoogleSignInClient;

    String mobile_str ="";

    private CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        activity = this;
        context = getApplicationContext();

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        sharedPreference = new SharedPreference(getApplicationContext());

        /**
         * Google sign-in client setup */
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void google_sigin(){
        // Opens the Google account chooser. The result comes back through onActivityResult with
        // GOOGLE_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are passed only to super and otherwise ignored.
        if (requestCode == GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled. The catch
                // block shows "Login failed" and makes no server call.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("google acc", "firebaseAuthWithGoogle:" + account.getId());
                Log.d("google acc", "firebaseAuthWithGoogle: name"  + account.getDisplayName());
                Log.d("google acc", "firebaseAuthWithGoogle: email"  + account.getEmail());

                // Passes "Google" as login_type. login_service uses this value to decide whether
                // to sign the Google client out after a failure.
                login_service(account.getDisplayName(),account.getEmail(),account.getId(),"Google");
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w("Google login", "signInResult:failed code=" + e.getStatusCode());
                Validation.toast(activity,"Login failed");
            }
        }
    }

    /**
     * Replaces any open loading dialog with a new one, then sends the social login asynchronously.
     * Success, failure and the server's result code are all handled in the callback.
     */
    private void login_service(String name,String  email,String  account_id,String login_type){
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<LoginResponse> call = apiInterface.getLoginwith_fb_google("login",name,email,account_id,login_type);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // The body's result code is text, and only "200" is treated as success.
                    if (resultcode.equals("200")) {
                        // Only the first entry of the returned login data is used.
                        Login loginData = response.body().getLoginData().get(0);
                        // Only records whose ref_table is "customer" are accepted. Any other table
                        // counts as a failed login.
                        if (loginData.getRef_table().equals("customer")) {

                            String app_user_id = String.valueOf(loginData.getAppuser_id());
                            String user_name = loginData.getUser_name();
                            String customer_id = String.valueOf(loginData.getCustomer_id());
                            String first_name = loginData.getFirst_name();
                            String last_name = loginData.getLast_name();
                            String user_email = loginData.getEmail();
                            String user_mobile = Validation.nullvalue(loginData.getMobile_no());
                            String address = loginData.getAddress();
                            String city_name = loginData.getCity_name();
                            String e_balance = String.valueOf(loginData.getEfinpay_balance());
                            String country_id = Validation.nullvalue( String.valueOf(loginData.getCountry_id()));
                            String country_name = String.valueOf(loginData.getCountry_name());
                            String user_login_modde_val = loginData.getLogin_mode();

                            // The login mode, balance and login type go to SharedPreference
                            // separately from the session that createLoginSession stores.
                            sharedPreference.setString("user_login_mode",user_login_modde_val);
                            sharedPreference.setString("ezipay_balance",e_balance);
                            sharedPreference.setString("login_type",login_type);

                            // The app user id is passed to update_device_id_service before the
                            // session is created.
                            sharedPreference.update_device_id_service(app_user_id);

                            // The argument order must match createLoginSession's parameters. The
                            // other screens here read customer_id back through
                            // validation.getUserDetails().
                            validation.createLoginSession(app_user_id, user_name, customer_id, first_name, last_name, user_email, user_mobile, e_balance, country_id, country_name,address,city_name);
                            Validation.toast(activity, message);
                            startActivity(new Intent(activity, MainActivity.class));
                            // Finishing this screen means back from MainActivity does not return
                            // to login.
                            finish();
                        } else {
                            if (login_type.equals("Google")){
                                // Signing out clears the chosen Google account, so the next tap
                                // shows the account chooser again instead of reusing a rejected
                                // account.
                                mGoogleSignInClient.signOut();
                            }
                            Validation.toast(activity, "Login failed");
                        }
                    } else {
                        if (login_type.equals("Google")){
                            mGoogleSignInClient.signOut();
                        }
                        // For a non-200 code, the server's message is shown instead of the generic
                        // failure text.
                        Validation.toast(activity, message);
                    }
                } else {
                    if (login_type.equals("Google")){
                        mGoogleSignInClient.signOut();
                    }
                    Validation.toast(activity, "Login failed");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (login_type.equals("Google")){
                    mGoogleSignInClient.signOut();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });
    }

    @OnClick({R.id.login_btn, R.id.register_txt,R.id.login_with_google_txt})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.login_btn:
                // cancel becomes true on the first failed check. The empty check comes before the
                // format check, so only one toast appears.
                boolean cancel = false;
                mobile_str = user_name_edt.getText().toString();
                if (mobile_str.equals("")){
                    Validation.toast(activity, getString(R.string.enter_mobile_number));
                    cancel = true;
                }else if (!Validation.isValidPhone(mobile_str)){
                    cancel = true;
                    Validation.toast(activity,getString(R.string.enter_a_valid_mobile_number));
                }
                if (!cancel){
                    // Connectivity is checked again on each tap instead of using the value read in
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent){
                        // Only the mobile number is stored under "login_mobile" before
                        // LoginSelectionActivity opens. The password field is not read on this
                        // path.
                        SharedHelper.putkey(activity,"login_mobile",mobile_str);
                        startActivity(new Intent(activity,LoginSelectionActivity.class));
                    }else {
                        Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                    }
                }
                break;

            case R.id.login_with_google_txt:
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent){
                    google_sigin();
                }else {
                    Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                }

                break;

            case R.id.register_txt:
                startActivity(new Intent(activity,RegisterActivity.class));
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, finishAffinity also closes the activities beneath this
        // one in the task.
        super.onBackPressed();
        this.finishAffinity();
    }


}
