/*
 * Connects the order details screen's layout to its activity. The constructor looks up every
 * required view under a root view and stores it in the matching field of the target activity. The
 * cancel, edit and track-order controls, the two favourite icons and the back arrow all forward
 * clicks to the single target.OnClick method, which must tell them apart by view id. unbind()
 * reverses the setup: it nulls the target's view fields and detaches each click listener, and it
 * may run only once.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value here means the bindings are already cleared.
   */
  private OrderDetailsActivity target;

  /**
   * The clickable views are also kept here so unbind() can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View cancelBtnView;

  private View editBtnView;

  private View trackOrderBtnView;

  private View addToFavouritePickupIconView;

  private View addToFavouriteDropIconView;

  /**
   * Unlike the other clickables, the back arrow has no field in the target; this reference is the
   * only one kept for it.
   */
  private View backArrowView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window, and
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.order_number_txt = Utils.findRequiredViewAsType(source, R.id.order_number_txt, "field 'order_number_txt'", TextView.class);
    target.order_amount_txt = Utils.findRequiredViewAsType(source, R.id.order_amount_txt, "field 'order_amount_txt'", TextView.class);
    target.order_date_txt = Utils.findRequiredViewAsType(source, R.id.order_date_txt, "field 'order_date_txt'", TextView.class);
    target.order_status_txt = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'order_status_txt'", TextView.class);
    target.order_desc_txt = Utils.findRequiredViewAsType(source, R.id.order_desc_txt, "field 'order_desc_txt'", TextView.class);
    target.deliver_boy_nametxt = Utils.findRequiredViewAsType(source, R.id.deliver_boy_nametxt, "field 'deliver_boy_nametxt'", TextView.class);
    target.deliver_boy_mobiletxt = Utils.findRequiredViewAsType(source, R.id.deliver_boy_mobiletxt, "field 'deliver_boy_mobiletxt'", TextView.class);
    target.vehicle_type_txt = Utils.findRequiredViewAsType(source, R.id.vehicle_type_txt, "field 'vehicle_type_txt'", TextView.class);
    target.payment_type_txt = Utils.findRequiredViewAsType(source, R.id.payment_type_txt, "field 'payment_type_txt'", TextView.class);
    target.weight_txt = Utils.findRequiredViewAsType(source, R.id.weight_txt, "field 'weight_txt'", TextView.class);
    target.order_later_time_lay = Utils.findRequiredViewAsType(source, R.id.order_later_time_lay, "field 'order_later_time_lay'", LinearLayout.class);
    target.from_address_txt = Utils.findRequiredViewAsType(source, R.id.from_address_txt, "field 'from_address_txt'", TextView.class);
    target.from_date_txt = Utils.findRequiredViewAsType(source, R.id.from_date_txt, "field 'from_date_txt'", TextView.class);
    target.to_address_txt = Utils.findRequiredViewAsType(source, R.id.to_address_txt, "field 'to_address_txt'", TextView.class);
    target.to_date_txt = Utils.findRequiredViewAsType(source, R.id.to_date_txt, "field 'to_date_txt'", TextView.class);
    target.contact_person_name_txt = Utils.findRequiredViewAsType(source, R.id.contact_person_name_txt, "field 'contact_person_name_txt'", TextView.class);
    target.contact_person_mobile_txt = Utils.findRequiredViewAsType(source, R.id.contact_person_mobile_txt, "field 'contact_person_mobile_txt'", TextView.class);
    // The view is looked up once and then cast separately, because the same instance is stored in
    // the target, kept for unbind() and given a click listener.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'OnClick'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'edit_btn' and method 'OnClick'");
    target.edit_btn = Utils.castView(view, R.id.edit_btn, "field 'edit_btn'", TextView.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_order_btn, "field 'track_order_btn' and method 'OnClick'");
    // Unlike cancel_btn and edit_btn, which are bound as TextView, this control must be a Button
    // in the layout or the cast fails.
    target.track_order_btn = Utils.castView(view, R.id.track_order_btn, "field 'track_order_btn'", Button.class);
    trackOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_favourite_pickup_icon, "field 'add_to_favourite_pickup_icon' and method 'OnClick'");
    target.add_to_favourite_pickup_icon = Utils.castView(view, R.id.add_to_favourite_pickup_icon, "field 'add_to_favourite_pickup_icon'", ImageView.class);
    addToFavouritePickupIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_favourite_drop_icon, "field 'add_to_favourite_drop_icon' and method 'OnClick'");
    target.add_to_favourite_drop_icon = Utils.castView(view, R.id.add_to_favourite_drop_icon, "field 'add_to_favourite_drop_icon'", ImageView.class);
    addToFavouriteDropIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Looked up between the click setups, but this layout gets no listener and so is not kept for
    // unbind().
    target.driver_details_lay = Utils.findRequiredViewAsType(source, R.id.driver_details_lay, "field 'driver_details_lay'", LinearLayout.class);
    // The back arrow is bound only for its click, so no cast is done.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'OnClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call to unbind() fails here instead of dereferencing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_number_txt = null;
    target.order_amount_txt = null;
    target.order_date_txt = null;
    target.order_status_txt = null;
    target.order_desc_txt = null;
    target.deliver_boy_nametxt = null;
    target.deliver_boy_mobiletxt = null;
    target.vehicle_type_txt = null;
    target.payment_type_txt = null;
    target.weight_txt = null;
    target.order_later_time_lay = null;
    target.from_address_txt = null;
    target.from_date_txt = null;
    target.to_address_txt = null;
    target.to_date_txt = null;
    target.contact_person_name_txt = null;
    target.contact_person_mobile_txt = null;
    target.cancel_btn = null;
    target.edit_btn = null;
    target.track_order_btn = null;
    target.add_to_favourite_pickup_icon = null;
    target.add_to_favourite_drop_icon = null;
    target.driver_details_lay = null;

    // Listeners are removed after the fields are nulled, so views that outlive this binding no
    // longer call back into the old activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    trackOrderBtnView.setOnClickListener(null);
    trackOrderBtnView = null;
    addToFavouritePickupIconView.setOnClickListener(null);
    addToFavouritePickupIconView = null;
    addToFavouriteDropIconView.setOnClickListener(null);
    addToFavouriteDropIconView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
