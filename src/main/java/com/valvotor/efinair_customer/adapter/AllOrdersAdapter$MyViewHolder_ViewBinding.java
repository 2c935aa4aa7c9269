/*
 * Connects an order row's view holder to its views. The constructor finds each of seventeen child
 * views of the row by resource id and stores it in the matching holder field, and unbind clears
 * those fields again. ButterKnife.bind in the holder's constructor creates this object, so every
 * field is filled before the adapter's bind step reads it. The instance holds on to the holder
 * only between construction and unbind.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class AllOrdersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  private AllOrdersAdapter.MyViewHolder target;

  public AllOrdersAdapter$MyViewHolder_ViewBinding(AllOrdersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A view missing from the row layout, or of another type, makes
    // findRequiredViewAsType throw, and the quoted text names the field in that error.
    // order_details_btn is bound as a TextView, so the layout needs a TextView or one of its
    // subclasses under that id.
    target.full_lay = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'full_lay'", LinearLayout.class);
    target.order_amount_txt = Utils.findRequiredViewAsType(source, R.id.order_amount_txt, "field 'order_amount_txt'", TextView.class);
    target.payment_status = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'payment_status'", TextView.class);
    target.vehicle_type_txt = Utils.findRequiredViewAsType(source, R.id.vehicle_type_txt, "field 'vehicle_type_txt'", TextView.class);
    target.contact_personname_txt = Utils.findRequiredViewAsType(source, R.id.contact_personname_txt, "field 'contact_personname_txt'", TextView.class);
    target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
    target.order_date_txt = Utils.findRequiredViewAsType(source, R.id.order_date_txt, "field 'order_date_txt'", TextView.class);
    target.from_address_txt = Utils.findRequiredViewAsType(source, R.id.from_address_txt, "field 'from_address_txt'", TextView.class);
    target.fromaddress_diatance_txt = Utils.findRequiredViewAsType(source, R.id.fromaddress_diatance_txt, "field 'fromaddress_diatance_txt'", TextView.class);
    target.to_address_txt = Utils.findRequiredViewAsType(source, R.id.to_address_txt, "field 'to_address_txt'", TextView.class);
    target.toaddress_diatance_txt = Utils.findRequiredViewAsType(source, R.id.toaddress_diatance_txt, "field 'toaddress_diatance_txt'", TextView.class);
    target.ordertime_txt = Utils.findRequiredViewAsType(source, R.id.ordertime_txt, "field 'ordertime_txt'", TextView.class);
    target.order_droptime_txt = Utils.findRequiredViewAsType(source, R.id.order_droptime_txt, "field 'order_droptime_txt'", TextView.class);
    target.descr_txt = Utils.findRequiredViewAsType(source, R.id.descr_txt, "field 'descr_txt'", TextView.class);
    target.status_txt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'status_txt'", TextView.class);
    target.order_details_btn = Utils.findRequiredViewAsType(source, R.id.order_details_btn, "field 'order_details_btn'", TextView.class);
    target.chat_icon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chat_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllOrdersAdapter.MyViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields twice. target is copied to a
    // local first so the stored reference can be cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so using a field after
    // unbind gives a NullPointerException.
    target.full_lay = null;
    target.order_amount_txt = null;
    target.payment_status = null;
    target.vehicle_type_txt = null;
    target.contact_personname_txt = null;
    target.order_id_txt = null;
    target.order_date_txt = null;
    target.from_address_txt = null;
    target.fromaddress_diatance_txt = null;
    target.to_address_txt = null;
    target.toaddress_diatance_txt = null;
    target.ordertime_txt = null;
    target.order_droptime_txt = null;
    target.descr_txt = null;
    target.status_txt = null;
    target.order_details_btn = null;
    target.chat_icon = null;
  }
}
