/*
 * Lists wallet amount strings, each row showing the currency prefix, a space and the string. The
 * caller's list is stored by reference and read on every bind, and no method here changes it.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.R;

import java.util.ArrayList;

public class WalletAmountAdapter extends RecyclerView.Adapter{

    Activity activity;
    ArrayList<String> arrayList;

    public WalletAmountAdapter(Activity activity, ArrayList<String> arrayList)
    {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.wallet_amount_adapter,parent,false);
        return new MyViewHolder(view);    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // For example, the entry "50" shows as the R.string.rm text followed by " 50". toString on
        // a String returns the same string.
        viewHolder.textview.setText(activity.getString(R.string.rm)+" "+arrayList.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textview;

        public MyViewHolder(View view) {
            super(view);

            textview= view.findViewById(R.id.textview);
        }

    }

}
