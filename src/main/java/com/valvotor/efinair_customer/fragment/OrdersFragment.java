/*
 * Shows a customer's orders in one RecyclerView, filtered by five tab-like TextViews (all,
 * completed, ongoing, cancelled, drafts) plus a refresh image. onCreateView reads the customer id
 * from Validation's stored user details and, when online, loads all orders. Each tab click
 * restyles the tabs, records the choice in order_status and order_type, and calls one of three
 * fetch methods; refresh reads those two fields to repeat the last fetch. Every fetch clears its
 * list, hides the list and the empty-state text, and shows the progress dialog. Its Retrofit
 * callback then rebuilds the adapter, shows the empty-state text for result code "401", or toasts
 * the server message.
 */
package com.valvotor.efinair_customer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.adapter.AllOrdersAdapter;
import com.valvotor.efinair_customer.adapter.DraftsOrderAdapter;
import com.valvotor.efinair_customer.helperclass.CustomDialog;
import com.valvotor.efinair_customer.helperclass.InternetHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.DraftsOrderRes.DraftsOrder;
import com.valvotor.efinair_customer.model.DraftsOrderRes.DraftsOrderResponse;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;
import com.valvotor.efinair_customer.model.OrderRes.OrderListResponse;
import com.valvotor.efinair_customer.network.ApiInterface;
import com.valvotor.efinair_customer.network.ApiService;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersFragment extends Fragment {

    View view;
    Activity activity;
    Context context;
    AllOrdersAdapter allOrdersAdapter;
    /**
     * Read once in onCreateView from the "customer_id" entry of the stored user details and sent
     * with every order request; a missing entry leaves it null.
     */
    String cutomer_id = "";
    /**
     * Status key of the current tab: "all_orders", "delivered", "ongoing", "cancel" or "hold". The
     * by-status request sends it to the server, and both adapters receive it with their list.
     */
    String order_status = "all_orders";
    /**
     * Either "orders" or "drafts"; together with order_status it tells the refresh image which of
     * the three fetch methods to repeat.
     */
    String order_type = "orders";
    /**
     * Backing list for AllOrdersAdapter, shared by the all-orders and by-status fetches. Each of
     * those fetches clears it before adding new results, so rows never pile up across tabs.
     */
    ArrayList<OrderDetails> arrayList_allOrders = new ArrayList<>();
    /**
     * Backing list for the drafts adapter, kept apart from the orders list and cleared by each
     * drafts fetch.
     */
    ArrayList<DraftsOrder> arrayList_draftOrders = new ArrayList<>();

    Validation validation;
    InternetHelper internetHelper;
    /**
     * Sampled at creation and again on each refresh click; tab clicks fetch without checking it.
     */
    boolean isInternetPresent;
    ApiInterface apiInterface;
    Dialog dialog;

    /**
     * Bound views are filled in by ButterKnife.bind in onCreateView and set back to null when the
     * binding is unbound.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_img)
    ImageView refresh_img;
    @BindView(R.id.no_order_txt)
    TextView no_order_txt;
    @BindView(R.id.all_orders_txt)
    TextView all_orders_txt;
    @BindView(R.id.completed_orders_txt)
    TextView completed_orders_txt;
    @BindView(R.id.on_going_orders_txt)
    TextView on_going_orders_txt;
    @BindView(R.id.cancelled_txt)
    TextView cancelled_txt;
    @BindView(R.id.drafts_txt)
    TextView drafts_txt;

    /**
     * Views are bound before anything else, because the first fetch writes to no_order_txt and
     * recyclerview straight away. With no connection only a toast appears and no request is made;
     * the refresh image can load the list later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();
        internetHelper = new InternetHelper(activity);
        isInternetPresent = internetHelper.isConnectingToInternet();
        validation = new Validation(activity);

        HashMap<String, String> user = validation.getUserDetails();
        cutomer_id = user.get("customer_id");

        if (isInternetPresent) {
            getAllOrdersService();
        } else {
            Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
        }
        return view;
    }

    /**
     * Fetches every order of the customer via getOrderList with the fixed arguments "Orders" and
     * "customer". The view state is reset first, so rows from another tab are not shown while the
     * call is pending.
     */
    private void getAllOrdersService() {
        arrayList_allOrders.clear();
        no_order_txt.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        // Hides a dialog that is still showing from an earlier request before opening a new one,
        // so only one is open at a time; the same flag check guards each hide in the callbacks.
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        // A new ApiInterface is created from ApiService's client on every fetch.
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        apiInterface.getOrderList("Orders", "customer", cutomer_id).enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                // The dialog is hidden before the result is examined, so it closes on every
                // outcome. That includes an unsuccessful HTTP status, which changes nothing else
                // on screen.
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // Result codes arrive as strings in the body. "200" fills the list, "401"
                    // means no orders, and any other code shows the server's message.
                    if (resultcode.equals("200")) {
                        // When the code is "200" but the list is null, neither the list nor the
                        // empty-state text is shown.
                        if (response.body().getOrderDetails() != null) {
                            arrayList_allOrders.addAll(response.body().getOrderDetails());
                            // A new layout manager and adapter are set on each load instead of
                            // updating the old adapter; order_status is handed to the adapter
                            // along with the list.
                            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                            allOrdersAdapter = new AllOrdersAdapter(activity, OrdersFragment.this, arrayList_allOrders, order_status);
                            recyclerview.setAdapter(allOrdersAdapter);
                            recyclerview.setVisibility(View.VISIBLE);
                        }

                    } else if (resultcode.equals("401")) {
                        no_order_txt.setVisibility(View.VISIBLE);
                        no_order_txt.setText(R.string.no_orders_found);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            // Any transport failure is reported with the no-internet text, whatever the Throwable
            // was.
            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });

    }

    /**
     * Follows the same flow as getAllOrdersService, but calls getOrderList_by_status with
     * "ordersbystatus" and the current order_status, so callers must set order_status first. For
     * example, the completed tab stores "delivered" and then calls this. Results go into the same
     * list and adapter type as all orders.
     */
    private void getOrders_by_status_service() {
        arrayList_allOrders.clear();
        no_order_txt.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        apiInterface.getOrderList_by_status("ordersbystatus", "customer", cutomer_id, order_status).enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    // The same result-code handling applies as for all orders: "200" shows rows,
                    // "401" shows the empty-state text, and anything else toasts the message.
                    if (resultcode.equals("200")) {
                        if (response.body().getOrderDetails() != null) {
                            arrayList_allOrders.addAll(response.body().getOrderDetails());
                            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                            allOrdersAdapter = new AllOrdersAdapter(activity, OrdersFragment.this, arrayList_allOrders, order_status);
                            recyclerview.setAdapter(allOrdersAdapter);
                            recyclerview.setVisibility(View.VISIBLE);
                        }

                    } else if (resultcode.equals("401")) {
                        no_order_txt.setVisibility(View.VISIBLE);
                        no_order_txt.setText(R.string.no_orders_found);
                        recyclerview.setVisibility(View.GONE);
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
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });

    }

    /**
     * Loads the customer's drafts through get_drafts_orderList("draftorders", customer id) into
     * the separate drafts list and shows them with DraftsOrderAdapter. It is reached from the
     * drafts tab, or from refresh when order_type is "drafts"; in both cases order_status is
     * "hold".
     */
    private void get_drafts_orders_service() {
        arrayList_draftOrders.clear();
        no_order_txt.setVisibility(View.GONE);
        recyclerview.setVisibility(View.GONE);
        if (CustomDialog.cus_dialog) {
            CustomDialog.custom_dialog_hide();
        }
        CustomDialog.customdialog(activity);
        apiInterface = ApiService.getClient().create(ApiInterface.class);
        apiInterface.get_drafts_orderList("draftorders", cutomer_id).enqueue(new Callback<DraftsOrderResponse>() {
            @Override
            public void onResponse(Call<DraftsOrderResponse> call, Response<DraftsOrderResponse> response) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                if (response.isSuccessful()) {
                    String resultcode = response.body().getResultcode();
                    String message = response.body().getMessage();
                    if (resultcode.equals("200")) {
                        if (response.body().getDraftsOrderList() != null) {
                            arrayList_draftOrders.addAll(response.body().getDraftsOrderList());
                            recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                            // Unlike allOrdersAdapter, the drafts adapter is not kept in a field;
                            // each load creates a new one.
                            recyclerview.setAdapter(new DraftsOrderAdapter(activity, OrdersFragment.this, arrayList_draftOrders, order_status));
                            recyclerview.setVisibility(View.VISIBLE);
                        }

                    } else if (resultcode.equals("401")) {
                        no_order_txt.setVisibility(View.VISIBLE);
                        no_order_txt.setText(R.string.no_orders_found);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        Validation.toast(activity, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<DraftsOrderResponse> call, Throwable t) {
                if (CustomDialog.cus_dialog) {
                    CustomDialog.custom_dialog_hide();
                }
                Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
            }
        });

    }

    /**
     * One handler serves all six clickable views and dispatches on the view id. Each tab case
     * gives the tapped tab its own colored background with white text and resets the other four to
     * the white background with red text. It then stores the tab's status and type before
     * fetching, because the fetch methods read those fields. Tab clicks do not check connectivity.
     */
    @OnClick({R.id.refresh_img, R.id.all_orders_txt, R.id.completed_orders_txt, R.id.on_going_orders_txt, R.id.cancelled_txt, R.id.drafts_txt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.all_orders_txt:
                all_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_lightgreen);
                all_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                cancelled_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                cancelled_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                completed_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                completed_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                on_going_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                on_going_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                drafts_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                drafts_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));

                // "all_orders" is the only orders status that uses the unfiltered endpoint instead
                // of the by-status one.
                order_status = "all_orders";
                order_type = "orders";
                getAllOrdersService();
                break;
            case R.id.completed_orders_txt:
                completed_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_yellow);
                completed_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                all_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                all_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                on_going_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                on_going_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                cancelled_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                cancelled_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                drafts_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                drafts_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));

                // The completed tab maps to the server status "delivered".
                order_status = "delivered";
                order_type = "orders";
                getOrders_by_status_service();
                break;
            case R.id.on_going_orders_txt:
                on_going_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_violet);
                on_going_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                all_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                all_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                completed_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                completed_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                cancelled_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                cancelled_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                drafts_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                drafts_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));

                // The ongoing tab sends "ongoing" as its status.
                order_status = "ongoing";
                order_type = "orders";
                getOrders_by_status_service();
                break;

            case R.id.cancelled_txt:
                cancelled_txt.setBackgroundResource(R.drawable.edt_custom_bg_red1);
                cancelled_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                all_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                all_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                completed_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                completed_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                on_going_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                on_going_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                drafts_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                drafts_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));

                // The cancelled tab sends "cancel" as its status.
                order_status = "cancel";
                order_type = "orders";
                getOrders_by_status_service();
                break;

            case R.id.drafts_txt:
                drafts_txt.setBackgroundResource(R.drawable.edt_custom_bg_lightblue);
                drafts_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.white)));
                cancelled_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                cancelled_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                all_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                all_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                completed_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                completed_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                on_going_orders_txt.setBackgroundResource(R.drawable.edt_custom_bg_white1);
                on_going_orders_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
                // Drafts is the only tab with order_type "drafts", which routes refresh to
                // get_drafts_orders_service.
                order_status = "hold";
                order_type = "drafts";
                get_drafts_orders_service();
                break;

            // Re-checks connectivity, then repeats the last tab's request from order_type and
            // order_status without touching tab styles. For example, after the ongoing tab,
            // "orders" and "ongoing" lead to getOrders_by_status_service. Before any tab click,
            // the defaults "orders" and "all_orders" reload all orders.
            case R.id.refresh_img:
                isInternetPresent = internetHelper.isConnectingToInternet();
                if (isInternetPresent) {
                    if (order_type.equals("orders")) {
                        if (order_status.equals("all_orders")) {
                            getAllOrdersService();
                        } else {
                            getOrders_by_status_service();
                        }
                    } else {
                        get_drafts_orders_service();
                    }
                } else {
                    Validation.toast(activity, Validation.getString(activity, R.string.nointernet));
                }
                break;
        }
    }
}
