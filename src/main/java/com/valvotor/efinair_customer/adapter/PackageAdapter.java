/*
 * Shows package names as a single-choice list. selected_position holds the tapped index, or -1 for
 * none. A tap stores that row's position and redraws every row. onBindViewHolder then paints the
 * selected row red on a white-red background and the others black on white.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;

import java.util.ArrayList;

public class PackageAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<String> arrayList;
    /**
     * -1 matches no position, so every row starts black on white.
     */
    int selected_position = -1;

    public PackageAdapter(Activity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.package_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.package_name_txt.setText(arrayList.get(position).toString());
        viewHolder.package_name_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position this row was bound at. The full redraw then rebinds every
                // row, so the previously selected row goes back to black.
                selected_position = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set the colour and the background, so a recycled holder is always reset to
        // match the current selection.
        if (selected_position==position){
            // The colour text from Validation.getString must be something Color.parseColor can
            // read, or it throws IllegalArgumentException.
            viewHolder.package_name_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
            viewHolder.package_name_txt.setBackgroundResource(R.drawable.edt_custom_bg_whitered);
        }else {
            viewHolder.package_name_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            viewHolder.package_name_txt.setBackgroundResource(R.drawable.edt_custom_bg_white2);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView package_name_txt;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused across binds.
            package_name_txt = itemView.findViewById(R.id.package_name_txt);
        }
    }
}
