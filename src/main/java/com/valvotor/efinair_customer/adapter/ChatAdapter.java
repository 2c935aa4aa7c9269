/*
 * Shows chat messages in a RecyclerView, each as one text view holding the message and its send
 * time. getItemViewType picks a left or right bubble layout from each message's align flag,
 * onCreateViewHolder inflates that layout, and onBindViewHolder fills the text. Messages live in
 * the list given to the constructor, which addMessage and addItemMore extend in place.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.ChatRes.ChatDetails;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {

    private static final int MSG_TYPE_LEFT = 1;
    private static final int MSG_TYPE_RIGHT = 2;
    Activity activity;
    ArrayList<ChatDetails> arrayList;

    public ChatAdapter(Activity activity,ArrayList<ChatDetails> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        ChatDetails chat_details = arrayList.get(position);
        // An align type of 1 gives the right-hand layout; every other value, including 0, gives
        // the left one.
        if (chat_details.getMessageAlignType()==1) {
            return MSG_TYPE_RIGHT;
        } else {
            return MSG_TYPE_LEFT;
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both layouts must contain a message_txt view, because they share the one holder class.
        if (viewType == MSG_TYPE_LEFT) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_left, viewGroup, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_item_right, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) myViewHolder;
        ChatDetails chat_details =  arrayList.get(position);
        final String message_date = Validation.parseDateToEEEddyyyyHHMM(chat_details.getChatDatetime());
        // The message is escaped before it is placed inside HTML, so any markup in the message
        // text is shown as written.
        holder.message_txt.setText(Html.fromHtml("<big>"+Html.escapeHtml(chat_details.getMessage())+"</big>"+"<br/>"+"<small><small>"+message_date+" "+"</small></small>"));
        Log.e("chat","chat");
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addMessage(ChatDetails chat_details) {
        arrayList.add(chat_details);
        // Redraws every row for one appended message, rather than notifying a single insert.
        notifyDataSetChanged();
    }
    public void addItemMore(List<ChatDetails> lst) {
        // The size is read before addAll so the notified range starts at the first new item. For
        // example, 5 messages plus 3 new ones notifies positions 5 to 7.
        int size = arrayList.size();
        arrayList.addAll(lst);
        notifyItemRangeInserted(size, lst.size());
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_txt)
        TextView message_txt;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
