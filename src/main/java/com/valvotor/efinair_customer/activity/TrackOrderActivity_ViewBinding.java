/*
 * Connects TrackOrderActivity's annotated fields to views found by id under a root view, and
 * routes back-arrow taps to the activity's OnClick method. The one-argument constructor takes the
 * activity window's decor view as that root and passes it to the two-argument constructor, which
 * does every lookup. unbind undoes this work: it clears the fields and the click listener, and a
 * second call throws because the target is already null.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class TrackOrderActivity_ViewBinding implements Unbinder {
  private TrackOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back arrow.
   */
  private View view7f0a0062;

  public TrackOrderActivity_ViewBinding(TrackOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is missing under source or the view is not the
   * requested class; the quoted text names the field in that error.
   */
  public TrackOrderActivity_ViewBinding(final TrackOrderActivity target, View source) {
    this.target = target;

    View view;
    target.number_one_txt = Utils.findRequiredViewAsType(source, R.id.number_one_txt, "field 'number_one_txt'", CardView.class);
    target.order_accepted = Utils.findRequiredViewAsType(source, R.id.order_accepted, "field 'order_accepted'", TextView.class);
    target.accept_date_txt = Utils.findRequiredViewAsType(source, R.id.accept_date_txt, "field 'accept_date_txt'", TextView.class);
    target.accept_address_txt = Utils.findRequiredViewAsType(source, R.id.accept_address_txt, "field 'accept_address_txt'", TextView.class);
    target.number_two_txt = Utils.findRequiredViewAsType(source, R.id.number_two_txt, "field 'number_two_txt'", CardView.class);
    target.order_pickup = Utils.findRequiredViewAsType(source, R.id.order_pickup, "field 'order_pickup'", TextView.class);
    target.pickup_date_txt = Utils.findRequiredViewAsType(source, R.id.pickup_date_txt, "field 'pickup_date_txt'", TextView.class);
    target.pickup_address_txt = Utils.findRequiredViewAsType(source, R.id.pickup_address_txt, "field 'pickup_address_txt'", TextView.class);
    target.number_three_txt = Utils.findRequiredViewAsType(source, R.id.number_three_txt, "field 'number_three_txt'", CardView.class);
    target.deliver_started = Utils.findRequiredViewAsType(source, R.id.deliver_started, "field 'deliver_started'", TextView.class);
    target.start_deliver_date_txt = Utils.findRequiredViewAsType(source, R.id.start_deliver_date_txt, "field 'start_deliver_date_txt'", TextView.class);
    target.start_delivery_img = Utils.findRequiredViewAsType(source, R.id.start_delivery_img, "field 'start_delivery_img'", ImageView.class);
    target.start_deliver_address_txt = Utils.findRequiredViewAsType(source, R.id.start_deliver_address_txt, "field 'start_deliver_address_txt'", TextView.class);
    target.number_four_txt = Utils.findRequiredViewAsType(source, R.id.number_four_txt, "field 'number_four_txt'", CardView.class);
    target.order_delivered_txt = Utils.findRequiredViewAsType(source, R.id.order_delivered_txt, "field 'order_delivered_txt'", TextView.class);
    target.drop_date_txt = Utils.findRequiredViewAsType(source, R.id.drop_date_txt, "field 'drop_date_txt'", TextView.class);
    target.drop_delivery_img = Utils.findRequiredViewAsType(source, R.id.drop_delivery_img, "field 'drop_delivery_img'", ImageView.class);
    target.drop_address_txt = Utils.findRequiredViewAsType(source, R.id.drop_address_txt, "field 'drop_address_txt'", TextView.class);
    // The back arrow is looked up as a plain View, since only its click is used.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'OnClick'");
    view7f0a0062 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after one it has just
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackOrderActivity target = this.target;
    // A null target means the binding has already been cleared, so calling unbind twice fails
    // loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_one_txt = null;
    target.order_accepted = null;
    target.accept_date_txt = null;
    target.accept_address_txt = null;
    target.number_two_txt = null;
    target.order_pickup = null;
    target.pickup_date_txt = null;
    target.pickup_address_txt = null;
    target.number_three_txt = null;
    target.deliver_started = null;
    target.start_deliver_date_txt = null;
    target.start_delivery_img = null;
    target.start_deliver_address_txt = null;
    target.number_four_txt = null;
    target.order_delivered_txt = null;
    target.drop_date_txt = null;
    target.drop_delivery_img = null;
    target.drop_address_txt = null;

    // Removing the listener stops the view from calling back into the activity once the binding is
    // released.
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
  }
}
