/*
 * Connects the nine account menu rows in the fragment's layout to its OnClick method and detaches
 * them on unbind. The constructor finds each row by id, keeps a reference to it, and sets a
 * debouncing listener that forwards the clicked view to target.OnClick, which switches on the
 * view's id. unbind clears target first, so a second call throws. It then removes each listener
 * and drops each row reference.
 */
package com.valvotor.efinair_customer.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives clicks. Null after unbind, which marks the binding as already
   * cleared.
   */
  private AccountFragment target;

  /**
   * Each row is kept in its own field so unbind can remove that row's listener later.
   */
  private View logoutLay;

  private View profileLay;

  private View ezipayRechargeLay;

  private View transactionHistoryLay;

  private View notificationsLay;

  private View supportChatLay;

  private View termsAndConditionsLay;

  private View privacyPolicyLay;

  private View cancellationAndRefundPolicyLay;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description text names the bound
    // method so the error says what needed the view.
    view = Utils.findRequiredView(source, R.id.logout_lay, "method 'OnClick'");
    logoutLay = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed on, because OnClick picks its action from the view's
        // id.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_lay, "method 'OnClick'");
    profileLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ezipay_recharge_lay, "method 'OnClick'");
    ezipayRechargeLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.transaction_history_lay, "method 'OnClick'");
    transactionHistoryLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_lay, "method 'OnClick'");
    notificationsLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_chat_lay, "method 'OnClick'");
    supportChatLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_lay, "method 'OnClick'");
    termsAndConditionsLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_lay, "method 'OnClick'");
    privacyPolicyLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_and_refund_policy_lay, "method 'OnClick'");
    cancellationAndRefundPolicyLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the fragment, so removing it keeps a row view that outlives the fragment
    // from holding on to it.
    logoutLay.setOnClickListener(null);
    logoutLay = null;
    profileLay.setOnClickListener(null);
    profileLay = null;
    ezipayRechargeLay.setOnClickListener(null);
    ezipayRechargeLay = null;
    transactionHistoryLay.setOnClickListener(null);
    transactionHistoryLay = null;
    notificationsLay.setOnClickListener(null);
    notificationsLay = null;
    supportChatLay.setOnClickListener(null);
    supportChatLay = null;
    termsAndConditionsLay.setOnClickListener(null);
    termsAndConditionsLay = null;
    privacyPolicyLay.setOnClickListener(null);
    privacyPolicyLay = null;
    cancellationAndRefundPolicyLay.setOnClickListener(null);
    cancellationAndRefundPolicyLay = null;
  }
}
