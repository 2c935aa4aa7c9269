/*
 * Fills five text views once in onCreate from the session map, with no server request. Each value
 * goes through Validation.nullvalue before it is displayed. A session changed elsewhere shows here
 * only the next time this screen is created.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;

import java.util.HashMap;

/**
 * Shows the logged-in customer's details as stored in the login session.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    Context context;
    Validation validation;

    ImageButton back_btn;
    TextView profile_name_txt;
    TextView profile_email_txt;
    TextView profile_mobile_txt;
    TextView profile_address_txt;
    TextView profile_country_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        activity = this;
        context = getApplicationContext();
        validation = new Validation(activity);
        HashMap<String, String> user = validation.getUserDetails();

        back_btn = findViewById(R.id.back_btn);
        profile_name_txt = findViewById(R.id.profile_name_txt);
        profile_email_txt = findViewById(R.id.profile_email_txt);
        profile_mobile_txt = findViewById(R.id.profile_mobile_txt);
        profile_address_txt = findViewById(R.id.profile_address_txt);
        profile_country_txt = findViewById(R.id.profile_country_txt);
        back_btn.setOnClickListener(this);

        // A stored mobile of "-1" is shown as blank; any other value is shown as stored.
        String mobile_str = Validation.nullvalue(user.get("customer_mobile"));
        if (mobile_str.equals("-1")) {
            mobile_str = "";
        }

        // First and last name are joined by a space and then trimmed, so a missing part leaves no
        // stray space; for example "Ana" and "" give "Ana".
        profile_name_txt.setText((Validation.nullvalue(user.get("first_name")) + " " + Validation.nullvalue(user.get("last_name"))).trim());
        profile_email_txt.setText(Validation.nullvalue(user.get("email")));
        profile_mobile_txt.setText(mobile_str);
        // Address and city follow the same join-and-trim rule as the name.
        profile_address_txt.setText((Validation.nullvalue(user.get("address")) + " " + Validation.nullvalue(user.get("city_name"))).trim());
        profile_country_txt.setText(Validation.nullvalue(user.get("country_name")));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
