/*
 * Collects a delivery order on one screen and sends it to the server through ApiInterface calls
 * run with Retrofit's enqueue. onCreateView binds the views, fills the fixed goods and weight
 * lists, starts the vehicle-type, favourite and balance requests, and then either loads an
 * existing group order (edit) or starts a new order with one drop row. Taps, spinners and
 * onActivityResult write each choice into String and double fields. The calculate button validates
 * those fields, getdrop_details_data turns the AddDropLocationAdapter rows into request models,
 * the price request opens a dialog, and that dialog creates or updates the order before opening
 * payment or the main screen.
 */
package com.valvotor.efinair_customer.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.MainActivity;
import com.valvotor.efinair_customer.activity.PaymentActivity;
import com.valvotor.efinair_customer.activity.PickUpDropLocateOnMapActivity;
import com.valvotor.efinair_customer.adapter.AddDropLocationAdapter;
import com.valvotor.efinair_customer.adapter.FavouriteListAdapter;
import com.valvotor.efinair_customer.adapter.GoodsItemWeightAdapter;
import com.valvotor.efinair_customer.adapter.PackageAdapter;
import com.valvotor.efinair_customer.adapter.VehicleTypesAdapter;
import com.valvotor.efinair_customer.helperclass.ClickListener;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.RecycleAddrTouchListener;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.CalculateOrderPriceRes.CalculateOrderPriceResponse;
import com.valvotor.efinair_customer.model.CalculateOrderPriceRes.OrderPrice;
import com.valvotor.efinair_customer.model.CommonResponse;
import com.valvotor.efinair_customer.model.DropAddressDetails;
import com.valvotor.efinair_customer.model.EzipayBalanceRes.EzipayBalanceResponse;
import com.valvotor.efinair_customer.model.FavouriteLocationRes.FavouriteLocation;
import com.valvotor.efinair_customer.model.FavouriteLocationRes.FavouriteLocationResponse;
import com.valvotor.efinair_customer.model.OrderDropDetails;
import com.valvotor.efinair_customer.model.OrderMultiDropDetails;
import com.valvotor.efinair_customer.model.OrderPickupDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderListResponse;
import com.valvotor.efinair_customer.model.VehicleTypesRes.VehicleTypes;
import com.valvotor.efinair_customer.model.VehicleTypesRes.VehicleTypesResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;
import com.valvotor.efinair_customer.sharedPreference.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateNewOrderFragment extends Fragment {

    Activity activity;
    Context context;
    private SharedPreference sharedPreference;
    View view;
    ApiInterface apiInterface;
    Validation validation;
    /**
     * Set in onCreateView and refreshed just before the calculate step. When it is false at start,
     * none of the startup requests run and the date and time spinners get no lists.
     */
    boolean isInternetPresent = false;
    InternetHelper internetHelper;
    VehicleTypesAdapter vehicleTypesAdapter;
    GoodsItemWeightAdapter goodsItemWeightAdapter;
    String[] permission;

    @BindView(R.id.delivery_now_btn)
    TextView delivery_now_btn;
    @BindView(R.id.scheduled_delivery_btn)
    TextView scheduled_delivery_btn;

    @BindView(R.id.pickup_address_edt)
    TextView pickup_address_edt;
    @BindView(R.id.pickup_address_details_edt)
    EditText pickup_address_details_edt;
    @BindView(R.id.pickup_date_spinner)
    Spinner pickup_date_spinner;
    @BindView(R.id.pickup_fromtime_spin)
    Spinner pickup_fromtime_spin;
    @BindView(R.id.pickup_totime_spin)
    Spinner pickup_totime_spin;
    /**
     * Pickup dates from Validation.date_array. The pickup date spinner's adapter wraps this list,
     * so a selected position indexes it directly.
     */
    ArrayList<String> arrayList_date = new ArrayList<>();
    /**
     * Dates offered to drop rows. It starts as a copy of the pickup dates, is cut to the selected
     * pickup date onward each time the date spinner changes, and is then handed to
     * AddDropLocationAdapter.
     */
    ArrayList<String> arrayList_todate = new ArrayList<>();
    /**
     * Pickup from-time choices. Every fill puts the literal "anytime" at position 0 and half-hour
     * slots after it, so a spinner position maps one to one onto this list.
     */
    ArrayList<String> arrayList_fromtime = new ArrayList<>();
    /**
     * Pickup to-time choices in the same shape. Choosing a from-time rebuilds this list from the
     * from-time list, so it offers only slots after that one.
     */
    ArrayList<String> arrayList_totime = new ArrayList<>();
    /**
     * Goods labels shown as chips. A tap copies the label at the tapped position into
     * goods_desc_txt.
     */
    ArrayList<String> arrayList_goods = new ArrayList<>();
    /**
     * Weight labels for the chosen vehicle. The goods_weight_* methods clear and refill it, and
     * the tapped label itself, not an id, becomes goods_item_weight_str.
     */
    ArrayList<String> arrayList_itemWeight = new ArrayList<>();
    /**
     * Favourite addresses from favourite_listService, shown by favourite_location_popup, where a
     * tap position indexes this list.
     */
    ArrayList<FavouriteLocation> arrayList_favourite_loc = new ArrayList<>();
    /**
     * Vehicle types from the server, filled from the same returned list as the adapter's items so
     * that a tap position can index it.
     */
    ArrayList<VehicleTypes> arrayList_vehicle_type = new ArrayList<>();

    @BindView(R.id.item_weight_edt)
    EditText item_weight_edt;
    @BindView(R.id.goods_desc_txt)
    EditText goods_desc_txt;
    @BindView(R.id.deliver_remarks_edt)
    EditText deliver_remarks_edt;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Drop-point rows. Its retrieveData() list is what getdrop_details_data validates and sends.
     * It also receives the to-date list, the delivery mode and the picked addresses or contacts
     * from this fragment.
     */
    AddDropLocationAdapter addDropLocationAdapter;
    ArrayList<String> arrayList_droplay = new ArrayList<>();
    @BindView(R.id.pickup_delivery_time_lay)
    LinearLayout pickup_delivery_time_lay;
    @BindView(R.id.add_delivery_point_btn)
    TextView add_delivery_point_btn;
    @BindView(R.id.pickup_star_icon)
    ImageView pickup_star_icon;

    @BindView(R.id.vehicle_type_recyclerview)
    RecyclerView vehicle_type_recyclerview;
    @BindView(R.id.goods_recyclerview)
    RecyclerView goods_recyclerview;
    @BindView(R.id.item_weight_recyclerview)
    RecyclerView item_weight_recyclerview;
    @BindView(R.id.locate_onmap_pickup)
    ImageView locate_onmap_pickup;

    @BindView(R.id.deliver_type_lay)
    LinearLayout deliver_type_lay;

    @BindView(R.id.heading_txt)
    TextView heading_txt;

    @BindView(R.id.pay_online_btn)
    TextView pay_online_btn;
    @BindView(R.id.pay_ezipay_btn)
    TextView pay_ezipay_btn;
    @BindView(R.id.payment_lay)
    LinearLayout payment_lay;

    /**
     * Pickup coordinates. They stay 0.0 until an address comes from autocomplete, the map screen,
     * a favourite or a loaded order, and getdrop_details_data sends them as strings.
     */
    double picUpLat = 0.0, picUpLng = 0.0;
    /**
     * Logged-in customer id and mobile from Validation.getUserDetails. A mobile of "-1" or ""
     * opens the number and OTP popups and holds back the calculate button until verification
     * stores a number here.
     */
    String user_customerid = "", user_customer_mobile = "";
    /**
     * Shared by the mobile-number popup and the OTP popup. Each popup method overwrites it, so the
     * dismiss calls in the request callbacks close whichever popup was opened last.
     */
    Dialog dialog;

    /**
     * Shared by the favourite popup and the price popup. The create and update callbacks dismiss
     * it, which closes the price popup because that popup is the last one assigned before those
     * requests.
     */
    AlertDialog alert_dialog;

    /**
     * Request fields. delivery_status_str is "Now" or "Later" and drives the time checks, and
     * delivery_later_str mirrors it as "no" or "yes". is_multiple_drop_str is "no" for one drop
     * row and "Yes" otherwise. declared_amount_str is only ever sent as "0". An
     * order_new_edit_type of "edit" switches the screen and the submit call to updating an order.
     */
    String pickup_location_str = "", pickup_address_details_str = "", pickup_date_str = "", pickup_from_time_str = "", pickup__to_time_str = "", vehicle_type_str = "",
            goods_item_weight_str = "", delivery_status_str = "Now", goods_description_str = "", deliver_remarks_str = "", declared_amount_str = "0",
            is_multiple_drop_str = "", delivery_later_str = "", country_id = "", order_new_edit_type = "";

    /**
     * customer_order_id is read from SharedHelper in edit mode and names the order to load and
     * update. payment_type_str holds the value set by the two payment buttons and starts on the
     * online one. group_order_no is filled from a loaded order.
     */
    String customer_order_id = "", payment_type_str = "senangpay", group_order_no = "";
    /**
     * Balance as text. It holds the cached shared-preference value at first and the server value
     * once get_ezipay_balance_service answers. The price popup shows it and parses it to compare
     * with the total.
     */
    String user_ezipay_balance = "";

    /**
     * These codes must stay distinct, because onActivityResult and favourite_location_popup choose
     * the target by this value alone. In this file the two favourite codes are not passed to
     * startActivityForResult. They are compared inside favourite_location_popup to decide whether
     * a tapped favourite fills the pickup or a drop row.
     */
    private static final int REQUEST_PICKUP_AUTOCOMPLETE_LOC = 100,
            REQUEST_PICKUP_LOC_ON_MAP = 110,
            REQUEST_PICKUP_FAVOURITE_ADDRESS = 120,
            REQUEST_DROP_AUTOCOMPLETE_LOC = 200,
            REQUEST_DROP_LOC_ON_MAP = 210,
            REQUEST_DROP_FAVOURITE_ADDRESS = 220,
            REQUEST_DROP_ADDRESS_CONTACT = 230;


    /**
     * Order matters here. Views are bound first, Places is initialized before any autocomplete
     * intent is built, and the vehicle adapter exists before getvehicle_typeService fills it or an
     * edit load selects a row. The startup requests run only when online. The edit-or-new branch
     * then decides whether drop rows come from the server or start as one empty row. The three
     * touch listeners are added last and only read their lists by position.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_create_new_order, container, false);
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();

        // check internet is present or not
        internetHelper = new InternetHelper(activity);
        // Checked once here, and the value gates the block of startup requests and spinner setup
        // below.
        isInternetPresent = internetHelper.isConnectingToInternet();

        validation = new Validation(activity);
        sharedPreference = new SharedPreference(getContext());

        // The map from Validation.getUserDetails is read by the keys customer_id and
        // customer_mobile, and both values are used as they are by the OTP and order requests.
        HashMap<String, String> user = validation.getUserDetails();
        // ID
        user_customerid = user.get("customer_id");
        // Mobile
        user_customer_mobile = user.get("customer_mobile");
        // country_id later limits the pickup autocomplete to one country through setCountry.
        // user_ezipay_balance starts from the last cached balance, so the price popup has a value
        // before the balance request returns.
        country_id = SharedHelper.getkey(context, "country_id");
        user_ezipay_balance = sharedPreference.getString("ezipay_balance");

        // Initialize the SDK
        Places.initialize(activity, getResources().getString(R.string.google_maps_key));

        // The default weight options match the bike list in goods_weight_bike, so the weight row
        // has entries before any vehicle is tapped.
        arrayList_itemWeight.clear();
        arrayList_itemWeight.add(getString(R.string.up_to_5_kg));
        arrayList_itemWeight.add(getString(R.string.up_to_10_kg));
        arrayList_itemWeight.add(getString(R.string.up_to_15_kg));

        // goods_item fills the goods chips and sets their adapter, and goods_item_weight attaches
        // a weight adapter over the list just filled.
        goods_item();
        goods_item_weight();

        // The adapter starts on the still-empty vehicle list, and getvehicle_typeService later
        // fills both this list and the adapter.
        vehicle_type_recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        vehicleTypesAdapter = new VehicleTypesAdapter(activity, arrayList_vehicle_type);
        vehicle_type_recyclerview.setAdapter(vehicleTypesAdapter);

        if (isInternetPresent) {

            // A missing number ("-1" or empty) opens the non-cancelable number popup at once,
            // while the other requests are still being started.
            if (user_customer_mobile.equals("-1") || user_customer_mobile.equals("")) {
                get_mobile_number_popup();
            }
            // get_ezipay_balance_service
            get_ezipay_balance_service();

            // Both date lists start identical. arrayList_todate is the one the date spinner later
            // trims and hands to drop rows.
            arrayList_date.addAll(Validation.date_array());
            arrayList_todate.addAll(Validation.date_array());
            loadPickupDateSpinner();

            // Each time list starts with "anytime", followed by the half-hour slots that
            // Validation builds from the current hour and minute. This matches the date spinner's
            // position 0, which builds the lists the same way.
            arrayList_fromtime.clear();
            arrayList_fromtime.add("anytime");
            arrayList_fromtime.addAll(Validation.time_30_interval_array(Validation.today_time_HH(), Validation.today_time_mm()));
            loadPickupFromtimeSpinner();

            arrayList_totime.clear();
            arrayList_totime.add("anytime");
            arrayList_totime.addAll(Validation.time_30_interval_array(Validation.today_time_HH(), Validation.today_time_mm()));
            loadPickupTotimeSpinner();

            // These two requests and the balance request above each hide and reopen the one
            // CustomDialog progress dialog, so whichever response or failure arrives first hides
            // it.
            getvehicle_typeService();
            favourite_listService();


        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }


        // The drop adapter receives this fragment and arrayList_droplay. It is created before any
        // drop row is added, because addDropPoint and the order loads both call into it.
        recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        addDropLocationAdapter = new AddDropLocationAdapter(activity, CreateNewOrderFragment.this, arrayList_droplay);
        recyclerview.setAdapter(addDropLocationAdapter);


        // order_type decides the mode. "edit" hides the delivery-type layout and loads the group
        // order named by customer_order_id, with its rows in Later mode. Any other value starts a
        // new order.
        order_new_edit_type = SharedHelper.getkey(activity, "order_type");
        if (order_new_edit_type.equals("edit")) {
            heading_txt.setText(R.string.edit_order);
            deliver_type_lay.setVisibility(View.GONE);
            customer_order_id = SharedHelper.getkey(activity, "customer_order_id");

            // get_grouporder_details_service
            get_grouporder_details_service();

        } else {

            // deliver_now_showHide sets delivery_status_str to "Now" before addDropPoint reads it,
            // so the first row is created in Now mode.
            deliver_now_showHide();

            // initial one drop add
            addDropPoint();

        }


        // A tap's position indexes arrayList_vehicle_type, and ids 1, 2 and 3 pick the bike, car
        // and lorry weight lists and set vehicle_type_str. For example, a row with id 2 sets
        // vehicle_type_str to "2", clears the chosen weight and offers the two car weights. Any
        // other id leaves vehicle_type_str and the weights as they were. The size check skips taps
        // made before the list has loaded.
        vehicle_type_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, vehicle_type_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (arrayList_vehicle_type.size() != 0) {
                    VehicleTypes vehicledata = arrayList_vehicle_type.get(position);

                    if (vehicledata.getVehicleTypeId() == 1) {
                        // bike
                        goods_weight_bike(String.valueOf(vehicledata.getVehicleTypeId()));
                    }
                    if (vehicledata.getVehicleTypeId() == 2) {
                        // car
                        goods_weight_car(String.valueOf(vehicledata.getVehicleTypeId()));
                    }
                    if (vehicledata.getVehicleTypeId() == 3) {
                        // lorry
                        goods_weight_lorry(String.valueOf(vehicledata.getVehicleTypeId()));
                    }
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
            }
        }));

        // The tapped goods label only pre-fills goods_desc_txt. The calculate button reads the
        // text box, so any edit the user makes after the tap is what gets sent.
        goods_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, goods_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (arrayList_goods.size() != 0) {
                    goods_desc_txt.setText(arrayList_goods.get(position).toString());
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
            }
        }));


        // Stores the tapped weight label as goods_item_weight_str. The calculate button requires
        // this value to be non-empty and sends it unchanged.
        item_weight_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, item_weight_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (arrayList_itemWeight.size() != 0) {
                    goods_item_weight_str = arrayList_itemWeight.get(position).toString();
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
            }
        }));

        return view;

    }

    /**
     * Switches the weight options to the bike set. It records the vehicle id, clears any chosen
     * weight so a weight from another vehicle cannot be sent, shows the chip row instead of
     * item_weight_edt, refills the list and rebuilds its adapter. After this, the calculate button
     * refuses until a weight chip is tapped.
     */
    private void goods_weight_bike(String bike_id) {
        vehicle_type_str = bike_id;
        goods_item_weight_str = "";
        item_weight_recyclerview.setVisibility(View.VISIBLE);
        item_weight_edt.setVisibility(View.GONE);
        arrayList_itemWeight.clear();
        arrayList_itemWeight.add(getString(R.string.up_to_5_kg));
        arrayList_itemWeight.add(getString(R.string.up_to_10_kg));
        arrayList_itemWeight.add(getString(R.string.up_to_15_kg));
        goods_item_weight();
    }

    /**
     * Same steps as goods_weight_bike, with the two car weights.
     */
    private void goods_weight_car(String car_id) {
        vehicle_type_str = String.valueOf(car_id);
        goods_item_weight_str = "";
        item_weight_recyclerview.setVisibility(View.VISIBLE);
        item_weight_edt.setVisibility(View.GONE);
        arrayList_itemWeight.clear();
        arrayList_itemWeight.add(getString(R.string.up_to_50_kg));
        arrayList_itemWeight.add(getString(R.string.up_to_70_kg));
        goods_item_weight();
    }

    /**
     * Same steps as goods_weight_bike, with a single lorry option.
     */
    private void goods_weight_lorry(String lorry_id) {
        vehicle_type_str = String.valueOf(lorry_id);
        goods_item_weight_str = "";
        item_weight_recyclerview.setVisibility(View.VISIBLE);
        item_weight_edt.setVisibility(View.GONE);
        arrayList_itemWeight.clear();
        arrayList_itemWeight.add(getString(R.string.i_ton_lorry));
        goods_item_weight();
    }

    /**
     * Fills the six fixed goods labels and attaches a horizontal PackageAdapter over them. It is
     * called once, from onCreateView.
     */
    private void goods_item() {
        arrayList_goods.clear();
        arrayList_goods.add(getString(R.string.document));
        arrayList_goods.add(getString(R.string.food_and_beverages));
        arrayList_goods.add(getString(R.string.gift));
        arrayList_goods.add(getString(R.string.parcel));
        arrayList_goods.add(getString(R.string.cake));
        arrayList_goods.add(getString(R.string.groceries));
        // PackageAdapter
        goods_recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        goods_recyclerview.setAdapter(new PackageAdapter(activity, arrayList_goods));
    }


    /**
     * Replaces the weight adapter with a new GoodsItemWeightAdapter over arrayList_itemWeight, so
     * the rows match the list just refilled. goodsItemWeightAdapter then refers to this new
     * adapter, which is the one later asked to highlight a loaded weight.
     */
    private void goods_item_weight() {
        item_weight_recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        goodsItemWeightAdapter = new GoodsItemWeightAdapter(activity, arrayList_itemWeight);
        item_weight_recyclerview.setAdapter(goodsItemWeightAdapter);
    }

    /**
     * Non-cancelable popup that asks for a mobile number. Submitting an empty box shows a toast
     * and keeps the popup open, and any other text goes to
     * sendOTP_tocustomer_mobile_number_service. Apart from that request's callback, the cancel
     * icon is the only way to close it. It is stored in dialog so the callback can close it.
     */
    public void get_mobile_number_popup() {
        // custom dialog
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.layout_get_mobilenumber_popup);
        // below line is use to set transparent background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        TextView submit_txt = dialog.findViewById(R.id.submit_txt);
        ImageView cancel_btn = dialog.findViewById(R.id.cancel_btn);

        EditText mobile_edt = dialog.findViewById(R.id.mobile_edt);

        submit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mobile_edt.getText().toString().equals("")) {
                    Validation.toast(activity, getString(R.string.enter_mobile_number));
                } else {
                    // sendOTP_tocustomer_mobile_number_service
                    sendOTP_tocustomer_mobile_number_service(mobile_edt.getText().toString());
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show(); //for showing the dialog
    }


    /**
     * Asks the server to send an OTP to the number for this customer. On any HTTP-successful
     * reply, the number popup closes and the OTP popup opens for the same number. A result code
     * other than "200" also shows the server's message. A failed call or an unsuccessful HTTP
     * status only hides the progress dialog and leaves the number popup open.
     */
    private void sendOTP_tocustomer_mobile_number_service(String mobile_str) {

        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<CommonResponse> call = apiInterface.sendOTP_for_add_mobile_number("sendotp",mobile_str, user_customerid);

        call.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        dialog.dismiss();
                        registration_verification_popup(mobile_str);

                    } else {

                        dialog.dismiss();
                        registration_verification_popup(mobile_str);
                        Validation.toast(activity, message);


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

    /**
     * Non-cancelable OTP popup that reuses dialog. Cancel closes it and reopens the number popup
     * so another number can be entered. Submitting an empty OTP shows a toast; otherwise
     * mobileOTPverificationService checks the code against the same number.
     */
    public void registration_verification_popup(String mobile_str) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.register_verification_layout);
        // below line is use to set transparent background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        TextView submit_txt = dialog.findViewById(R.id.submit_txt);
        TextView mobile_number_txt = dialog.findViewById(R.id.mobile_number_txt);
        ImageView cancel_btn = dialog.findViewById(R.id.cancel_btn);
        EditText edt_otp = dialog.findViewById(R.id.edt_otp);

        // With mobile_str 0123456789, the text is the otp_is_sent_to string, two spaces,
        // 0123456789, a full stop and a space, then the please_verify string.
        String text = getString(R.string.otp_is_sent_to) + "  " + mobile_str +". "+getString(R.string.please_verify_it_by_entering_otp);
        mobile_number_txt.setText(text);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                get_mobile_number_popup();
            }
        });


        submit_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (edt_otp.getText().toString().equals("")) {
                    Validation.toast(activity, getString(R.string.fill_the_otp));
                } else {
                    // mobileOTPverificationService
                    mobileOTPverificationService(edt_otp.getText().toString(), mobile_str);

                }

            }
        });

        dialog.show(); //for showing the dialog
    }

    //customer mobile OTP verification code process
    private void mobileOTPverificationService(String otp_str, String mobile_str) {

        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<CommonResponse> call = apiInterface.verifyOTP("verifymobile",mobile_str, user_customerid, otp_str);

        // Sends the OTP together with the number and customer id. A "200" result closes the OTP
        // popup, shows the server message and stores the number in user_customer_mobile, which
        // lets the calculate button proceed in this fragment; this method writes the number to no
        // other store. Any other result shows the cannot-place-order toast and keeps the popup
        // open for another try.
        call.enqueue(new Callback<CommonResponse>() {

            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {


                        dialog.dismiss();

                        Validation.toast(activity, message);
                        user_customer_mobile = mobile_str;

                    } else {

                        Validation.toast(activity, getString(R.string.your_are_not_able_to_place_the_order));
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

    // get single order details from customer order id
    private void get_single_order_details_service() {

        // Loads one order by customer_order_id and fills the form from it. It switches to Later
        // mode with the timer shown and the add-drop button hidden, then fills the pickup address
        // and coordinates, vehicle, weight, goods text and remarks, and one Later-mode drop row
        // built from the order's destination fields.
        delivery_status_str = "Later";
        // show timer part
        pickup_delivery_time_lay.setVisibility(View.VISIBLE);
        // hide add delivery point button
        add_delivery_point_btn.setVisibility(View.GONE);


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<OrderListResponse> call = apiInterface.order_details("SingleOrder", "customer",user_customerid, customer_order_id);

        call.enqueue(new Callback<OrderListResponse>() {

            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        OrderDetails orderDetails = response.body().getOrderDetails().get(0);

                        group_order_no = orderDetails.getGroupOrderNo();

                        pickup_address_edt.setText(orderDetails.getFromAddress());
                        pickup_location_str = orderDetails.getFromAddress();

                        picUpLng = Double.parseDouble(orderDetails.getFrom_longitude());
                        picUpLat = Double.parseDouble(orderDetails.getFrom_latitude());

                        pickup_address_details_edt.setText(Validation.nullvalue(orderDetails.getFrom_landmark()));
                        if (orderDetails.getVehicleTypeId() != null) {
                            // Vehicle rows are selected by id minus one, which depends on the
                            // loaded vehicle list being ordered by id starting at 1. For example,
                            // id 3 selects position 2.
                            vehicleTypesAdapter.vehicle_type_select(orderDetails.getVehicleTypeId() - 1);

                            if (orderDetails.getVehicleTypeId() == 1) {
                                // bike
                                goods_weight_bike(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                            if (orderDetails.getVehicleTypeId() == 2) {
                                // car
                                goods_weight_car(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                            if (orderDetails.getVehicleTypeId() == 3) {
                                // lorry
                                goods_weight_lorry(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                        }


                        vehicle_type_str = String.valueOf(orderDetails.getVehicleTypeId());

                        // The goods_weight_* call above reset goods_item_weight_str to "". The
                        // weight is therefore restored from the order here and highlighted on the
                        // adapter that call rebuilt; moving these lines above that call would lose
                        // the weight.
                        goods_item_weight_str = Validation.nullvalue(orderDetails.getGoodsWeight());
                        goodsItemWeightAdapter.goods_weight_highlight(goods_item_weight_str);


                        goods_desc_txt.setText(Validation.nullvalue(orderDetails.getGoodsDesc()));
                        deliver_remarks_edt.setText(Validation.nullvalue(orderDetails.getSplRemarks()));


                        DropAddressDetails dropAddressDetails = new DropAddressDetails();
                        dropAddressDetails.setAddress(orderDetails.getToAddress());
                        dropAddressDetails.setAddress_details(Validation.nullvalue(orderDetails.getTo_landmark()));
                        dropAddressDetails.setContact_person(orderDetails.getToContactPerson());
                        dropAddressDetails.setContact_number(orderDetails.getToContactMobile());
                        dropAddressDetails.setLatitude(orderDetails.getTo_latitude());
                        dropAddressDetails.setLongitude(orderDetails.getTo_longitude());
                        // The single drop row is added in Later mode with the current to-date
                        // list, because this load has set delivery_status_str to "Later".
                        addDropLocationAdapter.addItemMore_with_data("Later", arrayList_todate, dropAddressDetails);

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    // get group order details from group order id in edit order case only
    private void get_grouporder_details_service() {

        // Edit-mode load, switched to Later before the request so that the rows added on response
        // and the later validation follow the scheduled rules. Each OrderDetails returned is one
        // drop of the group order. Pickup, vehicle, weight, goods text and remarks come from the
        // first element, and the loop adds one drop row per element, the first included. For
        // example, three entries give three rows, which getdrop_details_data later reports as
        // multiple drops.
        delivery_status_str = "Later";
        delivery_later_str = "yes";
        // show timer part
        pickup_delivery_time_lay.setVisibility(View.VISIBLE);


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<OrderListResponse> call = apiInterface.get_group_order_details("editorder", customer_order_id);

        call.enqueue(new Callback<OrderListResponse>() {

            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        List<OrderDetails> list = response.body().getOrderDetails();
                        // A "200" result must carry at least one entry, because element 0 is read
                        // without a size check.
                        OrderDetails orderDetails = list.get(0);

                        group_order_no = orderDetails.getGroupOrderNo();

                        pickup_address_edt.setText(orderDetails.getFromAddress());
                        pickup_location_str = orderDetails.getFromAddress();

                        picUpLng = Double.parseDouble(orderDetails.getFrom_longitude());
                        picUpLat = Double.parseDouble(orderDetails.getFrom_latitude());

                        pickup_address_details_edt.setText(Validation.nullvalue(orderDetails.getFrom_landmark()));

                        // Same id-minus-one vehicle selection and weight restore as the
                        // single-order load.
                        if (orderDetails.getVehicleTypeId() != null) {
                            vehicleTypesAdapter.vehicle_type_select(orderDetails.getVehicleTypeId() - 1);

                            if (orderDetails.getVehicleTypeId() == 1) {
                                // bike
                                goods_weight_bike(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                            if (orderDetails.getVehicleTypeId() == 2) {
                                // car
                                goods_weight_car(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                            if (orderDetails.getVehicleTypeId() == 3) {
                                // lorry
                                goods_weight_lorry(String.valueOf(orderDetails.getVehicleTypeId()));
                                // select weight layout
                                goodsItemWeightAdapter.goods_weight_highlight(Validation.nullvalue(orderDetails.getGoodsWeight()));
                            }
                        }


                        vehicle_type_str = String.valueOf(orderDetails.getVehicleTypeId());

                        goods_item_weight_str = Validation.nullvalue(orderDetails.getGoodsWeight());
                        goodsItemWeightAdapter.goods_weight_highlight(goods_item_weight_str);


                        goods_desc_txt.setText(Validation.nullvalue(orderDetails.getGoodsDesc()));
                        deliver_remarks_edt.setText(Validation.nullvalue(orderDetails.getSplRemarks()));

                        DropAddressDetails dropAddressDetails;
                        // Builds one DropAddressDetails per returned order from its destination
                        // fields. Landmarks pass through Validation.nullvalue; the other fields
                        // are copied as returned.
                        for (OrderDetails orderDetails_drop : list) {
                            dropAddressDetails = new DropAddressDetails();
                            dropAddressDetails.setAddress(orderDetails_drop.getToAddress());
                            dropAddressDetails.setAddress_details(Validation.nullvalue(orderDetails_drop.getTo_landmark()));
                            dropAddressDetails.setContact_person(orderDetails_drop.getToContactPerson());
                            dropAddressDetails.setContact_number(orderDetails_drop.getToContactMobile());
                            dropAddressDetails.setLatitude(orderDetails_drop.getTo_latitude());
                            dropAddressDetails.setLongitude(orderDetails_drop.getTo_longitude());
                            addDropLocationAdapter.addItemMore_with_data("Later", arrayList_todate, dropAddressDetails);
                        }


                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }


    // vehicle_type
    private void getvehicle_typeService() {


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<VehicleTypesResponse> call = apiInterface.getVehicletype("LoadVehicleTypes");

        call.enqueue(new Callback<VehicleTypesResponse>() {

            @Override
            public void onResponse(Call<VehicleTypesResponse> call, Response<VehicleTypesResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // The list is cleared before the result code is checked, so a non-"200" reply
                    // leaves it empty and the size check ignores vehicle taps. On "200", the same
                    // returned list fills both this list and the adapter, which keeps their
                    // positions aligned.
                    arrayList_vehicle_type.clear();
                    if (responseStatusCode.equals("200")) {

                        List<VehicleTypes> list = response.body().getVehicleTypes();
                        arrayList_vehicle_type.addAll(list);
                        vehicleTypesAdapter.setItems(list);

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<VehicleTypesResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }

    /**
     * Binds the pickup date spinner. Choosing position p cuts arrayList_todate to dates p onward
     * and passes it to the drop rows, so no drop date comes before the pickup date. For example,
     * dates [A, B, C] with B chosen leave [B, C]. Position 0 rebuilds both time lists from the
     * current hour and minute; any later position uses the full-day time_30m_interval_array. Each
     * rebuild reloads the time spinners with fresh adapters.
     */
    private void loadPickupDateSpinner() {
        pickup_date_spinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_textview, arrayList_date));

        pickup_date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    // pickup_date_str keeps the chosen label exactly as shown, and it becomes the
                    // date part of the pickup time strings.
                    pickup_date_str = arrayList_date.get(position);
                    Log.e("pickup_date_str", pickup_date_str);


                    // The list is rebuilt in place and handed over again so the drop rows see the
                    // trimmed dates.
                    arrayList_todate.clear();
                    arrayList_todate.addAll(arrayList_date.subList(position, arrayList_date.size()));
                    addDropLocationAdapter.to_date_list(arrayList_todate);

                    if (position >= 1) {
                        arrayList_fromtime.clear();
                        arrayList_fromtime.add("anytime");
                        arrayList_fromtime.addAll(Validation.time_30m_interval_array());
                        loadPickupFromtimeSpinner();

                        arrayList_totime.clear();
                        arrayList_totime.add("anytime");
                        arrayList_totime.addAll(Validation.time_30m_interval_array());
                        loadPickupTotimeSpinner();
                    }


                    if (position == 0) {
                        arrayList_fromtime.clear();
                        arrayList_fromtime.add("anytime");
                        arrayList_fromtime.addAll(Validation.time_30_interval_array(Validation.today_time_HH(), Validation.today_time_mm()));
                        loadPickupFromtimeSpinner();

                        arrayList_totime.clear();
                        arrayList_totime.add("anytime");
                        arrayList_totime.addAll(Validation.time_30_interval_array(Validation.today_time_HH(), Validation.today_time_mm()));
                        loadPickupTotimeSpinner();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Binds the from-time spinner. Choosing position p stores that entry and rebuilds the to-time
     * list as "anytime" plus the slots after p. For example, the from-list [anytime, 10:00, 10:30,
     * 11:00] with 10:30 chosen (p = 2) gives [anytime, 11:00]. Choosing anytime (p = 0) offers
     * every slot, and choosing the last slot leaves only anytime.
     */
    private void loadPickupFromtimeSpinner() {
        pickup_fromtime_spin.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_textview, arrayList_fromtime));

        pickup_fromtime_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    pickup_from_time_str = arrayList_fromtime.get(position);

                    arrayList_totime.clear();
                    arrayList_totime.add("anytime");
                    arrayList_totime.addAll(arrayList_fromtime.subList(position + 1, arrayList_fromtime.size()));
                    loadPickupTotimeSpinner();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Binds the to-time spinner. The chosen entry, which may be "anytime", goes to
     * pickup__to_time_str, and getdrop_details_data converts it.
     */
    private void loadPickupTotimeSpinner() {
        pickup_totime_spin.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_textview, arrayList_totime));

        pickup_totime_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    pickup__to_time_str = arrayList_totime.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // get_ezipay_balance_service
    private void get_ezipay_balance_service() {

        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<EzipayBalanceResponse> call = apiInterface.get_ezipay_balance("balanceandlastrecharge", user_customerid);

        call.enqueue(new Callback<EzipayBalanceResponse>() {

            @Override
            public void onResponse(Call<EzipayBalanceResponse> call, Response<EzipayBalanceResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        // On "200", the first entry's wallet amount becomes user_ezipay_balance
                        // and is cached under ezipay_balance for the next onCreateView. Other
                        // results only show a toast and leave the cached value in place.
                        user_ezipay_balance = String.valueOf(response.body().getEzipayBalance().get(0).getWalletAmount());
                        sharedPreference.setString("ezipay_balance", user_ezipay_balance);

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<EzipayBalanceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });
    }


    /**
     * Selects immediate delivery: it highlights the Now button, hides the pickup date and time
     * block, resets the Scheduled button and sets both status fields. The status must be set
     * before change_deliverstatus, which passes delivery_status_str to the drop adapter.
     */
    private void deliver_now_showHide() {

        delivery_now_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
        delivery_now_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);
        // hide timer part
        pickup_delivery_time_lay.setVisibility(View.GONE);

        scheduled_delivery_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
        scheduled_delivery_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

        delivery_status_str = "Now";
        delivery_later_str = "no";

        // change all deliver status
        change_deliverstatus();

    }


    /**
     * Appends a drop row in the current delivery mode with the current to-date list, so rows added
     * after a date change get the trimmed list.
     */
    private void addDropPoint() {
        addDropLocationAdapter.addItemMore(delivery_status_str, arrayList_todate);
    }

    /**
     * Passes the current delivery mode to the drop adapter's showHideTime.
     */
    private void change_deliverstatus() {

        addDropLocationAdapter.showHideTime(delivery_status_str);

    }

    /**
     * Routes picker results by request code. Pickup results set the address text,
     * pickup_location_str and both coordinates. Drop results go to
     * addDropLocationAdapter.setDrop_address, which takes longitude before latitude. Map results
     * carry the address and the coordinates as the string extras "address", "Latitude" and
     * "Longitude", and the coordinates are parsed with Double.valueOf.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The autocomplete screen carries a place only with RESULT_OK; its error result carries
        // none. The map screen answers with its request code, so for the other pickers only a
        // resultCode of 0 (Activity.RESULT_CANCELED) is ignored.
        if (requestCode == REQUEST_PICKUP_AUTOCOMPLETE_LOC && resultCode == Activity.RESULT_OK) {
            // ADDRESS and LAT_LNG are among the fields requested when the pickup autocomplete
            // intent is built, so both getters here have values to read.
            Place place = Autocomplete.getPlaceFromIntent(data);
            pickup_address_edt.setText(place.getAddress());
            pickup_location_str = place.getAddress();
            picUpLng = place.getLatLng().longitude;
            picUpLat = place.getLatLng().latitude;
        } else if (requestCode == REQUEST_PICKUP_LOC_ON_MAP && resultCode != Activity.RESULT_CANCELED) {
            String Address = data.getStringExtra("address");
            Double Latitude = Double.valueOf(data.getStringExtra("Latitude"));
            Double Longitude = Double.valueOf(data.getStringExtra("Longitude"));
            pickup_address_edt.setText(Address);
            pickup_location_str = Address;
            picUpLng = Longitude;
            picUpLat = Latitude;
            Log.e("picUpLang", String.valueOf(picUpLng));
            Log.e("picUpLat", String.valueOf(picUpLat));
        } else if (requestCode == REQUEST_DROP_AUTOCOMPLETE_LOC && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            // Same argument order as the other drop branches: address, longitude, latitude.
            addDropLocationAdapter.setDrop_address(place.getAddress(), place.getLatLng().longitude, place.getLatLng().latitude);
        } else if (requestCode == REQUEST_DROP_LOC_ON_MAP && resultCode != Activity.RESULT_CANCELED) {
            String Address = data.getStringExtra("address");
            Double Latitude = Double.valueOf(data.getStringExtra("Latitude"));
            Double Longitude = Double.valueOf(data.getStringExtra("Longitude"));
            addDropLocationAdapter.setDrop_address(Address, Longitude, Latitude);
        }
        // picked contact: read its name and query its phone numbers by contact id
        else if (requestCode == REQUEST_DROP_ADDRESS_CONTACT && resultCode != Activity.RESULT_CANCELED) {
            // Reads the picked contact's display name, id and has-phone flag from the first row of
            // the returned URI. When the flag is 1, the phone table is queried by that contact id
            // and setcontact_details is called once per number, so with two numbers the second
            // call comes last. A contact without a phone passes nothing to the drop row.
            Cursor cursor = getContext().getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (Integer.valueOf(hasPhone) == 1) {
                    Cursor phones = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contact_id, null, null);
                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        Log.e("num", name + "  " + phoneNumber);
                        addDropLocationAdapter.setcontact_details(name, phoneNumber);
                    }
                    phones.close();
                }

            }
            // Both cursors are closed after use: phones inside the has-phone branch, and this one
            // after either branch.
            cursor.close();
        }

    }


    /**
     * Requests READ_CONTACTS through the Permissions library and opens the contact picker only
     * once it is granted. After a denial, no picker opens.
     */
    public void select_contact() {
        // contact permission code
        Permissions.check(activity, new String[]{Manifest.permission.READ_CONTACTS}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                getContacts();
            }
        });
    }


    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;

    /**
     * Opens the system contact picker, whose pick returns to onActivityResult under
     * REQUEST_DROP_ADDRESS_CONTACT.
     */
    public void getContacts() {

        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_DROP_ADDRESS_CONTACT);

    }


    /**
     * Loads favourite locations. A "200" reply shows the pickup star and replaces the list,
     * leaving it empty when the server sends none. Any other reply hides the star. A failure only
     * hides the progress dialog.
     */
    private void favourite_listService() {

        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<FavouriteLocationResponse> call = apiInterface.favourite_location_list("LoadFavouriteLocation", user_customerid);

        call.enqueue(new Callback<FavouriteLocationResponse>() {

            @Override
            public void onResponse(Call<FavouriteLocationResponse> call, Response<FavouriteLocationResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    if (responseStatusCode.equals("200")) {

                        // enable favourite icon
                        pickup_star_icon.setVisibility(View.VISIBLE);
                        arrayList_favourite_loc.clear();
                        if (response.body().getFavouriteLocations() != null) {
                            arrayList_favourite_loc.addAll(response.body().getFavouriteLocations());

                        }


                    } else {

                        // disable favourite icon
                        pickup_star_icon.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<FavouriteLocationResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });

    }


    /**
     * Shows the favourites in a dialog, and request_code decides where a tapped entry goes. The
     * pickup code fills the pickup text, pickup_location_str and coordinates; the drop code sends
     * the entry to the drop adapter; any other value just closes the dialog. Coordinates are
     * parsed from the favourite's strings with Double.parseDouble. With no favourites, the list is
     * hidden and the no-record text is shown.
     */
    public void favourite_location_popup(int request_code) {

        View alertLayout = activity.getLayoutInflater().inflate(R.layout.layout_favourite_list_popup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(alertLayout);

        RecyclerView favourite_recyclerview = alertLayout.findViewById(R.id.recyclerview_favourite_loc);
        TextView no_record_txt = alertLayout.findViewById(R.id.no_record_txt);

        if (arrayList_favourite_loc.size() > 0) {
            no_record_txt.setVisibility(View.GONE);
        } else {
            no_record_txt.setVisibility(View.VISIBLE);
            favourite_recyclerview.setVisibility(View.GONE);
        }

        favourite_recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // FavouriteListAdapter also receives this fragment, while the tap handling below reads
        // arrayList_favourite_loc by position.
        favourite_recyclerview.setAdapter(new FavouriteListAdapter(activity, CreateNewOrderFragment.this, arrayList_favourite_loc));

        favourite_recyclerview.addOnItemTouchListener(new RecycleAddrTouchListener(activity, favourite_recyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                FavouriteLocation favouriteLocation = arrayList_favourite_loc.get(position);

                if (request_code == REQUEST_PICKUP_FAVOURITE_ADDRESS) {
                    pickup_address_edt.setText(favouriteLocation.getAddress());
                    pickup_location_str = favouriteLocation.getAddress();
                    picUpLng = Double.parseDouble(favouriteLocation.getLongitude());
                    picUpLat = Double.parseDouble(favouriteLocation.getLatitude());
                }

                if (request_code == REQUEST_DROP_FAVOURITE_ADDRESS) {

                    addDropLocationAdapter.setDrop_address(favouriteLocation.getAddress(),
                            Double.parseDouble(favouriteLocation.getLongitude()),
                            Double.parseDouble(favouriteLocation.getLatitude()));

                }

                // alert_dialog already holds this dialog, because it is assigned before the dialog
                // is shown and no tap can come earlier.
                alert_dialog.dismiss();
            }

            @Override
            public void onLongClick(View view, final int position) {
            }
        }));


        alert_dialog = builder.create();
        alert_dialog.show();

        alert_dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Builds the request models and, if every drop row passes, asks for a price. The pickup model
     * gets the address, the coordinates as text and the landmark. In Later mode it also gets from
     * and to times written as date, space, HH:mm and ":00", with "anytime" sent as 00:00. For
     * example, date D with 09:30 and anytime gives "D 09:30:00" and "D 00:00:00". Rows come from
     * the drop adapter and are checked in order.
     */
    private void getdrop_details_data() {

        String f_time = "", t_time = "";
        /*create and check order */

        /*Validate On pickup details */
        OrderPickupDetails orderPickupDetails = new OrderPickupDetails();
        orderPickupDetails.setAddress(pickup_location_str);
        orderPickupDetails.setLatitude(String.valueOf(picUpLat));
        orderPickupDetails.setLongitude(String.valueOf(picUpLng));
        orderPickupDetails.setLandmark(pickup_address_details_str);

        if (delivery_status_str.equals("Now")) {
            delivery_later_str = "no";
        } else {
            delivery_later_str = "yes";

            // The shared fields themselves are rewritten, so after one calculate they hold 00:00
            // rather than anytime until the spinner sets them again.
            if (pickup_from_time_str.equals("anytime")) {
                pickup_from_time_str = "00:00";
            }
            if (pickup__to_time_str.equals("anytime")) {
                pickup__to_time_str = "00:00";
            }

            orderPickupDetails.setFromTime(pickup_date_str + " " + pickup_from_time_str + ":00");
            orderPickupDetails.setToTime(pickup_date_str + " " + pickup__to_time_str + ":00");

        }


        /*Validate Droplocation details */
        List<DropAddressDetails> drop_details_list = addDropLocationAdapter.retrieveData();

        // One row means a single drop ("no"); any other count, zero included, gives "Yes". With
        // zero rows the loop below does not run and is_address stays true.
        int drop_details_list_size = addDropLocationAdapter.retrieveData().size();

        if (drop_details_list_size == 1) {
            is_multiple_drop_str = "no";
        } else {
            is_multiple_drop_str = "Yes";
        }


        // Stays true only if every row passes. A failed check sets it false and breaks out of the
        // loop, so only one toast is shown.
        boolean is_address = true;

        /* Validate multidrop */
        OrderDropDetails orderDropDetails = new OrderDropDetails();
        OrderDropDetails multiDropDetails;
        List<OrderDropDetails> multiDropDetailsList = new ArrayList<>();

        // Drop 0 fills orderDropDetails, and drops 1..n-1 go into multiDropDetailsList. The
        // first missing or invalid field shows one toast, sets is_address to false and stops the
        // loop. No price request is sent then.
        for (int i = 0; i < drop_details_list_size; i++) {

            // get first part
            if (i == 0) {
                // Row 0 is checked in this order: address, latitude, longitude, contact person,
                // contact number present, contact number valid. In Later mode the date, from-time
                // and to-time follow. The landmark is copied without a check.
                DropAddressDetails drop_details = drop_details_list.get(i);
                if (drop_details.getAddress() == null || drop_details.getAddress().equals("")) {
                    Validation.toast(activity, getString(R.string.drop_details_missing));
                    is_address = false;
                    break;
                } else {
                    orderDropDetails.setAddress(drop_details.getAddress());

                    if (drop_details.getLatitude() == null || drop_details.getLatitude().equals("")) {
                        Validation.toast(activity, getString(R.string.drop_details_missing));
                        is_address = false;
                        break;
                    } else {
                        orderDropDetails.setLatitude(drop_details.getLatitude());

                        if (drop_details.getLongitude() == null || drop_details.getLongitude().equals("")) {
                            Validation.toast(activity, getString(R.string.drop_details_missing));
                            is_address = false;
                            break;
                        } else {
                            orderDropDetails.setLongitude(drop_details.getLongitude());
                            orderDropDetails.setLandmark(drop_details.getAddress_details());

                            if (drop_details.getContact_person() == null || drop_details.getContact_person().equals("")) {
                                Validation.toast(activity, getString(R.string.drop_details_missing));
                                is_address = false;
                                break;
                            } else {
                                orderDropDetails.setContactPerson(drop_details.getContact_person());

                                if (drop_details.getContact_number() == null || drop_details.getContact_number().equals("")) {
                                    Validation.toast(activity, getString(R.string.drop_details_missing));
                                    is_address = false;
                                    break;
                                } else {

                                    if (!Validation.isValidPhone(drop_details.getContact_number())) {
                                        Validation.toast(activity, getString(R.string.enter_valid_mobile_number));
                                        is_address = false;
                                        break;
                                    } else {
                                        orderDropDetails.setContactNo(drop_details.getContact_number());

                                        // Now mode skips the date and time checks, so the first
                                        // drop carries no required date or times.
                                        if (delivery_status_str.equals("Now")) {
                                            is_address = true;
                                        } else if (drop_details.getDropdate_str() == null || drop_details.getDropdate_str().equals("")) {
                                            Validation.toast(activity, getString(R.string.drop_details_missing));
                                            is_address = false;
                                            break;
                                        } else {
                                            orderDropDetails.setRequiredDate(String.valueOf(drop_details.getDropdate_str()));

                                            if (drop_details.getDropFromTime() == null || drop_details.getDropFromTime().equals("")) {
                                                Validation.toast(activity, getString(R.string.drop_details_missing));
                                                is_address = false;
                                                break;
                                            } else {
                                                // anytime becomes 00:00, and the time string is the
                                                // date, a space, the time and ":00". For example,
                                                // date D with 14:00 gives "D 14:00:00".
                                                if (drop_details.getDropFromTime().equals("anytime")) {
                                                    f_time = "00:00";
                                                } else {
                                                    f_time = drop_details.getDropFromTime();
                                                }
                                                orderDropDetails.setFromTime(drop_details.getDropdate_str() + " " + f_time + ":00");
                                                if (drop_details.getDropToTime() == null || drop_details.getDropToTime().equals("")) {
                                                    Validation.toast(activity, getString(R.string.drop_details_missing));
                                                    is_address = false;
                                                    break;
                                                } else {
                                                    if (drop_details.getDropToTime().equals("anytime")) {
                                                        t_time = "00:00";
                                                    } else {
                                                        t_time = drop_details.getDropToTime();
                                                    }
                                                    orderDropDetails.setToTime(drop_details.getDropdate_str() + " " + t_time + ":00");

                                                    is_address = true;

                                                }


                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {

                // Rows after the first run the same checks, but each gets its own
                // OrderDropDetails, added to multiDropDetailsList only after its last check
                // passes.
                multiDropDetails = new OrderDropDetails();
                DropAddressDetails drop_details = drop_details_list.get(i);

                if (drop_details.getAddress() == null || drop_details.getAddress().equals("")) {
                    Validation.toast(activity, getString(R.string.drop_details_missing));
                    is_address = false;
                    break;
                } else {
                    multiDropDetails.setAddress(drop_details.getAddress());

                    if (drop_details.getLatitude() == null || drop_details.getLatitude().equals("")) {
                        Validation.toast(activity, getString(R.string.drop_details_missing));
                        is_address = false;
                        break;
                    } else {
                        multiDropDetails.setLatitude(drop_details.getLatitude());

                        if (drop_details.getLongitude() == null || drop_details.getLongitude().equals("")) {
                            Validation.toast(activity, getString(R.string.drop_details_missing));
                            is_address = false;
                            break;
                        } else {
                            multiDropDetails.setLongitude(drop_details.getLongitude());
                            multiDropDetails.setLandmark(drop_details.getAddress_details());

                            if (drop_details.getContact_person() == null || drop_details.getContact_person().equals("")) {
                                Validation.toast(activity, getString(R.string.drop_details_missing));
                                is_address = false;
                                break;
                            } else {
                                multiDropDetails.setContactPerson(drop_details.getContact_person());

                                if (drop_details.getContact_number() == null || drop_details.getContact_number().equals("")) {
                                    Validation.toast(activity, getString(R.string.drop_details_missing));
                                    is_address = false;
                                    break;
                                } else {

                                    if (!Validation.isValidPhone(drop_details.getContact_number())) {
                                        Validation.toast(activity, getString(R.string.enter_valid_mobile_number));
                                        is_address = false;
                                        break;
                                    } else {
                                        multiDropDetails.setContactNo(drop_details.getContact_number());

                                        if (delivery_status_str.equals("Now")) {
                                            // In Now mode, the row is complete once its contact
                                            // number is valid, and it is added here.
                                            is_address = true;
                                            multiDropDetailsList.add(multiDropDetails);
                                        } else if (drop_details.getDropdate_str() == null || drop_details.getDropdate_str().equals("")) {
                                            Validation.toast(activity, getString(R.string.drop_details_missing));
                                            is_address = false;
                                            break;
                                        } else {
                                            multiDropDetails.setRequiredDate(String.valueOf(drop_details.getDropdate_str()));

                                            if (drop_details.getDropFromTime() == null || drop_details.getDropFromTime().equals("")) {
                                                Validation.toast(activity, getString(R.string.drop_details_missing));
                                                is_address = false;
                                                break;
                                            } else {
                                                if (drop_details.getDropFromTime().equals("anytime")) {
                                                    f_time = "00:00";
                                                } else {
                                                    f_time = drop_details.getDropFromTime();
                                                }
                                                multiDropDetails.setFromTime(drop_details.getDropdate_str() + " " + f_time + ":00");
                                                if (drop_details.getDropToTime() == null || drop_details.getDropToTime().equals("")) {
                                                    Validation.toast(activity, getString(R.string.drop_details_missing));
                                                    is_address = false;
                                                    break;
                                                } else {
                                                    if (drop_details.getDropToTime().equals("anytime")) {
                                                        t_time = "00:00";
                                                    } else {
                                                        t_time = drop_details.getDropToTime();
                                                    }
                                                    multiDropDetails.setToTime(drop_details.getDropdate_str() + " " + t_time + ":00");

                                                    is_address = true;
                                                    multiDropDetailsList.add(multiDropDetails);

                                                }

                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

        }


        // Wraps the extra drops; with one row the list is empty.
        OrderMultiDropDetails orderMultiDropDetails = new OrderMultiDropDetails();
        orderMultiDropDetails.setOrderDropDetails(multiDropDetailsList);

        /*Final Check Validation */
        if (is_address) {
            // The edit-or-new type only travels on to the price popup; the price request itself is
            // the same in both modes.
            if (order_new_edit_type.equals("edit")) {
                // calculate_order_price_service
                calculate_order_price_service("edit", orderPickupDetails, orderDropDetails, orderMultiDropDetails);
            } else {
                // calculate_order_price_service
                calculate_order_price_service("new", orderPickupDetails, orderDropDetails, orderMultiDropDetails);

            }
        }

    }

    // calculate_order_price_service
    private void calculate_order_price_service(String type, OrderPickupDetails orderPickupDetails, OrderDropDetails orderDropDetails, OrderMultiDropDetails orderMultiDropDetails) {


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<CalculateOrderPriceResponse> call = apiInterface.calculate_order_amount("calculateamount", user_customerid,
                Validation.today_date(), goods_description_str, goods_item_weight_str, declared_amount_str, deliver_remarks_str, is_multiple_drop_str,
                vehicle_type_str, delivery_later_str, payment_type_str, orderPickupDetails, orderDropDetails, orderMultiDropDetails);

        // Sends the calculateamount request with today's date and all form fields and models. On
        // "200", the price popup opens with the same model objects, so the order created or
        // updated from that popup uses exactly what was priced. Delivery charges and tax are
        // passed along, but the popup shows only the total.
        call.enqueue(new Callback<CalculateOrderPriceResponse>() {

            @Override
            public void onResponse(Call<CalculateOrderPriceResponse> call, Response<CalculateOrderPriceResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {
                        OrderPrice orderPrice = response.body().getOrderPrice();
                        calculate_order_price_popup(type, orderPickupDetails, orderDropDetails, orderMultiDropDetails, orderPrice.getDeliveryCharges(), orderPrice.getTaxAmount(), orderPrice.getTotalCharges());

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<CalculateOrderPriceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });


    }

    // new_order_price_service
    private void new_order_price_service(String type, OrderPickupDetails orderPickupDetails, OrderDropDetails orderDropDetails, OrderMultiDropDetails orderMultiDropDetails) {


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<CalculateOrderPriceResponse> call = apiInterface.new_order("CreateOrder", user_customerid,
                Validation.today_date(), goods_description_str, goods_item_weight_str, declared_amount_str, deliver_remarks_str, is_multiple_drop_str,
                vehicle_type_str, delivery_later_str, payment_type_str, orderPickupDetails, orderDropDetails, orderMultiDropDetails);

        // Creates the order from the same fields and models used for pricing. On "200" it shows a
        // toast and closes the price popup. It then opens PaymentActivity with the group order
        // number from the response when the online payment type is selected, and MainActivity
        // otherwise. Any other result code only shows a toast and leaves the popup open.
        call.enqueue(new Callback<CalculateOrderPriceResponse>() {

            @Override
            public void onResponse(Call<CalculateOrderPriceResponse> call, Response<CalculateOrderPriceResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        Validation.toast(activity, message);
                        alert_dialog.dismiss();

                        if (payment_type_str.equals("senangpay")) {
                            Intent intent = new Intent(activity, PaymentActivity.class);
                            intent.putExtra("customer_grouporder_id", Validation.nullvalue(response.body().getGroupOredrNo()));
                            activity.startActivity(intent);
                        } else {
                            startActivity(new Intent(activity, MainActivity.class));
                        }

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<CalculateOrderPriceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });


    }


    /**
     * Shows the total and the balance, each prefixed with RM. With the balance payment type, Place
     * order parses both values and proceeds only when the balance covers the total; the online
     * type proceeds at once. In both cases order_new_edit_type, not the type argument, chooses
     * between update_group_order_service and new_order_price_service. The cancel icon only closes
     * the popup.
     */
    public void calculate_order_price_popup(String type, OrderPickupDetails orderPickupDetails, OrderDropDetails orderDropDetails, OrderMultiDropDetails orderMultiDropDetails, String delivery_charges, String tax_amount, String total_charges) {
        View alertLayout = activity.getLayoutInflater().inflate(R.layout.layout_order_calculate_price, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(alertLayout);

        Button place_order_btn = alertLayout.findViewById(R.id.place_order_btn);
        ImageView cancel_img = alertLayout.findViewById(R.id.cancel_img);
        TextView total_charges_txt = alertLayout.findViewById(R.id.total_charges_txt);
        TextView ezipay_balance_txt = alertLayout.findViewById(R.id.ezipay_balance_amount_txt);

        total_charges_txt.setText("RM "+total_charges);
        ezipay_balance_txt.setText("RM "+user_ezipay_balance);


         /*Normal Dailog cancel button */
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
            }
        });

        place_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (payment_type_str.equals("ezipay")){

                    double ezipay_bal_amt = Double.parseDouble(user_ezipay_balance);
                    double total_charge_amt = Double.parseDouble(total_charges);

                    Log.e("ezipay_bal_amt_int", String.valueOf(ezipay_bal_amt));
                    Log.e("total_charge_amt_int", String.valueOf(total_charge_amt));

                    // The balance must cover the total: a balance of 10.60 against a total of
                    // 10.60 places the order, 10.50 is refused with the low-balance message.
                    if (ezipay_bal_amt >= total_charge_amt) {

                        if (order_new_edit_type.equals("edit")) {
                            update_group_order_service("UpdateOrder", orderPickupDetails, orderDropDetails, orderMultiDropDetails);
                        } else {
                            // Add new order from here
                            new_order_price_service("CreateOrder", orderPickupDetails, orderDropDetails, orderMultiDropDetails);

                        }


                    }else {
                        Validation.toast(activity, getString(R.string.your_ezipay_balance_is_low));

                    }


                }else {
                    if (order_new_edit_type.equals("edit")) {
                        // update the group order
                        update_group_order_service("UpdateOrder", orderPickupDetails, orderDropDetails, orderMultiDropDetails);
                    } else {
                        // Add new order from here
                        new_order_price_service("CreateOrder", orderPickupDetails, orderDropDetails, orderMultiDropDetails);

                    }

                }


            }
        });


        // Assigned before the dialog is shown, so the create and update callbacks that dismiss
        // alert_dialog close this popup.
        alert_dialog = builder.create();
        alert_dialog.show();

        alert_dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    // update_single_order
    private void update_single_order_service(String type, OrderPickupDetails orderPickupDetails, OrderDropDetails orderDropDetails, OrderMultiDropDetails orderMultiDropDetails) {


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);

        // passing parameters
        Call<CalculateOrderPriceResponse> call = apiInterface.update_single_order("UpdateOrder", user_customerid,
                customer_order_id, Validation.today_date(), goods_description_str, goods_item_weight_str, declared_amount_str, deliver_remarks_str,
                vehicle_type_str, payment_type_str, orderPickupDetails, orderDropDetails);

        // Updates one order by customer_order_id, without multi-drop data. A "200" reply with type
        // calculateamount reopens the price popup with the returned price. With type UpdateOrder
        // it shows a toast, closes the popup and opens PaymentActivity with the stored
        // group_order_no for online payment, or MainActivity otherwise. Any other type does
        // nothing further.
        call.enqueue(new Callback<CalculateOrderPriceResponse>() {

            @Override
            public void onResponse(Call<CalculateOrderPriceResponse> call, Response<CalculateOrderPriceResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        if (type.equals("calculateamount")) {
                            OrderPrice orderPrice = response.body().getOrderPrice();
                            calculate_order_price_popup("tty", orderPickupDetails, orderDropDetails, orderMultiDropDetails, orderPrice.getDeliveryCharges(), orderPrice.getTaxAmount(), orderPrice.getTotalCharges());

                        }

                        if (type.equals("UpdateOrder")) {
                            Validation.toast(activity, getString(R.string.order_updated_successfully));
                            alert_dialog.dismiss();

                            if (payment_type_str.equals("senangpay")) {
                                Intent intent = new Intent(activity, PaymentActivity.class);
                                intent.putExtra("customer_grouporder_id", Validation.nullvalue(group_order_no));
                                activity.startActivity(intent);
                            } else {
                                startActivity(new Intent(activity, MainActivity.class));
                            }
                        }

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<CalculateOrderPriceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });


    }


    // update_group_order
    private void update_group_order_service(String type, OrderPickupDetails orderPickupDetails, OrderDropDetails orderDropDetails, OrderMultiDropDetails orderMultiDropDetails) {


        // customer_dialog
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);

        // calling the interface
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        // Updates the group order named by customer_order_id with every form field and both drop
        // models. On "200" it behaves like new_order_price_service: a toast, the price popup
        // closed, then PaymentActivity with the group order number from the response for online
        // payment, or MainActivity otherwise.
        Call<CalculateOrderPriceResponse> call = apiInterface.update_group_order("UpdateOrder", customer_order_id, user_customerid,
                Validation.today_date(), goods_description_str, goods_item_weight_str, declared_amount_str, deliver_remarks_str, is_multiple_drop_str,
                vehicle_type_str, delivery_later_str, payment_type_str, orderPickupDetails, orderDropDetails, orderMultiDropDetails);

        call.enqueue(new Callback<CalculateOrderPriceResponse>() {

            @Override
            public void onResponse(Call<CalculateOrderPriceResponse> call, Response<CalculateOrderPriceResponse> response) {

                // custom_dialog_hide
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }

                if (response.isSuccessful()) {

                    String responseStatusCode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (responseStatusCode.equals("200")) {

                        Validation.toast(activity, message);
                        alert_dialog.dismiss();

                        if (payment_type_str.equals("senangpay")) {
                            Intent intent = new Intent(activity, PaymentActivity.class);
                            intent.putExtra("customer_grouporder_id", Validation.nullvalue(response.body().getGroupOredrNo()));
                            activity.startActivity(intent);
                        } else {
                            startActivity(new Intent(activity, MainActivity.class));
                        }

                    } else {

                        Validation.toast(activity, message);
                    }
                }

            }

            @Override
            public void onFailure(Call<CalculateOrderPriceResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
            }
        });


    }


    /**
     * ButterKnife sends taps on these nine views here, and each case below handles one of them.
     */
    @OnClick({R.id.delivery_now_btn, R.id.scheduled_delivery_btn, R.id.add_delivery_point_btn, R.id.pickup_address_edt, R.id.pickup_star_icon, R.id.calculate_price_btn, R.id.locate_onmap_pickup,
            R.id.pay_online_btn,R.id.pay_ezipay_btn})
    public void OnClick(View v) {
        switch (v.getId()) {

            case R.id.delivery_now_btn:
                deliver_now_showHide();
                break;

            // Scheduled delivery mirrors deliver_now_showHide. It highlights this button, shows
            // the pickup date and time block, resets Now, sets Later and yes, and passes the mode
            // to the drop rows.
            case R.id.scheduled_delivery_btn:
                scheduled_delivery_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                scheduled_delivery_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);

                // show timer part
                pickup_delivery_time_lay.setVisibility(View.VISIBLE);


                delivery_now_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                delivery_now_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

                delivery_status_str = "Later";
                delivery_later_str = "yes";

                // change all deliver status
                change_deliverstatus();

                break;


            // Adds another empty drop row in the current mode.
            case R.id.add_delivery_point_btn:
                addDropPoint();
                break;

            // Opens Places autocomplete as an overlay limited to country_id. The chosen place
            // returns under REQUEST_PICKUP_AUTOCOMPLETE_LOC.
            case R.id.pickup_address_edt:

                // Set the fields to specify which types of place data to return.
                List<Place.Field> fields = Arrays.asList(Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);

                Intent address_autocomplete = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .setCountry(country_id)
                        .build(activity);
                startActivityForResult(address_autocomplete, REQUEST_PICKUP_AUTOCOMPLETE_LOC);
                break;

            // Opens the favourites popup in pickup mode. favourite_listService shows this star on
            // "200" and hides it on other result codes.
            case R.id.pickup_star_icon:
                favourite_location_popup(REQUEST_PICKUP_FAVOURITE_ADDRESS);
                break;

            // On calculate, a missing mobile number reopens the number popup first. Otherwise the
            // text boxes are copied into their fields and checked in order, stopping at the first
            // gap with one toast: delivery mode, pickup address, vehicle, weight, goods text, then
            // in Later mode pickup date, to-time and from-time. For example, Later with a date but
            // no to-time shows only the to-time toast. Internet is checked again just before
            // getdrop_details_data.
            case R.id.calculate_price_btn:

                if (user_customer_mobile.equals("-1") || user_customer_mobile.equals("")) {
                    Validation.toast(activity, getString(R.string.your_mobile_number_is_missing));
                    get_mobile_number_popup();
                } else {


                    boolean is_validate = false;
                    // The boxes are read on every tap, so any edits made since the last calculate
                    // are sent.
                    pickup_location_str = pickup_address_edt.getText().toString();
                    pickup_address_details_str = pickup_address_details_edt.getText().toString();
                    goods_description_str = goods_desc_txt.getText().toString();
                    deliver_remarks_str = deliver_remarks_edt.getText().toString();


                    if (delivery_status_str.equals("")) {
                        Validation.toast(activity, getString(R.string.select_deliver_time));
                        is_validate = true;
                    } else if (pickup_location_str.equals("")) {
                        Validation.toast(activity, getString(R.string.enter_pickup_address));
                        is_validate = true;

                    } else if (vehicle_type_str.equals("")) {
                        Validation.toast(activity, getString(R.string.select_vehicle_type));
                        is_validate = true;

                    } else if (goods_item_weight_str.equals("")) {
                        Validation.toast(activity, getString(R.string.select_goods_weight));
                        is_validate = true;

                    } else if (goods_description_str.equals("")) {
                        Validation.toast(activity, getString(R.string.enter_goods_description));
                        is_validate = true;

                    } else if (delivery_status_str.equals("Later")) {
                        if (pickup_date_str.equals("")) {
                            Validation.toast(activity, getString(R.string.select_pickup_date));
                            is_validate = true;
                        } else if (pickup__to_time_str.equals("")) {
                            Validation.toast(activity, getString(R.string.select_pickup_to_time));
                            is_validate = true;
                        } else if (pickup_from_time_str.equals("")) {
                            Validation.toast(activity, getString(R.string.select_pickup_from_time));
                            is_validate = true;
                        }
                    }


                    if (!is_validate) {

                        // check internet is present or not
                        isInternetPresent = internetHelper.isConnectingToInternet();

                        if (isInternetPresent) {

                            getdrop_details_data();

                        } else {

                            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                        }
                    }

                }

                break;

            // Opens the map screen in pickup mode. Its result is matched by
            // REQUEST_PICKUP_LOC_ON_MAP, which is also passed as the resultcode extra.
            case R.id.locate_onmap_pickup:
                Intent intent = new Intent(activity, PickUpDropLocateOnMapActivity.class);
                intent.putExtra("type", "pickup");
                intent.putExtra("resultcode", REQUEST_PICKUP_LOC_ON_MAP);
                startActivityForResult(intent, REQUEST_PICKUP_LOC_ON_MAP);
                break;

            // Selects online payment: it highlights this button, resets the other one and sets
            // payment_type_str, which decides the balance check in the price popup and the screen
            // opened after ordering.
            case R.id.pay_online_btn:
                pay_online_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                pay_online_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);

                pay_ezipay_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                pay_ezipay_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

                payment_type_str = "senangpay";
                break;

            // Selects balance payment, after which the price popup refuses to place the order
            // unless the balance covers the total.
            case R.id.pay_ezipay_btn:

                pay_ezipay_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                pay_ezipay_btn.setBackgroundResource(R.drawable.edt_custom_bg_whitered);

                pay_online_btn.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
                pay_online_btn.setBackgroundResource(R.drawable.edt_custom_bg_white2);

                payment_type_str = "ezipay";


                break;
        }
    }


}
