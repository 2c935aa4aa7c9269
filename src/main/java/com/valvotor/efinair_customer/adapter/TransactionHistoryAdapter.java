/*
 * Shows wallet transactions in a RecyclerView, one row per entry of a list it keeps and changes in
 * place. onBindViewHolder maps each transaction to its row. The amount gets a currency prefix, and
 * the time is shortened through Validation. A "Pending" status is red and any other status is
 * green. The type shows either a recharge label or an order label with the order number. addAll
 * and clearAll replace or empty the list and redraw everything, while addItemMore appends a page
 * and notifies only the inserted range.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.EzipayWalletTransactionRes.EzipayTransaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter{

    Activity activity;
    /**
     * The caller's list is stored by reference, so addAll, clearAll and addItemMore change that
     * same list.
     */
    ArrayList<EzipayTransaction> arrayList;

    public TransactionHistoryAdapter(Activity activity, ArrayList<EzipayTransaction> arrayList)
    {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.transaction_history_adapter,parent,false);
        // Every view type gets the same row layout. attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new MyViewHolder(view);    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        EzipayTransaction data = arrayList.get(position);
        viewHolder.transaction_amount_txt.setText(activity.getString(R.string.rm)+" "+data.getAmount());
        // A time that Validation.nullvalue turns into an empty string leaves the field blank
        // instead of being handed to the HH:mm:ss parser.
        if (Validation.nullvalue(data.getTime()).equals("")){
            viewHolder.transaction_datetime_txt.setText("");
        }
        else {
            viewHolder.transaction_datetime_txt.setText(Validation.parseHHmmssToHHMM(data.getTime()));
        }
        // Only the exact string "Pending" is shown in red, so a status of "pending" or "Paid"
        // falls to the green branch.
        if (data.getStatus().equals("Pending")){
            viewHolder.payment_status_txt.setText(data.getStatus());
            viewHolder.payment_status_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.red)));
        }
        else {
            viewHolder.payment_status_txt.setText(data.getStatus());
            viewHolder.payment_status_txt.setTextColor(Color.parseColor(Validation.getString(activity,R.color.green)));
        }
        // Only the exact type "Wallet Recharge" hides the order number. Any other type is treated
        // as an order and shows the text after its last dash.
        if (data.getType().equals("Wallet Recharge")){
            viewHolder.trans_order_no_txt.setVisibility(View.GONE);
            viewHolder.transaction_type_txt.setText(activity.getString(R.string.ezipay_recharge));
        }
        else {
            viewHolder.trans_order_no_txt.setVisibility(View.VISIBLE);
            // the order number is the part after the last "-"
            String type = data.getType();
            // For example, "Order-1042" gives lastIndexOf 5 and substring(6), which is "1042". A
            // type with no dash gives -1 + 1 = 0, so the whole type is shown.
            viewHolder.trans_order_no_txt.setText(type.substring(type.lastIndexOf("-")+1));
            viewHolder.transaction_type_txt.setText(activity.getString(R.string.order_transaction));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addAll (List<EzipayTransaction> items)
    {
        // Clearing first leaves the list holding only the new items, and the full-set notify
        // rebinds every visible row.
        arrayList.clear();
        this.arrayList.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll()
    {
        arrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends for paging. The existing rows keep their positions, so only the new rows from the old
     * size onward are notified as inserted.
     */
    public void addItemMore (List<EzipayTransaction> items)
    {
        int size = this.arrayList.size();
        this.arrayList.addAll(items);
        // For example, with 10 rows and 5 new items, size is 10 and rows 10 to 14 are reported
        // inserted.
        notifyItemRangeInserted(size,items.size());
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder{

        public ProgressBar pBar;
        public ProgressViewHolder(View view) {
            super(view);
            pBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Its five fields are filled by ButterKnife.bind in the constructor and are read directly by
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.transaction_type_txt) TextView transaction_type_txt;
        @BindView(R.id.transaction_datetime_txt) TextView transaction_datetime_txt;
        @BindView(R.id.transaction_amount_txt) TextView transaction_amount_txt;
        @BindView(R.id.trans_order_no_txt) TextView trans_order_no_txt;
        @BindView(R.id.payment_status_txt) TextView payment_status_txt;

        public MyViewHolder(View view) {
            super(view);

            // Binding must happen here, before the holder is returned, because onBindViewHolder
            // reads the fields without null checks.
            ButterKnife.bind(this,view);
        }
    }

}
