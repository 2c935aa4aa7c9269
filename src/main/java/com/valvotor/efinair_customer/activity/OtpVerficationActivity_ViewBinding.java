/*
 * Connects the OTP screen's layout to its activity. The constructor stores the back arrow and PIN
 * view in the target and routes clicks on the back arrow, Verify and Resend controls to
 * target.OnClick. unbind() nulls those fields, detaches the three listeners and throws if called
 * twice.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.valvotor.efinair_customer.R;

public class OtpVerficationActivity_ViewBinding implements Unbinder {
  private OtpVerficationActivity target;

  private View backArrowView;

  private View verifyBtnView;

  private View resendOtpBtnView;

  public OtpVerficationActivity_ViewBinding(OtpVerficationActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OtpVerficationActivity_ViewBinding(final OtpVerficationActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is both stored in the target and wired for clicks, so one lookup serves both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_back_arrow, "field 'back_arrow' and method 'OnClick'");
    target.back_arrow = Utils.castView(view, R.id.iv_back_arrow, "field 'back_arrow'", ImageView.class);
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.otp_pin = Utils.findRequiredViewAsType(source, R.id.otp_pin, "field 'otp_pin'", PinView.class);
    // Verify and Resend are bound only for clicks, so the target holds no field for them.
    view = Utils.findRequiredView(source, R.id.btnVerify, "method 'OnClick'");
    verifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResendOtp, "method 'OnClick'");
    resendOtpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtpVerficationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_arrow = null;
    target.otp_pin = null;

    // Listeners are detached so the buttons stop calling the cleared activity.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    resendOtpBtnView.setOnClickListener(null);
    resendOtpBtnView = null;
  }
}
