/*
 * Links a chat message holder to its single message text view. The constructor looks it up by id
 * as a required TextView, and unbind clears the field and the stored holder once.
 */
package com.valvotor.efinair_customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotor.efinair_customer.R;

public class ChatAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.MyViewHolder target;

  public ChatAdapter$MyViewHolder_ViewBinding(ChatAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_txt = null;
  }
}
