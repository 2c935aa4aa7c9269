/*
 * Connects a favourite-location row holder to its two text views. The constructor finds both views
 * and stores them in the holder, and unbind, allowed once, clears them.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class FavouriteListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FavouriteListAdapter.MyViewHolder target;

  public FavouriteListAdapter$MyViewHolder_ViewBinding(FavouriteListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws here with a message naming the field.
    target.fac_loc_name_txt = Utils.findRequiredViewAsType(source, R.id.fac_loc_name_txt, "field 'fac_loc_name_txt'", TextView.class);
    target.fav_name_txt = Utils.findRequiredViewAsType(source, R.id.fav_name_txt, "field 'fav_name_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fac_loc_name_txt = null;
    target.fav_name_txt = null;
  }
}
