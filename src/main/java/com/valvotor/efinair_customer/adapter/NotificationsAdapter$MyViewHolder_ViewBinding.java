/*
 * Connects a notification row holder to its five views: three texts, a layout and an image. The
 * constructor finds each view and stores it in the holder, and unbind, allowed once, clears them
 * all.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class NotificationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.MyViewHolder target;

  public NotificationsAdapter$MyViewHolder_ViewBinding(NotificationsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws with the field's name if its id is missing or of the wrong type, so the
    // row layout must keep all five ids.
    target.notfi_title_txt = Utils.findRequiredViewAsType(source, R.id.notfi_title_txt, "field 'notfi_title_txt'", TextView.class);
    target.notfi_data_txt = Utils.findRequiredViewAsType(source, R.id.notfi_data_txt, "field 'notfi_data_txt'", TextView.class);
    target.read_unread_status_lay = Utils.findRequiredViewAsType(source, R.id.read_unread_status_lay, "field 'read_unread_status_lay'", LinearLayout.class);
    target.notfication_img = Utils.findRequiredViewAsType(source, R.id.notfication_img, "field 'notfication_img'", ImageView.class);
    target.notfi_date_txt = Utils.findRequiredViewAsType(source, R.id.notfi_date_txt, "field 'notfi_date_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable.
    target.notfi_title_txt = null;
    target.notfi_data_txt = null;
    target.read_unread_status_lay = null;
    target.notfication_img = null;
    target.notfi_date_txt = null;
  }
}
