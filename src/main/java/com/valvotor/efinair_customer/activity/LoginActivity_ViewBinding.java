/*
 * Connects LoginActivity to its layout. It fills the two EditText fields and register_txt, then
 * attaches one debouncing click listener each to register_txt, login_btn and
 * login_with_google_txt. All three listeners call the activity's single OnClick, which tells them
 * apart by view id. The clickable views are kept in fields so unbind can remove each listener,
 * clear the activity fields and drop the references. Calling unbind a second time throws.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0a0244;

  private View view7f0a0177;

  private View view7f0a0179;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root view, all lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.user_name_edt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'user_name_edt'", EditText.class);
    target.user_password_edt = Utils.findRequiredViewAsType(source, R.id.user_password_edt, "field 'user_password_edt'", EditText.class);
    // register_txt is both a bound field and a click target. It is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.register_txt, "field 'register_txt' and method 'OnClick'");
    target.register_txt = Utils.castView(view, R.id.register_txt, "field 'register_txt'", TextView.class);
    view7f0a0244 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // which prevents duplicate OnClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'OnClick'");
    view7f0a0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_google_txt, "method 'OnClick'");
    view7f0a0179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name_edt = null;
    target.user_password_edt = null;
    target.register_txt = null;

    view7f0a0244.setOnClickListener(null);
    view7f0a0244 = null;
    view7f0a0177.setOnClickListener(null);
    view7f0a0177 = null;
    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
  }
}
