/*
 * Shows goods weights as selectable text rows, with at most one row highlighted. selected_position
 * holds the chosen index, or -1 for none. A tap or goods_weight_highlight changes it and redraws
 * every row. onBindViewHolder then paints the row at that index red on a white-red background and
 * every other row black on white.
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

public class GoodsItemWeightAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<String> arrayList;
    /**
     * No position equals -1, so no row is highlighted until a tap or a goods_weight_highlight
     * call.
     */
    int selected_position = -1;

    public GoodsItemWeightAdapter(Activity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.goods_itemweight_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        viewHolder.item_weight_txt.setText(arrayList.get(position).toString());
        // The listener keeps the position this row was bound at. The full redraw after a tap
        // rebinds all rows, so the old selection goes back to black.
        viewHolder.item_weight_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set the text colour and the background, because a recycled row that was
        // highlighted before has to be reset.
        if (selected_position==position){
            // The colour is read as text through Validation.getString and parsed by
            // Color.parseColor, which throws IllegalArgumentException on text it cannot read as a
            // colour.
            viewHolder.item_weight_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.red)));
            viewHolder.item_weight_txt.setBackgroundResource(R.drawable.edt_custom_bg_whitered);
        }else {
            viewHolder.item_weight_txt.setTextColor(Color.parseColor(Validation.getString(activity, R.color.black)));
            viewHolder.item_weight_txt.setBackgroundResource(R.drawable.edt_custom_bg_white2);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder with findViewById and reused on every bind.
         */
        TextView item_weight_txt;
        public MyViewHolder(View itemView) {
            super(itemView);
            item_weight_txt = itemView.findViewById(R.id.item_weight_txt);
        }
    }

    /**
     * Compares every entry with goods_weight. For example, with ["1 kg","5 kg","1 kg"] and "1 kg",
     * selected_position becomes 0 and then 2, so the last match wins. If nothing matches, the
     * previous selection stays. A redraw is requested once for each match.
     */
    public void goods_weight_highlight(String goods_weight){
        for (int i=0;i<arrayList.size();i++){
            if (arrayList.get(i).toString().equals(goods_weight)) {
                selected_position = i;
                notifyDataSetChanged();

            }
        }
    }
}
