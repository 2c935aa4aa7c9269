/*
 * Connects OrdersFragment's annotated fields to views in the inflated layout and routes clicks on
 * its six clickable views to the fragment's OnClick method. The constructor looks up each view by
 * id in source and fails with the quoted field description if a required view is missing or of the
 * wrong type. It keeps the clickable views so that unbind can detach their listeners. unbind
 * clears the fragment's view fields and listeners once; a second call throws.
 */
package com.valvotor.efinair_customer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrdersFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it; the five view fields below serve
   * the same purpose for the tabs.
   */
  private View viewRefreshImg;

  private View viewAllOrdersTxt;

  private View viewCompletedOrdersTxt;

  private View viewOnGoingOrdersTxt;

  private View viewCancelledTxt;

  private View viewDraftsTxt;

  /**
   * The local view is reused for each clickable lookup: it is found, cast into the fragment field,
   * stored here, and then given a listener.
   */
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refresh_img' and method 'OnClick'");
    target.refresh_img = Utils.castView(view, R.id.refresh_img, "field 'refresh_img'", ImageView.class);
    viewRefreshImg = view;
    // DebouncingOnClickListener keeps a quick double tap from reaching OnClick twice; the clicked
    // view is passed on so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // no_order_txt and recyclerview get no listener, so no view is stored for them.
    target.no_order_txt = Utils.findRequiredViewAsType(source, R.id.no_order_txt, "field 'no_order_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_orders_txt, "field 'all_orders_txt' and method 'OnClick'");
    target.all_orders_txt = Utils.castView(view, R.id.all_orders_txt, "field 'all_orders_txt'", TextView.class);
    viewAllOrdersTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_orders_txt, "field 'completed_orders_txt' and method 'OnClick'");
    target.completed_orders_txt = Utils.castView(view, R.id.completed_orders_txt, "field 'completed_orders_txt'", TextView.class);
    viewCompletedOrdersTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_going_orders_txt, "field 'on_going_orders_txt' and method 'OnClick'");
    target.on_going_orders_txt = Utils.castView(view, R.id.on_going_orders_txt, "field 'on_going_orders_txt'", TextView.class);
    viewOnGoingOrdersTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelled_txt, "field 'cancelled_txt' and method 'OnClick'");
    target.cancelled_txt = Utils.castView(view, R.id.cancelled_txt, "field 'cancelled_txt'", TextView.class);
    viewCancelledTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drafts_txt, "field 'drafts_txt' and method 'OnClick'");
    target.drafts_txt = Utils.castView(view, R.id.drafts_txt, "field 'drafts_txt'", TextView.class);
    viewDraftsTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Clears the target reference first so that a second call fails fast. It then nulls the
   * fragment's view fields and detaches every listener, so the views no longer lead back to the
   * fragment.
   */
  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh_img = null;
    target.no_order_txt = null;
    target.all_orders_txt = null;
    target.completed_orders_txt = null;
    target.on_going_orders_txt = null;
    target.cancelled_txt = null;
    target.drafts_txt = null;

    viewRefreshImg.setOnClickListener(null);
    viewRefreshImg = null;
    viewAllOrdersTxt.setOnClickListener(null);
    viewAllOrdersTxt = null;
    viewCompletedOrdersTxt.setOnClickListener(null);
    viewCompletedOrdersTxt = null;
    viewOnGoingOrdersTxt.setOnClickListener(null);
    viewOnGoingOrdersTxt = null;
    viewCancelledTxt.setOnClickListener(null);
    viewCancelledTxt = null;
    viewDraftsTxt.setOnClickListener(null);
    viewDraftsTxt = null;
  }
}
