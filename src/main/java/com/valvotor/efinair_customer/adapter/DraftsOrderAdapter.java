/*
 * Shows draft orders as list rows. onCreateViewHolder inflates a row, whose views the holder
 * binds. onBindViewHolder copies one DraftsOrder's amount, payment status, vehicle, order number,
 * dates, address and goods into that row, formatting the dates through Validation. The list is
 * held by reference, so clearAll also empties the caller's list. Tapping a row's details button
 * stores the order in SharedHelper as one to edit, then asks MainActivity to show the new-order
 * screen.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.MainActivity;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.DraftsOrderRes.DraftsOrder;

import java.util.ArrayList;

public class DraftsOrderAdapter extends RecyclerView.Adapter {
    Activity activity;
    Fragment fragment;
    /**
     * Assigned, not copied: the item count and every position index come straight from the
     * caller's list.
     */
    ArrayList<DraftsOrder> arrayList;
    String status;

    public DraftsOrderAdapter(Activity activity, Fragment fragment, ArrayList<DraftsOrder> arrayList, String status) {
        this.activity = activity;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.status = status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.drafts_order_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final DraftsOrder orderDetails = arrayList.get(position);

        // The background is set on every bind, so a recycled row always ends up with the draft
        // styling.
        viewHolder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_lightblue_grey);
        Log.e("drafts","dragtd");
        viewHolder.order_amount_txt.setText(String.valueOf(orderDetails.getAmount()));
        viewHolder.payment_status.setText(orderDetails.getPaymentStatus());
        viewHolder.vehicle_type_txt.setText(" "+orderDetails.getVehicleType());

        viewHolder.order_id_txt.setText(orderDetails.getGroupOrderNo());
        viewHolder.order_date_txt.setText(Validation.parseDateToddMMyyyyHHMMSS(orderDetails.getOrderDate()));

        // A midnight pickup time is shown as 12:00
        if (Validation.parseDateToHHmm(orderDetails.getPickupFromTime()).equals("00:00")) {
            // Only the date part is formatted on this branch, and a fixed " 12:00" is appended in
            // place of the formatted hour and minute.
            viewHolder.ordertime_txt.setText(Validation.parseDateToddMMyyyy(orderDetails.getPickupFromTime()) + " 12:00");
        } else {
            viewHolder.ordertime_txt.setText(Validation.parseDateToddMMyyyyHHMM(orderDetails.getPickupFromTime()));
        }

        viewHolder.from_address_txt.setText(orderDetails.getFromAddress());
        // The distance view is hidden on every draft row.
        viewHolder.fromaddress_diatance_txt.setVisibility(View.GONE);
        // The goods description and the weight, passed through Validation.nullvalue, are joined
        // with two spaces.
        viewHolder.descr_txt.setText(orderDetails.getGoodsDesc() + "  " + Validation.nullvalue(orderDetails.getGoodsWeight()));

        // Only the "Hold" status sets the contact person and the payment-failed status text. Any
        // other delivery status leaves these two views unchanged.
        switch (orderDetails.getDeliveryStatus()) {

            case "Hold":
                viewHolder.contact_personname_txt.setText(orderDetails.getFromContactPerson());
                viewHolder.status_txt.setText(R.string.payment_failed);
                break;
        }

        viewHolder.order_details_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both keys are written before display_new_order_fragment is called: "order_type"
                // gets "edit", and the group order number is stored as text through
                // String.valueOf.
                SharedHelper.putkey(activity,"order_type","edit");
                SharedHelper.putkey(activity,"customer_order_id",String.valueOf(orderDetails.getGroupOrderNo()));
                ((MainActivity) activity).display_new_order_fragment();

            }
        });
    }


    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so changes the caller makes appear after a
        // notify call.
        return arrayList.size();
    }

    /**
     * Its constructor binds the annotated fields from the row view, so every field is set before
     * onBindViewHolder reads it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.full_lay)
        LinearLayout full_lay;

        @BindView(R.id.order_amount_txt)
        TextView order_amount_txt;

        @BindView(R.id.payment_status)
        TextView payment_status;

        @BindView(R.id.vehicle_type_txt)
        TextView vehicle_type_txt;

        @BindView(R.id.contact_personname_txt)
        TextView contact_personname_txt;

        @BindView(R.id.order_id_txt)
        TextView order_id_txt;

        @BindView(R.id.order_date_txt)
        TextView order_date_txt;

        @BindView(R.id.from_address_txt)
        TextView from_address_txt;

        @BindView(R.id.fromaddress_diatance_txt)
        TextView fromaddress_diatance_txt;

        @BindView(R.id.ordertime_txt)
        TextView ordertime_txt;

        @BindView(R.id.descr_txt)
        TextView descr_txt;

        @BindView(R.id.status_txt)
        TextView status_txt;

        @BindView(R.id.order_details_btn)
        TextView order_details_btn;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empties the same list object the caller passed in, then redraws the list as empty.
     */
    public void clearAll(){
        arrayList.clear();
        notifyDataSetChanged();
    }
}
