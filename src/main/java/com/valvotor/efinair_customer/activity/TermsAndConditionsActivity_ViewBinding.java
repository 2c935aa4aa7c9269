/*
 * Connects TermsAndConditionsActivity's WebView and back-button fields to a view tree, sends
 * back-button clicks to OnClick through a debouncing listener, and clears the fields and the
 * listener again in unbind.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  private View view7f0a0063;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.terms_conditions_webview, "field 'webView'", WebView.class);
    // One lookup serves both the back_btn field, after a cast, and the click binding; view7f0a0063
    // keeps that view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'back_btn' and method 'OnClick'");
    target.back_btn = Utils.castView(view, R.id.back_btn, "field 'back_btn'", ImageButton.class);
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.back_btn = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
  }
}
