/*
 * Shows how far one order has progressed across four numbered step cards, for the order id passed
 * in the launching intent. onCreate reads that id and, if the device is online at that moment,
 * calls track_order_details_service. That method sends one Retrofit request, and its callback
 * picks a branch by the status string to colour each reached step and fill in its dates and place
 * names. Place names come from getLocationName, which geocodes coordinates. Tapping a photo icon
 * calls order_package_image_popup, which loads the image with Glide into a dialog kept in
 * alert_dialog so its close icon can dismiss it.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.TrackOrderRes.TrackOrderDetails;
import com.valvotor.efinair_customer.model.TrackOrderRes.TrackOrderResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackOrderActivity extends AppCompatActivity {

    /**
     * activity is used for dialogs, toasts, Glide and string lookups; context holds the
     * application context and is used only to build the Geocoder.
     */
    Activity activity;
    Context context;
    ApiInterface apiInterface;
    InternetHelper internetHelper;
    Validation validation;

    @BindView(R.id.number_one_txt)
    CardView number_one_txt;
    @BindView(R.id.order_accepted)
    TextView order_accepted;
    @BindView(R.id.accept_date_txt)
    TextView accept_date_txt;
    @BindView(R.id.accept_address_txt)
    TextView accept_address_txt;

    @BindView(R.id.number_two_txt)
    CardView number_two_txt;
    @BindView(R.id.order_pickup)
    TextView order_pickup;
    @BindView(R.id.pickup_date_txt)
    TextView pickup_date_txt;
    @BindView(R.id.pickup_address_txt)
    TextView pickup_address_txt;

    @BindView(R.id.number_three_txt)
    CardView number_three_txt;
    @BindView(R.id.deliver_started)
    TextView deliver_started;
    @BindView(R.id.start_deliver_date_txt)
    TextView start_deliver_date_txt;
    @BindView(R.id.start_delivery_img)
    ImageView start_delivery_img;
    @BindView(R.id.start_deliver_address_txt)
    TextView start_deliver_address_txt;

    @BindView(R.id.number_four_txt)
    CardView number_four_txt;
    @BindView(R.id.order_delivered_txt)
    TextView order_delivered_txt;
    @BindView(R.id.drop_date_txt)
    TextView drop_date_txt;
    @BindView(R.id.drop_delivery_img)
    ImageView drop_delivery_img;
    @BindView(R.id.drop_address_txt)
    TextView drop_address_txt;

    private SharedPreference sharedPreference;
    /**
     * Connectivity is read once in onCreate; a connection that returns later does not trigger a
     * request.
     */
    boolean isInternetPresent;
    /**
     * Both start empty; customer_order_id is replaced by the intent extra and is the only value
     * sent with the tracking request.
     */
    String user_customerid = "", customer_order_id = "";

    /**
     * geocoder is rebuilt on each getLocationName call that passes the zero check; alert_dialog
     * holds the most recent photo dialog.
     */
    Geocoder geocoder;
    AlertDialog alert_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        ButterKnife.bind(this);

        this.activity = this;
        this.context = getApplicationContext();
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();

        HashMap<String, String> user = validation.getUserDetails();

        user_customerid = user.get("customer_id");

        // If the customer_order_id extra is absent, getStringExtra returns null and the field
        // holds null from here on.
        Intent intent = getIntent();
        if (intent != null){
            customer_order_id = intent.getStringExtra("customer_order_id");
        }

        // Offline, only a toast appears and every step keeps the look the layout gives it.
        if (isInternetPresent) {
            track_order_details_service();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }

    }

    /**
     * Sends the trackorder request for customer_order_id and renders the answer; the progress
     * dialog stays up until the callback hides it on success or failure.
     */
    private void track_order_details_service() {

        // Hiding any dialog that is already up first keeps a single progress dialog on screen.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        apiInterface = ApiService.getClient().create(ApiInterface.class);
        Call<TrackOrderResponse> trackOrderResponseCall = apiInterface.order_track_details("trackorder",customer_order_id);

        trackOrderResponseCall.enqueue(new Callback<TrackOrderResponse>() {
            @Override
            public void onResponse(Call<TrackOrderResponse> call, Response<TrackOrderResponse> response) {

                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                // A response outside the 2xx range only hides the dialog; nothing else changes and
                // no message is shown.
                if (response.isSuccessful()){

                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // resultcode is compared as text, so only the exact string 200 fills the
                    // screen; any other code shows the server's message as a toast.
                    if (resultcode.equals("200")) {

                        // Only the first entry of the details list is read.
                        final TrackOrderDetails trackOrderDetails = response.body().getTrackOrderDetails().get(0);

                        // The status sets how many steps light up, and each stage repeats the
                        // earlier ones: arrived at pickup colours cards one and two red with black
                        // labels, start delivery adds card three, Delivered adds card four. Any
                        // other status string matches no branch and leaves the views untouched.
                        final String order_status = trackOrderDetails.getDeliveryStatus();
                        if (order_status.equals("Active")){

                            order_accepted.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            number_one_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            accept_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderAcceptDate()));
                            // Coordinates are parsed with no empty check in this branch, so an
                            // empty or null value throws here; the Delivered branch guards them,
                            // and the pickup stage guards the start position.
                            accept_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderAcceptLat()),Double.parseDouble(trackOrderDetails.getRiderAcceptLong())));
                            // Both photo icons are hidden in the first two stages, so no photo can
                            // be opened yet.
                            start_delivery_img.setVisibility(View.GONE);
                            drop_delivery_img.setVisibility(View.GONE);

                        } else if (order_status.matches("go to pickup|arrived at pickup")){

                            number_one_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_two_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            order_accepted.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            order_pickup.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            accept_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderAcceptDate()));
                            accept_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderAcceptLat()),Double.parseDouble(trackOrderDetails.getRiderAcceptLong())));
                            // In this stage the rider start date and place are written to the
                            // third step's fields while the pickup fields stay blank; the place
                            // only once the rider's start position has been sent.
                            start_deliver_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderStartDate()));
                            if (!Validation.nullvalue(trackOrderDetails.getRiderStartLat()).equals("")) {
                                start_deliver_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderStartLat()),Double.parseDouble(trackOrderDetails.getRiderStartLong())));
                            }
                            start_delivery_img.setVisibility(View.GONE);
                            drop_delivery_img.setVisibility(View.GONE);

                        }else if (order_status.matches("start delivery|arrived at drop")){

                            number_one_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_two_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_three_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            order_accepted.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            order_pickup.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            deliver_started.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            accept_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderAcceptDate()));
                            accept_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderAcceptLat()),Double.parseDouble(trackOrderDetails.getRiderAcceptLong())));
                            start_deliver_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderStartDate()));
                            start_deliver_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderStartLat()),Double.parseDouble(trackOrderDetails.getRiderStartLong())));
                            pickup_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderPickupDate()));
                            pickup_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderPickupLat()),Double.parseDouble(trackOrderDetails.getRiderPickupLong())));
                            // The listener captures trackOrderDetails and order_status, which is
                            // why both are declared final; it opens the pickup photo only when a
                            // non-empty path is present.
                            start_delivery_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(trackOrderDetails.getPickupImage() != null && !trackOrderDetails.getPickupImage().equals("")){
                                        order_package_image_popup(trackOrderDetails.getPickupImage(),order_status);
                                    }
                                }
                            });

                        }else if (order_status.equals("Delivered")){

                            number_one_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_two_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_three_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            number_four_txt.setCardBackgroundColor(Color.parseColor(Validation.getString(activity ,R.color.red)));
                            order_accepted.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            order_pickup.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            deliver_started.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                            order_delivered_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));

                            accept_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderAcceptDate()));
                            if (!Validation.nullvalue(trackOrderDetails.getRiderAcceptLat()).equals("")) {
                                accept_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderAcceptLat()), Double.parseDouble(trackOrderDetails.getRiderAcceptLong())));
                            }
                            start_deliver_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderStartDate()));
                            if (!Validation.nullvalue(trackOrderDetails.getRiderStartLat()).equals("")) {
                                start_deliver_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderStartLat()), Double.parseDouble(trackOrderDetails.getRiderStartLong())));
                            }
                            drop_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderDropDate()));
                            if (!Validation.nullvalue(trackOrderDetails.getRiderDropLat()).equals("")) {
                                drop_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderDropLat()), Double.parseDouble(trackOrderDetails.getRiderDropLong())));
                            }
                            pickup_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(trackOrderDetails.getRiderPickupDate()));
                            if (!Validation.nullvalue(trackOrderDetails.getRiderPickupLat()).equals("")) {
                                pickup_address_txt.setText(getLocationName(Double.parseDouble(trackOrderDetails.getRiderPickupLat()), Double.parseDouble(trackOrderDetails.getRiderPickupLong())));
                            }
                            start_delivery_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(trackOrderDetails.getPickupImage() != null && !trackOrderDetails.getPickupImage().equals("")){
                                        order_package_image_popup(trackOrderDetails.getPickupImage(),order_status);
                                    }
                                }
                            });
                            // The drop photo opens the same popup, using the drop image path.
                            drop_delivery_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(trackOrderDetails.getDropImage() != null && !trackOrderDetails.getDropImage().equals("")){
                                        order_package_image_popup(trackOrderDetails.getDropImage(),order_status);
                                    }

                                }
                            });
                        }

                    }else {
                        Validation.toast(activity,message);
                    }

                }
            }

            @Override
            public void onFailure(Call<TrackOrderResponse> call, Throwable t) {
                // Network failure hides the dialog and tells the user.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });

    }


    /**
     * Builds a dialog that shows one package photo, addressed by the image_base_url string
     * resource followed by the cleaned path.
     */
    private void order_package_image_popup(String image_url,String order_status) {

        View alertview = activity.getLayoutInflater().inflate(R.layout.order_package_popup, null);
        ImageView cancelImg = alertview.findViewById(R.id.cancel_img);
        ImageView packageImg = alertview.findViewById(R.id.order_package_img);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(alertview);

        // drop '~' and turn backslashes into URL separators
        String image = image_url.replace("~", "").replace("\\", "/");

        Glide.with(activity).load(Validation.getString(activity, R.string.image_base_url) + image).into(packageImg);

        // With a total time equal to the interval, onTick runs once when the timer starts and
        // shows the progress dialog, and onFinish hides it one second later, whether or not Glide
        // has finished loading.
        new CountDownTimer(1000, 1000) {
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


        // alert_dialog is read only when the icon is tapped, after the assignment below, so the
        // listener can be attached before the dialog exists.
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();
            }
        });

        alert_dialog = builder.create();
        // Not cancelable, so the back key and outside taps leave it open and the close icon is the
        // way out.
        alert_dialog.setCancelable(false);
        alert_dialog.show();
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A transparent window background removes the default dialog panel, so only the inflated
        // layout is drawn.
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns the first address line for the point, or an empty string when either coordinate is
     * exactly zero, the lookup finds nothing, or it throws IOException. Example: (0.0, 77.5) gives
     * an empty string with no lookup, because String.valueOf of that latitude is 0.0.
     */
    private String getLocationName(Double lat, Double lng) {

        String address = "";
        if (!String.valueOf(lng).equals("0.0") && !String.valueOf(lat).equals("0.0")){
            geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // At most one result is requested, and the lookup runs on the calling thread,
                // which here is the main thread inside the Retrofit callback.
                List<Address> addressList = geocoder.getFromLocation(
                        lat, lng, 1);
                if (addressList != null && !addressList.isEmpty()) {
                    address = addressList.get(0).getAddressLine(0);
                    Log.v("IGA", "Address_ac" + address);
                    Log.v("IGA", "Address" + address);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    /**
     * Only the back arrow is bound to this method; a tap finishes the activity.
     */
    @OnClick(R.id.back_arrow)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }
}
