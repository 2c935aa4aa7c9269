/*
 * Collects a customer's sign-up details, checks them, sends them to the registration service, and
 * then verifies the mobile number with a one-time code. A click on the register button runs
 * OnClick, whose checks gate registrationService. On a "200" result, that call starts SMS user
 * consent and opens the code popup. The popup's submit calls registrationOTPverificationService,
 * and on success success_popup leads on to LoginActivity. Meanwhile the receiver registered in
 * onStart hands the consent intent to startActivityForResult, and onActivityResult copies the code
 * it finds into the popup's PinView. The country and city spinners each pair a list of labels,
 * with a placeholder at index 0, with a parallel list of model objects.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.SmsBroadcastReceiver;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CityRes.City;
import com.valvotor.efinair_customer.model.CityRes.CityResponse;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.CountryRes.Country;
import com.valvotor.efinair_customer.model.CountryRes.CountryResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    Context context ;
    Activity activity ;
    InternetHelper internetHelper ;
    /**
     * Holds the connectivity result from onCreate; OnClick checks again before registering, so
     * this value can be stale between the two.
     */
    boolean isInternetPresent = false ;
    ApiInterface apiInterface ;
    Dialog dialog ;
    Validation validation ;

    @BindView(R.id.firstname_edt)
    EditText firstname_edt ;
    @BindView(R.id.lastname_edt)
    EditText lastname_edt ;
    @BindView(R.id.email_edt)
    EditText email_edt ;
    @BindView(R.id.mobile_edt)
    EditText mobile_edt ;
    @BindView(R.id.address_details_lay)
    LinearLayout address_details_lay ;
    @BindView(R.id.full_address_edt)
    EditText full_address_edt ;
    @BindView(R.id.city_spin)
    Spinner city_spin ;
    @BindView(R.id.country_spin)
    Spinner country_spin ;
    @BindView(R.id.postal_code_edt)
    EditText postal_code_edt ;
    @BindView(R.id.password_edt)
    EditText password_edt ;

    /**
     * Spinner labels, where index 0 is the "select" placeholder and label i belongs to model entry
     * i-1 in cityList (and likewise arrayList_country to countryList).
     */
    ArrayList<String> arrayList_city = new ArrayList<>() ;
    ArrayList<City> cityList = new ArrayList<>() ;
    ArrayList<String> arrayList_country = new ArrayList<>() ;
    ArrayList<Country> countryList = new ArrayList<>() ;

    /**
     * Filled from the input fields on each register click. Only name, mobile, email and password
     * go into the registration request, and mobile_str is sent again as the number whose code is
     * verified.
     */
    String firstname_str = "",lastname_str = "",email_str = "",mobile_str = "",full_address_str = "",postal_code_str = "",
    city_id = "",country_id_str = "",password_str = "";

    /**
     * Request code for the SMS consent screen, matched again in onActivityResult to tell its
     * result apart.
     */
    private static final int REQ_USER_CONSENT = 200;
    SmsBroadcastReceiver smsBroadcastReceiver;
    /**
     * Stays null until registration_verification_popup inflates the dialog; getOtpFromMessage
     * writes into it, so an auto-filled code needs that popup to exist first.
     */
    PinView edt_otp ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        activity = this ;
        context = getApplicationContext() ;

        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        // The address section starts hidden, so its address, city, country and postal inputs are
        // not shown on entry.
        address_details_lay.setVisibility(View.GONE);

        // The city placeholder is seeded only when online; offline, the user just gets a toast and
        // nothing else is prepared.
        if (isInternetPresent) {
            arrayList_city.clear();
            arrayList_city.add(getString(R.string.select_city)) ;
        }else{
            Validation.toast(activity,Validation.getString(activity,R.string.nointernet));
        }
    }

    //get Country DropDown service
    private void getcountry_dropDownService(){
        // Each service call builds a fresh ApiInterface from the shared ApiService client.
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<CountryResponse> call = apiInterface.getcountry("LoadCountry");
        call.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // The result code is compared as the string "200"; any other code toasts the
                    // server's message, while a non-successful HTTP response or onFailure shows
                    // nothing.
                    if (resultcode.equals("200")) {
                        arrayList_country.clear();
                        arrayList_country.add(getString(R.string.select_country)) ;
                        List<Country> countryResponse = response.body().getCountryData();
                        // Names are appended after the placeholder, so spinner position p shows
                        // the country at model index p-1.
                        if (countryResponse.size() != 0) {
                            countryList.addAll(countryResponse) ;
                            for(Country country : countryResponse){
                                arrayList_country.add(country.getCountry_name()) ;
                            }
                        }
                        // Runs even when no countries came back, leaving a spinner that holds only
                        // the placeholder.
                        loadCountrypinner() ;

                    } else {
                        Validation.toast(activity,message);
                    }
                }
            }
            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {

            }
        });

    }

    //load Country spinner
    private void loadCountrypinner(){
        country_spin.setAdapter(new ArrayAdapter(activity,R.layout.spinner_textview,arrayList_country));
        country_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and is ignored; choosing position 2, for example,
                // reads countryList.get(1), stores its id and fetches that country's cities.
                if(position>0) {
                    Country country = countryList.get(position-1);
                    country_id_str = String.valueOf(country.getCountry_id());
                    getcity_dropDownService() ;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //get City DropDown service
    private void getcity_dropDownService(){
        // If CustomDialog reports a progress dialog already open, it is hidden first, then a new
        // one is shown; both callbacks below hide it again.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        // Sends country_id_str, which the country spinner's selection must have set before this
        // call.
        Call<CityResponse> call = apiInterface.getcity("LoadCity",country_id_str);
        call.enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        arrayList_city.clear();
                        arrayList_city.add(getString(R.string.select_city)) ;
                        // keep the city list aligned with the spinner entries
                        cityList.clear();
                        List<City> cityResponse = response.body().getCityData();
                        if (cityResponse.size() != 0) {
                            cityList.addAll(cityResponse) ;
                            for(City city : cityResponse){
                                arrayList_city.add(city.getCityName()) ;
                            }
                        }

                        // Rebuilds the adapter so the spinner shows the newly loaded list for the
                        // chosen country.
                        loadCitySpinner() ;

                    } else {
                        Validation.toast(activity,message);
                    }
                }
            }
            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }

    //load city spinner
    private void loadCitySpinner(){
        city_spin.setAdapter(new ArrayAdapter(activity,R.layout.spinner_textview,arrayList_city));
        city_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same offset as the country spinner: selecting position 1 stores the id of
                // cityList.get(0).
                if(position>0) {
                    City city = cityList.get(position-1);
                    city_id = String.valueOf(city.getCityId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //Register service
    private void registrationService(){
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        // Argument order here is first name, last name, mobile, email, password, and must match
        // the parameter order of customer_registration.
        Call<CommonResponse> call = apiInterface.customer_registration("CustomerRegistration",firstname_str,lastname_str,mobile_str,email_str,password_str);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {

                        // Consent listening starts before the popup opens, so a code SMS that
                        // arrives while the popup is shown can be relayed by the receiver
                        // registered in onStart.
                        startSmsUserConsent() ;

                        registration_verification_popup() ;
                    } else {
                        Validation.toast(activity,message);
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    // Start listening to incoming SMS messages
    private void startSmsUserConsent() {
        SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this);
        // A null sender number puts no filter on who sent the message; the success and failure
        // listeners only show a toast.
        smsRetrieverClient.startSmsUserConsent(null )
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(getApplicationContext(), "On Success", Toast.LENGTH_LONG).show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    Toast.makeText(getApplicationContext(), "On OnFailure", Toast.LENGTH_LONG).show();
                    }
                });
    }

    // Register the receiver that starts the SMS consent screen
    private void registerBroadcastReceiver() {
        // A new receiver is created on every onStart. Its listener launches the consent intent for
        // a result tagged REQ_USER_CONSENT, and its failure callback does nothing.
        smsBroadcastReceiver = new SmsBroadcastReceiver();

        smsBroadcastReceiver.smsBroadcastReceiverListener =
                new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, REQ_USER_CONSENT);
                    }
                    @Override
                    public void onFailure() {
                    }
                };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Listens for SMS_RETRIEVED_ACTION from senders holding SmsRetriever's send permission
        // (Google Play services); onStop undoes this registration, so the receiver is active only
        // while the activity is started.
        registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }
    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcastReceiver();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the instance created by the latest onStart; because onStart and onStop
        // alternate, each registration is undone exactly once.
        unregisterReceiver(smsBroadcastReceiver);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode == REQ_USER_CONSENT) {
            // RESULT_OK means the user allowed the message to be read; a cancel or missing data
            // leaves the code field as it was.
            if ((resultCode == RESULT_OK) && (data != null)) {
                // Get SMS message content
                String message = data.getStringExtra(
                        SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract one-time code from the message and complete verification
                getOtpFromMessage(message);
            }
        }
    }
    private void getOtpFromMessage(String message) {
        // This will match a 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        // With no four-digit run in the message, the field is left unchanged and the user types
        // the code.
        if (matcher.find()) {
            edt_otp.setText(matcher.group(0)); // 4 digit number
        }
    }

    //Registration OTP Verification popup
    public void registration_verification_popup(){
        // Overwrites the shared dialog field; the cancel handler below and the verification
        // response both close the dialog through it.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.register_verification_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the popup closes only through the cancel button, which goes to login,
        // or through successful verification.
        dialog.setCancelable(false);
        TextView submit_txt = dialog.findViewById(R.id.submit_txt);
        ImageView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        edt_otp = dialog.findViewById(R.id.edt_otp);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(activity,LoginActivity.class));
                finish();
            }
        });

        submit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Only an empty entry is rejected here; the code's length is left for the server
                 // to judge.
                 if(edt_otp.getText().toString().equals("")){
                     Validation.toast(activity,getString(R.string.fill_the_otp));
                 }else{
                     registrationOTPverificationService(edt_otp.getText().toString());
                 }
            }
        });

        dialog.show();
    }

    private void registrationOTPverificationService(String otp){
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        // Verifies against the mobile number captured at the last register click, together with
        // the entered code.
        Call<CommonResponse> call = apiInterface.registrationVerifyOTP("VerifyOtp",mobile_str,otp);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        // The verification dialog must be dismissed before success_popup reassigns
                        // the dialog field, or the reference to it would be lost and it would stay
                        // on screen.
                        dialog.dismiss();

                        success_popup() ;

                    }
                    // The server message is toasted for every result code; when the code is not
                    // "200", the popup stays open so the user can try again.
                    Validation.toast(activity,message);
                }
            }
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    //success popup
    public void success_popup(){
        // Reuses the dialog field for the final confirmation, which is not cancelable and only
        // leads on to LoginActivity.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_success_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        TextView success_txt = dialog.findViewById(R.id.success_txt);
        TextView okay_txt = dialog.findViewById(R.id.okay_txt);

        success_txt.setText(R.string.registration_success);

        okay_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.register_btn,R.id.login_txt})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.register_btn :
                // Every field is read, including the hidden address inputs, but only the values
                // checked below affect whether a request is sent.
                firstname_str = firstname_edt.getText().toString() ;
                lastname_str = lastname_edt.getText().toString() ;
                email_str = email_edt.getText().toString() ;
                mobile_str = mobile_edt.getText().toString() ;
                full_address_str = full_address_edt.getText().toString() ;
                postal_code_str = postal_code_edt.getText().toString() ;
                password_str = password_edt.getText().toString() ;
                boolean error = false ;
                // The checks form an else-if chain, so only the first failure is toasted. For
                // example, first name "Ann" with an empty last name shows only the last-name
                // message, sets error, and sends nothing.
                if(firstname_str.equals("")){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_your_first_name));
                }else if(lastname_str.equals("")){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_your_latst_name));
                }else if(email_str.equals("")){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_your_email));
                }else if(!Validation.isValidEmail(email_str)){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_valid_email));
                }
                else if(mobile_str.equals("")){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_your_mobile_number));
                }else if(!Validation.isValidPhone(mobile_str)){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_a_valid_mobile_number));
                }
                else if(password_str.equals("")){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_your_password));
                }else if(!Validation.isValidPassword(password_str)){
                    error = true ;
                    Validation.toast(activity,getString(R.string.enter_valid_password));
                }
                if(!error){
                    // Checks connectivity again at click time instead of trusting the value from
                    // onCreate.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if(isInternetPresent){
                        registrationService() ;
                    }else{
                        Validation.toast(activity,Validation.getString(activity,R.string.nointernet));
                    }
                }
                break;
            case R.id.login_txt :
                // Finishing this activity after opening login keeps the back button from returning
                // to the sign-up form.
                startActivity(new Intent(activity, LoginActivity.class));
                finish() ;
                break;
        }
    }

}
