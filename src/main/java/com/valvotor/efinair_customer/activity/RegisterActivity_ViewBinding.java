/*
 * Connects RegisterActivity's view fields and click handling to a view tree, and undoes that in
 * unbind. The constructor looks up each bound id under the source view, stores the typed view in
 * the activity's field, and puts click listeners on register_btn and login_txt that both forward
 * to OnClick. The fields view7f0a0243 and view7f0a0178 keep those two views so unbind can later
 * remove their listeners.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view7f0a0243;

  private View view7f0a0178;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set, or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.firstname_edt = Utils.findRequiredViewAsType(source, R.id.firstname_edt, "field 'firstname_edt'", EditText.class);
    target.lastname_edt = Utils.findRequiredViewAsType(source, R.id.lastname_edt, "field 'lastname_edt'", EditText.class);
    target.email_edt = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'email_edt'", EditText.class);
    target.mobile_edt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobile_edt'", EditText.class);
    target.address_details_lay = Utils.findRequiredViewAsType(source, R.id.address_details_lay, "field 'address_details_lay'", LinearLayout.class);
    target.full_address_edt = Utils.findRequiredViewAsType(source, R.id.full_address_edt, "field 'full_address_edt'", EditText.class);
    target.city_spin = Utils.findRequiredViewAsType(source, R.id.city_spin, "field 'city_spin'", Spinner.class);
    target.country_spin = Utils.findRequiredViewAsType(source, R.id.country_spin, "field 'country_spin'", Spinner.class);
    target.postal_code_edt = Utils.findRequiredViewAsType(source, R.id.postal_code_edt, "field 'postal_code_edt'", EditText.class);
    target.password_edt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'password_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'OnClick'");
    view7f0a0243 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap on register does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_txt, "method 'OnClick'");
    view7f0a0178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first so that a second unbind is detected and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstname_edt = null;
    target.lastname_edt = null;
    target.email_edt = null;
    target.mobile_edt = null;
    target.address_details_lay = null;
    target.full_address_edt = null;
    target.city_spin = null;
    target.country_spin = null;
    target.postal_code_edt = null;
    target.password_edt = null;

    // The listeners are removed so the held views no longer call into the activity after
    // unbinding.
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
    view7f0a0178.setOnClickListener(null);
    view7f0a0178 = null;
  }
}
