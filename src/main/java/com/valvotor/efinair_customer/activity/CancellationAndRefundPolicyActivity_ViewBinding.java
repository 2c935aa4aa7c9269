/*
 * Connects CancellationAndRefundPolicyActivity's annotated fields and click handler to views in
 * its layout, and tears them down again. The one-argument constructor searches the window's decor
 * view. The two-argument one resolves each id, throwing if a required view is missing or has the
 * wrong type, and routes back button clicks to OnClick. unbind clears the fields and the listener,
 * and it can run only once.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class CancellationAndRefundPolicyActivity_ViewBinding implements Unbinder {
  private CancellationAndRefundPolicyActivity target;

  private View view7f0a0063;

  @UiThread
  public CancellationAndRefundPolicyActivity_ViewBinding(
      CancellationAndRefundPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationAndRefundPolicyActivity_ViewBinding(
      final CancellationAndRefundPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.cancellation_and_refund_policy_webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'OnClick'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    // The back button view is kept here so unbind can still remove its click listener after the
    // target's fields are nulled.
    view7f0a0063 = view;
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
    CancellationAndRefundPolicyActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.back_btn = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
  }
}
