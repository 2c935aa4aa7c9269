/*
 * Wires the five text views of a transaction row holder to the views found by id in the row
 * layout, and clears them again on unbind. The constructor fills the holder's fields one by one,
 * and the library helper throws if a required view is missing or has the wrong type. Unbind may
 * run only once per binding, because a second call throws.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class TransactionHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private TransactionHistoryAdapter.MyViewHolder target;

  public TransactionHistoryAdapter$MyViewHolder_ViewBinding(
      TransactionHistoryAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.transaction_type_txt = Utils.findRequiredViewAsType(source, R.id.transaction_type_txt, "field 'transaction_type_txt'", TextView.class);
    target.transaction_datetime_txt = Utils.findRequiredViewAsType(source, R.id.transaction_datetime_txt, "field 'transaction_datetime_txt'", TextView.class);
    target.transaction_amount_txt = Utils.findRequiredViewAsType(source, R.id.transaction_amount_txt, "field 'transaction_amount_txt'", TextView.class);
    target.trans_order_no_txt = Utils.findRequiredViewAsType(source, R.id.trans_order_no_txt, "field 'trans_order_no_txt'", TextView.class);
    target.payment_status_txt = Utils.findRequiredViewAsType(source, R.id.payment_status_txt, "field 'payment_status_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the holder's views are nulled
    // through the local.
    TransactionHistoryAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transaction_type_txt = null;
    target.transaction_datetime_txt = null;
    target.transaction_amount_txt = null;
    target.trans_order_no_txt = null;
    target.payment_status_txt = null;
  }
}
