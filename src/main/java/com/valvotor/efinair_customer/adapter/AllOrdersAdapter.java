/*
 * Shows a list of customer orders as cards in a RecyclerView and opens order details, or a chat
 * with the driver, when a card's buttons are tapped. The adapter reads each OrderDetails from the
 * list handed to its constructor and inflates one all_order_adapter row per visible card.
 * onBindViewHolder fills the row's views, tints the card by the screen's status string, and sets
 * the status line and chat icon from the order's delivery status. Rows are recycled, so each value
 * the bind step shows must be set again for every order. clearAll empties the shared list and
 * redraws.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.ChatActivity;
import com.valvotor.efinair_customer.activity.OrderDetailsActivity;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;

import java.util.ArrayList;

public class AllOrdersAdapter extends RecyclerView.Adapter {
    Activity activity;
    Fragment fragment;
    /**
     * Kept by reference, not copied. clearAll empties this same list object the caller passed in,
     * and changes the caller makes to it appear on screen only after a notify call.
     */
    ArrayList<OrderDetails> arrayList;
    /**
     * Screen category chosen by the caller. It selects the card background and must not be null,
     * since onBindViewHolder calls equals on it.
     */
    String status;
    public AllOrdersAdapter(Activity activity, Fragment fragment, ArrayList<OrderDetails>  arrayList,String status) {
        this.activity =activity;
        this.fragment = fragment;
        this.arrayList = arrayList;
        this.status =status;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the activity's inflater and attachToRoot false, because the RecyclerView
        // attaches the row itself. Passing viewGroup still gives the row its layout params.
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.all_order_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) myViewHolder;
        final OrderDetails orderDetails =arrayList.get(position);
        // Only five status values set a background. Any other value leaves full_lay with whatever
        // background the recycled row or the layout already had. The status is fixed for the
        // adapter, so every card on one screen gets the same tint.
        if (status.equals("all_orders")){
            holder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_greengrey);
        }else if (status.equals("ongoing")){
            holder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_violetgrey);
        }else if (status.equals("cancel")){
            holder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_lightredgrey);
        }else if (status.equals("delivered")){
            holder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_lightorange_grey);
        }else if (status.equals("hold")){
            holder.full_lay.setBackgroundResource(R.drawable.edt_custom_bg_lightblue_grey);
        }
        // String.valueOf turns the total into text. If the total were an int, passing it to
        // setText directly would be read as a string resource id.
        holder.order_amount_txt.setText(String.valueOf(orderDetails.getTotalCharges()));
        holder.payment_status.setText(orderDetails.getPaymentStatus());
        holder.vehicle_type_txt.setText(" "+orderDetails.getVehicleType());
        holder.order_id_txt.setText(orderDetails.getOrderNo());
        holder.order_date_txt.setText(Validation.parseDateToddMMyyyyHHMMSS(orderDetails.getOrderDate()));
        // A pickup time that formats to 00:00 is shown as the date followed by the literal text "
        // 12:00". A pickup at 14:30, for example, goes through the full date-and-time formatter
        // instead.
        if (Validation.parseDateToHHmm(orderDetails.getPickupFromTime()).equals("00:00")){
            holder.ordertime_txt.setText(Validation.parseDateToddMMyyyy(orderDetails.getPickupFromTime())+" 12:00");
        }else {
            holder.ordertime_txt.setText(Validation.parseDateToddMMyyyyHHMM(orderDetails.getPickupFromTime()));
        }
        // The drop time follows the same midnight rule as the pickup time.
        if (Validation.parseDateToHHmm(orderDetails.getDropFromTime()).equals("00:00")){
            holder.order_droptime_txt.setText(Validation.parseDateToddMMyyyy(orderDetails.getDropFromTime())+" 12:00");
        }else {
            holder.order_droptime_txt.setText(Validation.parseDateToddMMyyyyHHMM(orderDetails.getDropFromTime()));
        }
        holder.from_address_txt.setText(orderDetails.getFromAddress());
        // The pickup distance line is always hidden. The order's distance is shown under the drop
        // address instead, as the value, a space and the km string.
        holder.fromaddress_diatance_txt.setVisibility(View.GONE);
        holder.to_address_txt.setText(orderDetails.getToAddress());
        holder.toaddress_diatance_txt.setText(orderDetails.getDistance()+" "+activity.getString(R.string.km));
        holder.descr_txt.setText(orderDetails.getGoodsDesc()+"  "+ Validation.nullvalue(orderDetails.getGoodsWeight()));
        // Switching on a String throws NullPointerException if the delivery status is null. A
        // status not listed here leaves the contact name and status text as the recycled row had
        // them. The chat icon shows unless the status hides it.
        holder.chat_icon.setVisibility(View.VISIBLE);
        switch(orderDetails.getDeliveryStatus()) {
            case "OrderPlaced":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.searching_for_courier);
                // Chat is hidden for these states; the rider's stages keep it shown.
                holder.chat_icon.setVisibility(View.GONE);
                break;
            case "Active":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.accepted);
                break;
            case "go to pickup":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.go_to_pickup);
                break;
            case "arrived at pickup":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.arrived_at_pickup);
                break;
            case "start delivery":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.start_delivery);
                break;
            case "arrived at drop":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.arrived_at_drop);
                break;
            case "Delivered":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.delivered_status);
                holder.chat_icon.setVisibility(View.GONE);
                break;
            case "Hold":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.payment_failed);
                holder.chat_icon.setVisibility(View.GONE);
                break;
            case "Cancel":
                holder.contact_personname_txt.setText(orderDetails.getToContactPerson());
                holder.status_txt.setText(R.string.cancelled);
                holder.chat_icon.setVisibility(View.GONE);
                break;
        }

        // The listener captures the final orderDetails, so a tap opens the order bound last to
        // this row. Setting it on every bind replaces the listener left from the row's previous
        // order. The id is sent as text under customer_order_id.
        holder.order_details_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(activity, OrderDetailsActivity.class);
                intent.putExtra("customer_order_id",String.valueOf(orderDetails.getCustomerOrderId()));
                activity.startActivity(intent);
            }
        });
        // Driver and order data are passed as strings. If a getter returns a null object,
        // String.valueOf turns it into the text "null", so the extra arrives as that word rather
        // than being absent. A GONE icon takes no taps, so this listener fires only for the
        // statuses the switch leaves visible.
        holder.chat_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(activity, ChatActivity.class);
                intent.putExtra("chat_to_userid",String.valueOf(orderDetails.getDriverUserId()));
                intent.putExtra("chat_order_no",String.valueOf(orderDetails.getOrderNo()));
                intent.putExtra("chat_customer_order_driver_name",String.valueOf(orderDetails.getDriverName()));
                intent.putExtra("chat_customer_order_driver_mobile",String.valueOf(orderDetails.getDriver_mobile_no()));
                intent.putExtra("chat_type","order");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size on each call.
        return arrayList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching view-binding
     * class. Each field needs a view with its id in all_order_adapter, or binding throws.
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
        @BindView(R.id.to_address_txt)
        TextView to_address_txt;
        @BindView(R.id.toaddress_diatance_txt)
        TextView toaddress_diatance_txt;
        @BindView(R.id.ordertime_txt)
        TextView ordertime_txt;
        @BindView(R.id.order_droptime_txt)
        TextView order_droptime_txt;
        @BindView(R.id.descr_txt)
        TextView descr_txt;
        @BindView(R.id.status_txt)
        TextView status_txt;
        @BindView(R.id.order_details_btn)
        TextView order_details_btn;

        @BindView(R.id.chat_icon)
        ImageView chat_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Empties the list passed to the constructor in place and redraws every row. The caller's own
     * reference sees the empty list too.
     */
    public void clearAll() {
        arrayList.clear();
        notifyDataSetChanged();
    }
}
