/*
 * Connects EzipayRechargeActivity's bound fields and its OnClick handler to the views of its
 * layout, which is the work ButterKnife.bind asks for. The constructor looks each view up by id,
 * assigns it to the activity and keeps the clickable ones so unbind can later detach their
 * listeners. unbind nulls every field. It may run only once per binding, and a second call throws.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class EzipayRechargeActivity_ViewBinding implements Unbinder {
  private EzipayRechargeActivity target;

  /**
   * Clickable views held here so unbind can remove their listeners.
   */
  private View view7f0a0202;
  private View view7f0a0200;
  private View view7f0a02de;
  private View view7f0a0064;
  private View view7f0a01ff;
  private View view7f0a0111;

  @UiThread
  public EzipayRechargeActivity_ViewBinding(EzipayRechargeActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EzipayRechargeActivity_ViewBinding(final EzipayRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name in its message if the id is absent or
    // the view is not of the given class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rechargeAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'rechargeAmount'", EditText.class);
    target.last_recharge = Utils.findRequiredViewAsType(source, R.id.last_recharge, "field 'last_recharge'", TextView.class);
    target.ezipay_amount = Utils.findRequiredViewAsType(source, R.id.ezipay_amount, "field 'ezipay_amount'", TextView.class);
    target.bank_details_lay = Utils.findRequiredViewAsType(source, R.id.bank_details_lay, "field 'bank_details_lay'", LinearLayout.class);
    // A view bound to both a field and the click method is looked up once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.pay_online_btn, "field 'pay_online_btn' and method 'OnClick'");
    target.pay_online_btn = Utils.castView(view, R.id.pay_online_btn, "field 'pay_online_btn'", TextView.class);
    view7f0a0202 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on,
    // then forwards to OnClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bank_btn, "field 'pay_bank_btn' and method 'OnClick'");
    target.pay_bank_btn = Utils.castView(view, R.id.pay_bank_btn, "field 'pay_bank_btn'", TextView.class);
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bank_holder_name_edt = Utils.findRequiredViewAsType(source, R.id.bank_holder_name_edt, "field 'bank_holder_name_edt'", EditText.class);
    target.bank_account_number_edt = Utils.findRequiredViewAsType(source, R.id.bank_account_number_edt, "field 'bank_account_number_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_receipt_photo_txt, "field 'upload_receipt_photo_txt' and method 'OnClick'");
    target.upload_receipt_photo_txt = Utils.castView(view, R.id.upload_receipt_photo_txt, "field 'upload_receipt_photo_txt'", TextView.class);
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.bank_holder_name_lay = Utils.findRequiredViewAsType(source, R.id.bank_holder_name_lay, "field 'bank_holder_name_lay'", LinearLayout.class);
    target.bank_acc_lay = Utils.findRequiredViewAsType(source, R.id.bank_acc_lay, "field 'bank_acc_lay'", LinearLayout.class);
    // Views bound only for the click method get no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_image_btn, "method 'OnClick'");
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'OnClick'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ezipay_history_txt, "method 'OnClick'");
    view7f0a0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EzipayRechargeActivity target = this.target;
    // Clearing target first makes any repeat call fail here with a clear message instead of later
    // on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rechargeAmount = null;
    target.last_recharge = null;
    target.ezipay_amount = null;
    target.bank_details_lay = null;
    target.pay_online_btn = null;
    target.pay_bank_btn = null;
    target.bank_holder_name_edt = null;
    target.bank_account_number_edt = null;
    target.upload_receipt_photo_txt = null;
    target.bank_holder_name_lay = null;
    target.bank_acc_lay = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // classes.
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
  }
}
