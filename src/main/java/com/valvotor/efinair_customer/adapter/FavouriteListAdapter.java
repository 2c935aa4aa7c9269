/*
 * Lists favourite locations. Each row is inflated from a layout, and its holder binds two text
 * views. onBindViewHolder fills those views with the location's address and name. The list is kept
 * by reference, so the item count follows whatever the caller holds in it.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.model.FavouriteLocationRes.FavouriteLocation;

import java.util.ArrayList;

public class FavouriteListAdapter extends RecyclerView.Adapter {
    Activity activity;
    Fragment fragment;
    ArrayList<FavouriteLocation> arrayList;


    public FavouriteListAdapter(Activity activity, Fragment fragment, ArrayList<FavouriteLocation> arrayList) {
        this.activity = activity;
        this.fragment = fragment;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.favourite_list_adapter, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // The position indexes the held list directly, so it must be within the list's current
        // size.
        FavouriteLocation favouriteLocation = arrayList.get(position);

        // The address goes into fac_loc_name_txt and the favourite's name into fav_name_txt.
        viewHolder.fac_loc_name_txt.setText(favouriteLocation.getAddress());
        viewHolder.fav_name_txt.setText(favouriteLocation.getFavName());

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Binds both annotated fields in its constructor, so they are ready before any bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.fac_loc_name_txt)
        TextView fac_loc_name_txt;

        @BindView(R.id.fav_name_txt)
        TextView fav_name_txt;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
