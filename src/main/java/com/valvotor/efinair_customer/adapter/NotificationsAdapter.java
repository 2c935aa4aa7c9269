/*
 * Lists notifications. Each row shows a title, the text and a date formatted through Validation. A
 * read/unread marker is visible only when the read status is "U". update_status marks one item "R"
 * in the held list and redraws, which hides that item's marker on its next bind.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.NotificationListRes.Notification;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<Notification> arrayList;

    public NotificationsAdapter(Activity activity, ArrayList<Notification> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.notifications_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        Notification notification = arrayList.get(position);

        viewHolder.notfi_title_txt.setText(notification.getNotificationTitle());
        viewHolder.notfi_data_txt.setText(notification.getNotification_text());

        // getRead_status must not be null, since equals is called on it. Any value other than
        // exactly "U", for example "R" or "u", hides the marker.
        if (notification.getRead_status().equals("U")) {
            // Both branches set visibility, so a recycled row never keeps the previous item's
            // marker state.
            viewHolder.read_unread_status_lay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.read_unread_status_lay.setVisibility(View.GONE);

        }

        viewHolder.notfi_date_txt.setText(Validation.parseDateToddMMyyyyHHMM(notification.getNotification_date()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Binds its annotated fields in its constructor, before onBindViewHolder uses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notfi_title_txt)
        TextView notfi_title_txt;

        @BindView(R.id.notfi_data_txt)
        TextView notfi_data_txt;

        @BindView(R.id.read_unread_status_lay)
        LinearLayout read_unread_status_lay;

        @BindView(R.id.notfication_img)
        ImageView notfication_img;

        @BindView(R.id.notfi_date_txt)
        TextView notfi_date_txt;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos must be a valid index. The status change is made on the item object inside the caller's
     * list, and notifyDataSetChanged rebinds every row, not just this one.
     */
    public void update_status(int pos) {
        arrayList.get(pos).setRead_status("R");
        notifyDataSetChanged();
    }
}
