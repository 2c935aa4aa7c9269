/*
 * Connects EzipayTransactionHistoryActivity to its layout. It looks up recyclerview and
 * no_transaction_txt and fills those fields, then gives back_btn a debouncing click listener that
 * calls the activity's OnClick. unbind reverses this: it clears the fields, removes the listener
 * and drops its references.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class EzipayTransactionHistoryActivity_ViewBinding implements Unbinder {
  private EzipayTransactionHistoryActivity target;

  private View view7f0a0063;

  public EzipayTransactionHistoryActivity_ViewBinding(EzipayTransactionHistoryActivity target) {
    // Without an explicit root view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EzipayTransactionHistoryActivity_ViewBinding(final EzipayTransactionHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.no_transaction_txt = Utils.findRequiredViewAsType(source, R.id.no_transaction_txt, "field 'no_transaction_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClick'");
    // The button is kept in this field only so unbind can remove its listener later.
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EzipayTransactionHistoryActivity target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.no_transaction_txt = null;

    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
  }
}
