/*
 * Shows vehicle types as a single-choice list of text rows and tracks one chosen index in
 * selected_position. A tap on a row, or a call to vehicle_type_select, stores the index and
 * redraws all rows. onBindViewHolder then gives the matching row red text on the whitered
 * background and every other row black text on the white background.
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
import com.valvotor.efinair_customer.model.VehicleTypesRes.VehicleTypes;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypesAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<VehicleTypes> arrayList;
    /**
     * -1 matches no position, so nothing is highlighted until a tap or vehicle_type_select sets
     * it.
     */
    int selected_position=-1;

    public VehicleTypesAdapter(Activity activity, ArrayList<VehicleTypes> arrayList)
    {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.vehicle_types_adapter,parent,false);
        return new MyViewHolder(view);    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        VehicleTypes data = arrayList.get(position);
        viewHolder.vehicle_type_txt.setText(data.getVehicleType());
        // The listener captures the position from bind time. This stays correct because each tap
        // calls notifyDataSetChanged, which rebinds every row with fresh listeners.
        viewHolder.vehicle_type_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected_position = position;
                notifyDataSetChanged();
            }
        });
        // For example, after a tap on row 2 only position 2 gets the red style. The else branch
        // must reset the colors because a recycled view keeps whatever was last set on it.
        if (selected_position == position){
            viewHolder.vehicle_type_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
            viewHolder.vehicle_type_txt.setBackgroundResource(R.drawable.edt_custom_bg_whitered);
        }
        else
        {
            viewHolder.vehicle_type_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            viewHolder.vehicle_type_txt.setBackgroundResource(R.drawable.edt_custom_bg_white2);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * This replaces the contents. The selection index is kept and may then point
     * at a different row or past the end.
     */
    public void setItems (List<VehicleTypes> items)
    {
        arrayList.clear();
        this.arrayList.addAll(items);
        notifyDataSetChanged();
    }


    /**
     * Lets the caller preselect a row. Passing -1 clears the highlight, and the value is not
     * checked against the list size.
     */
    public void vehicle_type_select(int position)
    {
        selected_position = position;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView vehicle_type_txt;

        public MyViewHolder(View view) {
            super(view);

            vehicle_type_txt= view.findViewById(R.id.vehicle_type_txt);

        }

    }

}
