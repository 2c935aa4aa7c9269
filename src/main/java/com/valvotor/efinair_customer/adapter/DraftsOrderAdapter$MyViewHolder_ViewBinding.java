/*
 * Connects a drafts-order row holder to the views in its row. The constructor finds each required
 * view in the row and stores it in the matching field of the holder. unbind sets those same fields
 * back to null. unbind may run only once per binding object.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class DraftsOrderAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DraftsOrderAdapter.MyViewHolder target;

  public DraftsOrderAdapter$MyViewHolder_ViewBinding(DraftsOrderAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the row or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails when the holder is created, not later in onBindViewHolder.
    target.full_lay = Utils.findRequiredViewAsType(source, R.id.full_lay, "field 'full_lay'", LinearLayout.class);
    target.order_amount_txt = Utils.findRequiredViewAsType(source, R.id.order_amount_txt, "field 'order_amount_txt'", TextView.class);
    target.payment_status = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'payment_status'", TextView.class);
    target.vehicle_type_txt = Utils.findRequiredViewAsType(source, R.id.vehicle_type_txt, "field 'vehicle_type_txt'", TextView.class);
    target.contact_personname_txt = Utils.findRequiredViewAsType(source, R.id.contact_personname_txt, "field 'contact_personname_txt'", TextView.class);
    target.order_id_txt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'order_id_txt'", TextView.class);
    target.order_date_txt = Utils.findRequiredViewAsType(source, R.id.order_date_txt, "field 'order_date_txt'", TextView.class);
    target.from_address_txt = Utils.findRequiredViewAsType(source, R.id.from_address_txt, "field 'from_address_txt'", TextView.class);
    target.fromaddress_diatance_txt = Utils.findRequiredViewAsType(source, R.id.fromaddress_diatance_txt, "field 'fromaddress_diatance_txt'", TextView.class);
    target.ordertime_txt = Utils.findRequiredViewAsType(source, R.id.ordertime_txt, "field 'ordertime_txt'", TextView.class);
    target.descr_txt = Utils.findRequiredViewAsType(source, R.id.descr_txt, "field 'descr_txt'", TextView.class);
    target.status_txt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'status_txt'", TextView.class);
    target.order_details_btn = Utils.findRequiredViewAsType(source, R.id.order_details_btn, "field 'order_details_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and then nulled. A repeated call then fails with "Bindings
    // already cleared." instead of quietly doing nothing.
    DraftsOrderAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer keeps the row's views reachable through
    // these references.
    target.full_lay = null;
    target.order_amount_txt = null;
    target.payment_status = null;
    target.vehicle_type_txt = null;
    target.contact_personname_txt = null;
    target.order_id_txt = null;
    target.order_date_txt = null;
    target.from_address_txt = null;
    target.fromaddress_diatance_txt = null;
    target.ordertime_txt = null;
    target.descr_txt = null;
    target.status_txt = null;
    target.order_details_btn = null;
  }
}
