/*
 * Binds ChatActivity's annotated fields to views in its layout. Clicks on the call icon, back
 * arrow and send button all go to the single OnClick method, which switches on the view id. Each
 * required view is looked up by id, and a missing or wrongly typed one throws at bind time. unbind
 * reverses everything once: it nulls the five view fields and detaches the three listeners, and a
 * second call throws.
 */
package com.valvotor.efinair_customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view7f0a0081;

  private View view7f0a0062;

  private View view7f0a0268;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // With no explicit root, the whole window is searched, so this must run after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.chat_person_name = Utils.findRequiredViewAsType(source, R.id.chat_person_name, "field 'chat_person_name'", TextView.class);
    target.order_no_txt = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'order_no_txt'", TextView.class);
    target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The call icon is both a field and a click target, so one lookup serves both and the error
    // text names each use.
    view = Utils.findRequiredView(source, R.id.call_icon, "field 'call_icon' and method 'OnClick'");
    target.call_icon = Utils.castView(view, R.id.call_icon, "field 'call_icon'", ImageView.class);
    view7f0a0081 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back arrow and send button get only a listener and no field, so just their View
    // references are kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'OnClick'");
    view7f0a0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'OnClick'");
    view7f0a0268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_person_name = null;
    target.order_no_txt = null;
    target.comment_txt = null;
    target.recyclerview = null;
    target.call_icon = null;

    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0062.setOnClickListener(null);
    view7f0a0062 = null;
    view7f0a0268.setOnClickListener(null);
    view7f0a0268 = null;
  }
}
