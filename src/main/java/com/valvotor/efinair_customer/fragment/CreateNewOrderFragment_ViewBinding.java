/*
 * Binds a CreateNewOrderFragment's view fields to views in a layout and sends clicks from nine of
 * those views to the fragment's single OnClick method. The constructor looks up each view by id in
 * the source view, casts it to the field's type and stores it on the target. For each clickable
 * view, it also keeps the raw view in a private field and attaches a listener. unbind reverses
 * this by nulling the target's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.valvotor.efinair_customer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class CreateNewOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which marks the binding as already
   * cleared.
   */
  private CreateNewOrderFragment target;

  /**
   * This field and the eight below hold only the views that got click listeners, so unbind can
   * detach exactly those listeners without looking them up again.
   */
  private View deliveryNowView;

  private View scheduledDeliveryView;

  private View pickupAddressView;

  private View locateOnmapPickupView;

  private View pickupStarIconView;

  private View addDeliveryPointView;

  private View payOnlineView;

  private View payEzipayView;

  private View calculatePriceView;

  /**
   * Precondition: source must contain a view for every id used below, of a compatible type; a
   * missing id or a wrong type fails with an exception whose message includes the given
   * description string.
   */
  public CreateNewOrderFragment_ViewBinding(final CreateNewOrderFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the uncast view can be both stored for unbind and given a
    // listener.
    View view;
    target.heading_txt = Utils.findRequiredViewAsType(source, R.id.heading_txt, "field 'heading_txt'", TextView.class);
    // Looked up and cast in two steps, unlike the plain fields, because the same view also needs a
    // stored reference and a listener.
    view = Utils.findRequiredView(source, R.id.delivery_now_btn, "field 'delivery_now_btn' and method 'OnClick'");
    target.delivery_now_btn = Utils.castView(view, R.id.delivery_now_btn, "field 'delivery_now_btn'", TextView.class);
    deliveryNowView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // processed, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here calls the same handler with the clicked view, so OnClick has to tell
        // the nine views apart by that argument, for example by its id.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scheduled_delivery_btn, "field 'scheduled_delivery_btn' and method 'OnClick'");
    target.scheduled_delivery_btn = Utils.castView(view, R.id.scheduled_delivery_btn, "field 'scheduled_delivery_btn'", TextView.class);
    scheduledDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_address_edt, "field 'pickup_address_edt' and method 'OnClick'");
    target.pickup_address_edt = Utils.castView(view, R.id.pickup_address_edt, "field 'pickup_address_edt'", TextView.class);
    pickupAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_onmap_pickup, "field 'locate_onmap_pickup' and method 'OnClick'");
    target.locate_onmap_pickup = Utils.castView(view, R.id.locate_onmap_pickup, "field 'locate_onmap_pickup'", ImageView.class);
    locateOnmapPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_star_icon, "field 'pickup_star_icon' and method 'OnClick'");
    target.pickup_star_icon = Utils.castView(view, R.id.pickup_star_icon, "field 'pickup_star_icon'", ImageView.class);
    pickupStarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference,
    // since unbind only nulls their fields.
    target.pickup_address_details_edt = Utils.findRequiredViewAsType(source, R.id.pickup_address_details_edt, "field 'pickup_address_details_edt'", EditText.class);
    target.pickup_delivery_time_lay = Utils.findRequiredViewAsType(source, R.id.pickup_delivery_time_lay, "field 'pickup_delivery_time_lay'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.pickup_date_spinner = Utils.findRequiredViewAsType(source, R.id.pickup_date_spinner, "field 'pickup_date_spinner'", Spinner.class);
    target.pickup_fromtime_spin = Utils.findRequiredViewAsType(source, R.id.pickup_fromtime_spin, "field 'pickup_fromtime_spin'", Spinner.class);
    target.pickup_totime_spin = Utils.findRequiredViewAsType(source, R.id.pickup_totime_spin, "field 'pickup_totime_spin'", Spinner.class);
    target.goods_recyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goods_recyclerview'", RecyclerView.class);
    target.goods_desc_txt = Utils.findRequiredViewAsType(source, R.id.goods_desc_txt, "field 'goods_desc_txt'", EditText.class);
    target.item_weight_recyclerview = Utils.findRequiredViewAsType(source, R.id.item_weight_recyclerview, "field 'item_weight_recyclerview'", RecyclerView.class);
    target.vehicle_type_recyclerview = Utils.findRequiredViewAsType(source, R.id.vehicle_type_recyclerview, "field 'vehicle_type_recyclerview'", RecyclerView.class);
    target.item_weight_edt = Utils.findRequiredViewAsType(source, R.id.item_weight_edt, "field 'item_weight_edt'", EditText.class);
    target.deliver_remarks_edt = Utils.findRequiredViewAsType(source, R.id.deliver_remarks_edt, "field 'deliver_remarks_edt'", EditText.class);
    target.deliver_type_lay = Utils.findRequiredViewAsType(source, R.id.deliver_type_lay, "field 'deliver_type_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_delivery_point_btn, "field 'add_delivery_point_btn' and method 'OnClick'");
    target.add_delivery_point_btn = Utils.castView(view, R.id.add_delivery_point_btn, "field 'add_delivery_point_btn'", TextView.class);
    addDeliveryPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_online_btn, "field 'pay_online_btn' and method 'OnClick'");
    target.pay_online_btn = Utils.castView(view, R.id.pay_online_btn, "field 'pay_online_btn'", TextView.class);
    payOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ezipay_btn, "field 'pay_ezipay_btn' and method 'OnClick'");
    target.pay_ezipay_btn = Utils.castView(view, R.id.pay_ezipay_btn, "field 'pay_ezipay_btn'", TextView.class);
    payEzipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.payment_lay = Utils.findRequiredViewAsType(source, R.id.payment_lay, "field 'payment_lay'", LinearLayout.class);
    // The calculate-price view gets a listener but no field on the fragment, so the fragment only
    // sees it as the argument passed to OnClick.
    view = Utils.findRequiredView(source, R.id.calculate_price_btn, "method 'OnClick'");
    calculatePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Reads and clears the target first, then nulls the fragment's fields, then detaches each
   * listener and drops each stored view.
   */
  @Override
  public void unbind() {
    CreateNewOrderFragment target = this.target;
    // A second unbind, or unbind after a failed clear, throws here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so this binding stops holding the fragment even if a
    // later step fails.
    this.target = null;

    // After this block, any fragment code that reads one of these fields gets null and fails with
    // a NullPointerException if it dereferences it.
    target.heading_txt = null;
    target.delivery_now_btn = null;
    target.scheduled_delivery_btn = null;
    target.pickup_address_edt = null;
    target.locate_onmap_pickup = null;
    target.pickup_star_icon = null;
    target.pickup_address_details_edt = null;
    target.pickup_delivery_time_lay = null;
    target.recyclerview = null;
    target.pickup_date_spinner = null;
    target.pickup_fromtime_spin = null;
    target.pickup_totime_spin = null;
    target.goods_recyclerview = null;
    target.goods_desc_txt = null;
    target.item_weight_recyclerview = null;
    target.vehicle_type_recyclerview = null;
    target.item_weight_edt = null;
    target.deliver_remarks_edt = null;
    target.deliver_type_lay = null;
    target.add_delivery_point_btn = null;
    target.pay_online_btn = null;
    target.pay_ezipay_btn = null;
    target.payment_lay = null;

    // Each listener captures the fragment through the final constructor parameter, so removing it
    // stops the view from keeping the fragment reachable through its listener.
    deliveryNowView.setOnClickListener(null);
    deliveryNowView = null;
    scheduledDeliveryView.setOnClickListener(null);
    scheduledDeliveryView = null;
    pickupAddressView.setOnClickListener(null);
    pickupAddressView = null;
    locateOnmapPickupView.setOnClickListener(null);
    locateOnmapPickupView = null;
    pickupStarIconView.setOnClickListener(null);
    pickupStarIconView = null;
    addDeliveryPointView.setOnClickListener(null);
    addDeliveryPointView = null;
    payOnlineView.setOnClickListener(null);
    payOnlineView = null;
    payEzipayView.setOnClickListener(null);
    payEzipayView = null;
    // Detached like the others, although the fragment has no field for it to null above.
    calculatePriceView.setOnClickListener(null);
    calculatePriceView = null;
  }
}
