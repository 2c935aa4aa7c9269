/*
 * Shows one customer order fetched from the server and lets the user cancel it, open tracking,
 * start editing, or save its pickup or drop address as a favourite. onCreate reads the customer id
 * from stored user details and the order id from the launching intent, and then starts the details
 * request. That request's callback fills the views and stores the first returned order in
 * orderDetails, which the favourites popup later reads for addresses and coordinates. Each server
 * call hides any progress dialog already up, shows a new one, and hides it again in both
 * callbacks. The radio buttons write fav_options, and the popup's add button reads it and derives
 * fav_name.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderListResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailsActivity extends AppCompatActivity {
    Activity activity;
    InternetHelper internetHelper;
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Validation validation;
    Context context;
    private SharedPreference sharedPreference;
    /**
     * user_customerid comes from the stored user details and customer_order_id from the intent
     * extra; both are sent with every request here, and the order id is also forwarded to the edit
     * and tracking flows.
     */
    String user_customerid="", customer_order_id="";
    @BindView(R.id.order_number_txt)
    TextView order_number_txt;
    @BindView(R.id.order_amount_txt)
    TextView order_amount_txt;
    @BindView(R.id.order_date_txt)
    TextView order_date_txt;
    @BindView(R.id.order_status_txt)
    TextView order_status_txt;
    @BindView(R.id.order_desc_txt)
    TextView order_desc_txt;
    @BindView(R.id.deliver_boy_nametxt)
    TextView deliver_boy_nametxt;
    @BindView(R.id.deliver_boy_mobiletxt)
    TextView deliver_boy_mobiletxt;
    @BindView(R.id.payment_type_txt)
    TextView payment_type_txt;
    @BindView(R.id.vehicle_type_txt)
    TextView vehicle_type_txt;
    @BindView(R.id.weight_txt)
    TextView weight_txt;
    @BindView(R.id.from_address_txt)
    TextView from_address_txt;
    @BindView(R.id.from_date_txt)
    TextView from_date_txt;
    @BindView(R.id.to_address_txt)
    TextView to_address_txt;
    @BindView(R.id.to_date_txt)
    TextView to_date_txt;
    @BindView(R.id.cancel_btn)
    TextView cancel_btn;
    @BindView(R.id.edit_btn)
    TextView edit_btn;
    @BindView(R.id.order_later_time_lay)
    LinearLayout order_later_time_lay;
    @BindView(R.id.driver_details_lay)
    LinearLayout driver_details_lay;
    @BindView(R.id.track_order_btn)
    Button track_order_btn;
    @BindView(R.id.add_to_favourite_pickup_icon)
    ImageView add_to_favourite_pickup_icon;
    @BindView(R.id.add_to_favourite_drop_icon)
    ImageView add_to_favourite_drop_icon;
    @BindView(R.id.contact_person_name_txt)
    TextView contact_person_name_txt;
    @BindView(R.id.contact_person_mobile_txt)
    TextView contact_person_mobile_txt;
    /**
     * Holds the favourites popup most recently shown; its cancel link and a "200" reply from the
     * favourites request both dismiss it through this field.
     */
    AlertDialog alert_dialog;
    /**
     * Holds the non-cancelable popup shown after a successful cancellation; its okay button
     * dismisses it through this field.
     */
    Dialog dialog;
    /**
     * Stays null until a details response with result code "200" arrives; only then do the popup's
     * address and coordinate reads have data.
     */
    OrderDetails orderDetails;
    /**
     * fav_options holds the label of the chosen radio button and fav_name the name sent with it;
     * both are cleared before each popup opens so an earlier choice is not reused.
     */
    String fav_options = "", fav_name = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout and the click handler below is attached.
        ButterKnife.bind(this);
        activity=this;
        context=getApplicationContext();
        validation = new Validation(activity);
        internetHelper = new InternetHelper(activity);
        // Connectivity is sampled once here for the first load; the favourites add button samples
        // it again when pressed.
        isInternetPresent = internetHelper.isConnectingToInternet();
        HashMap<String, String> userDetails = validation.getUserDetails();
        user_customerid = userDetails.get("customer_id");
        Intent intent = getIntent();
        if(intent != null){
            // If the extra is absent, getStringExtra yields null, replacing the empty default that
            // the requests would otherwise send.
            customer_order_id = intent.getStringExtra("customer_order_id");
        }
        // The edit button is hidden for every status, because no branch below shows it again; the
        // favourite icons stay hidden unless the status turns out to be "Delivered".
        edit_btn.setVisibility(View.GONE);
        add_to_favourite_pickup_icon.setVisibility(View.GONE);
        add_to_favourite_drop_icon.setVisibility(View.GONE);
        if (isInternetPresent) {
            order_details_service();
        } else {
            // No request is made offline, so every view keeps its layout default.
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }

    }

    /**
     * Fetches the order with the "SingleOrder" action as role "customer" and copies its fields
     * into the views. Any progress dialog already open is hidden first, so a repeated call never
     * stacks two.
     */
    private void order_details_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface=ApiService.getClient().create(ApiInterface.class);
        Call<OrderListResponse> call = apiInterface.order_details("SingleOrder","customer",user_customerid, customer_order_id);
        call.enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A non-2xx HTTP status ends here with the progress dialog hidden and no message
                // shown.
                if (response.isSuccessful()){
                    String resultcode= response.body().getResultcode();
                    String msg = response.body().getMessage();
                    // The server's own result code, carried as a string in the body, decides
                    // success separately from the HTTP status.
                    if (resultcode.equals("200")){
                        // Only the first order in the returned list is used; if two come back, the
                        // second is ignored.
                        orderDetails = response.body().getOrderDetails().get(0);
                        order_number_txt.setText(orderDetails.getOrderNo());
                        order_amount_txt.setText(String.valueOf(orderDetails.getTotalCharges()));
                        order_date_txt.setText(Validation.parseDateToddMMyyyyHHMMSS(orderDetails.getOrderDate()));
                        // Branches only set the status text and hide views, except "Delivered",
                        // which also shows the favourite icons; a status not listed leaves the
                        // layout's text and default visibility. For example, "OrderPlaced" and
                        // "Hold" both hide the driver block and the track button but keep cancel.
                        switch (orderDetails.getDeliveryStatus()){
                            case "Active":
                                order_status_txt.setText(R.string.accepted);
                                break;
                            case "OrderPlaced":
                                order_status_txt.setText(R.string.searching_for_courier);
                                driver_details_lay.setVisibility(View.GONE);
                                track_order_btn.setVisibility(View.GONE);
                                break;
                            case "go to pickup":
                                order_status_txt.setText(R.string.go_to_pickup);
                                break;
                            case "arrived at pickup":
                                order_status_txt.setText(R.string.arrived_at_pickup);
                                break;
                            case "Hold":
                                order_status_txt.setText(R.string.payment_failed);
                                driver_details_lay.setVisibility(View.GONE);
                                track_order_btn.setVisibility(View.GONE);
                                break;
                            case "start delivery":
                                order_status_txt.setText(R.string.start_delivery);
                                break;
                            case "arrived at drop":
                                order_status_txt.setText(R.string.arrived_at_drop);
                                break;
                            // This is the only status that reveals the favourite icons, and it
                            // removes the cancel button.
                            case "Delivered":
                                order_status_txt.setText(R.string.delivered_status);
                                add_to_favourite_pickup_icon.setVisibility(View.VISIBLE);
                                add_to_favourite_drop_icon.setVisibility(View.VISIBLE);
                                cancel_btn.setVisibility(View.GONE);
                                break;
                            // A cancelled order hides every action that needs a live order:
                            // cancel, tracking and driver details.
                            case "Cancel":
                                order_status_txt.setText(R.string.cancelled);
                                cancel_btn.setVisibility(View.GONE);
                                track_order_btn.setVisibility(View.GONE);
                                driver_details_lay.setVisibility(View.GONE);
                                break;
                        }
                        order_desc_txt.setText(orderDetails.getGoodsDesc());
                        deliver_boy_nametxt.setText(orderDetails.getDriverName());
                        deliver_boy_mobiletxt.setText(orderDetails.getDriver_mobile_no());
                        // One literal payment type is replaced by the localized online-payment
                        // string; any other value is shown as received.
                        if (orderDetails.getPaymentType().equals("senangpay"))
                            payment_type_txt.setText(R.string.online_payment);
                        else
                            payment_type_txt.setText(orderDetails.getPaymentType());
                        vehicle_type_txt.setText(orderDetails.getVehicleType());
                        weight_txt.setText(orderDetails.getGoodsWeight());
                        from_address_txt.setText(orderDetails.getFromAddress());
                        // Pickup and drop times go through the formatter without seconds, unlike
                        // the order date above.
                        from_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(orderDetails.getPickupFromTime()));
                        to_address_txt.setText(orderDetails.getToAddress());
                        to_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(orderDetails.getDropFromTime()));
                        contact_person_name_txt.setText(orderDetails.getToContactPerson());
                        contact_person_mobile_txt.setText(orderDetails.getToContactMobile());
                    } else {
                        Validation.toast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // Every transport failure, whatever its cause, is reported with the no-internet
                // message.
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });
    }

    /**
     * One handler serves six views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.back_arrow, R.id.cancel_btn, R.id.edit_btn, R.id.add_to_favourite_pickup_icon,
            R.id.add_to_favourite_drop_icon, R.id.track_order_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                cancel_order_service();
                break;
            case R.id.edit_btn:
                // Edit mode is recorded both in shared preferences, along with the order id, and
                // as an intent extra; finish() then removes this screen so back does not return to
                // it.
                SharedHelper.putkey(activity, "order_type", "edit");
                SharedHelper.putkey(activity, "customer_order_id", customer_order_id);
                Intent main_intent = new Intent(activity, MainActivity.class);
                main_intent.putExtra("customer_order_type", "edit");
                activity.startActivity(main_intent);
                finish();
                break;
            case R.id.add_to_favourite_pickup_icon:
                // Resetting before the popup opens means the add button rejects the attempt until
                // a radio button is picked again.
                fav_options = "";
                fav_name = "";
                add_to_favourites_popup("pickup");
                break;
            case R.id.add_to_favourite_drop_icon:
                fav_options = "";
                fav_name = "";
                add_to_favourites_popup("drop");
                break;
            case R.id.back_arrow:
                finish();
                break;
            case R.id.track_order_btn:
                // Tracking receives the same order id that loaded this screen; this screen stays
                // open beneath it.
                Intent track_intent = new Intent(activity, TrackOrderActivity.class);
                track_intent.putExtra("customer_order_id", customer_order_id);
                activity.startActivity(track_intent);
                break;
        }
    }

    /**
     * Builds the favourite popup for one address; "pickup" selects the from-address and
     * coordinates, and any other value selects the to-address.
     */
    private void add_to_favourites_popup(String address_type) {
        View alertLayout = activity.getLayoutInflater().inflate(R.layout.add_favourite_layout, null);
        TextView add_to_favourites_btn=alertLayout.findViewById(R.id.add_to_favourites_btn);
        TextView cancel_txt = alertLayout.findViewById(R.id.cancel_txt);
        EditText favourite_loc_name_edt = alertLayout.findViewById(R.id.favourite_loc_name_edt);
        TextView address_name_txt = alertLayout.findViewById(R.id.address_name_txt);
        RadioButton radio_btn1 = alertLayout.findViewById(R.id.radio1);
        RadioButton radio_btn2 = alertLayout.findViewById(R.id.radio2);
        RadioButton radio_btn3 = alertLayout.findViewById(R.id.radio3);
        // The free-text name field starts hidden and is shown only when the third radio button is
        // chosen.
        favourite_loc_name_edt.setVisibility(View.GONE);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(alertLayout);

        radio_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favourite_loc_name_edt.setVisibility(View.VISIBLE);
                // The option stored is the button's displayed label, so the value sent to the
                // server follows the layout text.
                fav_options = String.valueOf(radio_btn3.getText());
            }
        });
        radio_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favourite_loc_name_edt.setVisibility(View.GONE);
                fav_options = String.valueOf(radio_btn2.getText());
            }
        });
        radio_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favourite_loc_name_edt.setVisibility(View.GONE);
                fav_options = String.valueOf(radio_btn1.getText());
            }
        });
        if(address_type.equals("pickup"))
            address_name_txt.setText(orderDetails.getFromAddress());
        else
            address_name_txt.setText(orderDetails.getToAddress());

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_dialog.dismiss();
            }
        });
        add_to_favourites_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the label "Other" takes its name from the text field; any other label is
                // sent as both option and name.
                if(fav_options.equals("Other"))
                    fav_name = favourite_loc_name_edt.getText().toString();
                else
                    fav_name = fav_options;
                // Checks run in order: no option chosen first, then an empty name, which for
                // "Other" means the text field was left blank. Only one toast is shown per press.
                boolean validationError = false;
                if (fav_options.equals("")) {
                    validationError = true;
                    Validation.toast(activity, getString(R.string.select_favourite_type));
                } else if (fav_name.equals("")) {
                    validationError = true;
                    Validation.toast(activity, getString(R.string.enter_favourite_name));
                }
                if (!validationError) {
                    // Connectivity is re-sampled at press time, since the value from onCreate may
                    // be stale.
                    isInternetPresent = internetHelper.isConnectingToInternet();
                    if (isInternetPresent) {
                        if(address_type.equals("pickup")){
                            // Coordinates are passed as the strings held in the order, without
                            // conversion.
                            addto_favourites_service(orderDetails.getFromAddress(), orderDetails.getFrom_latitude(),
                                    orderDetails.getFrom_longitude(), fav_options, fav_name);
                        }else {
                            addto_favourites_service(orderDetails.getToAddress(), orderDetails.getTo_latitude(),
                                    orderDetails.getTo_longitude(), fav_options, fav_name);
                        }
                    } else {
                        Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                    }
                }
            }
        });
        // The field is assigned before any listener can fire; the cancel listener and the request
        // callback read alert_dialog when they run, not when they are created.
        alert_dialog = alert.create();
        alert_dialog.show();
        // The window resizes for the keyboard and asks for it to be shown; the transparent
        // background leaves only the inflated layout's own styling visible.
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sends the "remove" action for this order as role "customer"; a "200" result opens the
     * success popup, and any other result toasts the server message.
     */
    private void cancel_order_service() {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface=ApiService.getClient().create(ApiInterface.class);
        // The argument order here puts the order id before the customer id, the reverse of the
        // details request.
        Call<CommonResponse> call = apiInterface.cancel_order("remove", customer_order_id,
                user_customerid, "customer");
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // As with the details request, a non-2xx HTTP status ends silently after the
                // progress dialog is hidden.
                if (response.isSuccessful()){
                    String resultcode= response.body().getResultcode();
                    String msg = response.body().getMessage();
                    if (resultcode.equals("200")){
                        cancel_message_popup();
                    } else {
                        Validation.toast(activity, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });
    }

    /**
     * Shows the cancellation message in a popup that only its okay button can close; that button
     * opens MainActivity and finishes this screen, so the cancelled order is not left on the back
     * stack.
     */
    public void cancel_message_popup() {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_success_popup);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and touches outside the popup do not close it, which forces the okay path.
        dialog.setCancelable(false);
        TextView success_txt = dialog.findViewById(R.id.success_txt);
        TextView okay_txt = dialog.findViewById(R.id.okay_txt);
        success_txt.setText(R.string.cancel_msg);
        okay_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, MainActivity.class));
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Saves one address as a favourite with the "AddFavouriteLocation" action, sending the
     * customer id, coordinates, address text, name and option label.
     */
    private void addto_favourites_service(String address, String latitude, String longitude, String favOptions, String favName) {
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface=ApiService.getClient().create(ApiInterface.class);
        Call<CommonResponse> call = apiInterface.add_to_favourites_address("AddFavouriteLocation", user_customerid,
                latitude, longitude, address, favName, favOptions);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()){
                    String resultcode= response.body().getResultcode();
                    String msg = response.body().getMessage();
                    // The popup closes only on "200", but the server message is toasted in both
                    // cases, so a rejected save leaves the popup open with its choices for another
                    // try.
                    if (resultcode.equals("200")){
                        alert_dialog.dismiss();
                    }
                    Validation.toast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                // A failed request leaves the favourites popup open, because only a "200" reply
                // dismisses it.
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });
    }
}
