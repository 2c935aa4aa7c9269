/*
 * Looks up each of the thirteen views of one drop-location row by resource id and stores it in the
 * matching field of an AddDropLocationAdapter.MyViewHolder. unbind clears those fields again. The
 * constructor does all lookups at once, and unbind may run only once afterward, since a second
 * call finds the target already cleared and throws.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class AddDropLocationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled; unbind sets this to null to mark the bindings as cleared.
   */
  private AddDropLocationAdapter.MyViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the view is not of
   * the given class, so the row layout must hold all thirteen ids with matching types.
   */
  public AddDropLocationAdapter$MyViewHolder_ViewBinding(AddDropLocationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.drop_count_txt = Utils.findRequiredViewAsType(source, R.id.drop_count_txt, "field 'drop_count_txt'", TextView.class);
    target.cancel_img = Utils.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancel_img'", ImageView.class);
    target.drop_delivery_time_lay = Utils.findRequiredViewAsType(source, R.id.drop_delivery_time_lay, "field 'drop_delivery_time_lay'", LinearLayout.class);
    // The class given here must match the holder's declared field type, which is TextView for this
    // field.
    target.drop_address_edt = Utils.findRequiredViewAsType(source, R.id.drop_address_edt, "field 'drop_address_edt'", TextView.class);
    target.locate_onmap_drop = Utils.findRequiredViewAsType(source, R.id.locate_onmap_drop, "field 'locate_onmap_drop'", ImageView.class);
    target.drop_address_star_icon = Utils.findRequiredViewAsType(source, R.id.drop_address_star_icon, "field 'drop_address_star_icon'", ImageView.class);
    target.drop_address_details_edt = Utils.findRequiredViewAsType(source, R.id.drop_address_details_edt, "field 'drop_address_details_edt'", EditText.class);
    target.contact_icon = Utils.findRequiredViewAsType(source, R.id.contact_icon, "field 'contact_icon'", ImageView.class);
    target.contact_number_edt = Utils.findRequiredViewAsType(source, R.id.contact_number_edt, "field 'contact_number_edt'", EditText.class);
    target.contact_person_edt = Utils.findRequiredViewAsType(source, R.id.contact_person_edt, "field 'contact_person_edt'", EditText.class);
    target.drop_date_spinner = Utils.findRequiredViewAsType(source, R.id.drop_date_spinner, "field 'drop_date_spinner'", Spinner.class);
    target.drop_fromtime_spin = Utils.findRequiredViewAsType(source, R.id.drop_fromtime_spin, "field 'drop_fromtime_spin'", Spinner.class);
    target.drop_totime_spin = Utils.findRequiredViewAsType(source, R.id.drop_totime_spin, "field 'drop_totime_spin'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddDropLocationAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran; the field is nulled right after this check, so any
    // later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the holder from holding the row's views after unbind.
    target.drop_count_txt = null;
    target.cancel_img = null;
    target.drop_delivery_time_lay = null;
    target.drop_address_edt = null;
    target.locate_onmap_drop = null;
    target.drop_address_star_icon = null;
    target.drop_address_details_edt = null;
    target.contact_icon = null;
    target.contact_number_edt = null;
    target.contact_person_edt = null;
    target.drop_date_spinner = null;
    target.drop_fromtime_spin = null;
    target.drop_totime_spin = null;
  }
}
