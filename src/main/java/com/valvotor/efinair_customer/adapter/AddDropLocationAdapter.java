/*
 * Drives a RecyclerView of extra drop-off rows, each with an address, address details, contact
 * fields and a date plus from/to time picker. Two lists stay index-aligned: arrayList holds each
 * row's delivery status ("Now" or "Later", which hides or shows the time block), and
 * dropDeliverData holds the row's DropAddressDetails. The bind step fills the views from those
 * details, and text watchers and spinner listeners write changes back. Clicks that open a picker
 * store the row position under a SharedHelper key and start an activity or popup on the fragment;
 * setDrop_address and setcontact_details read that key back to update the same row.
 */
package com.valvotor.efinair_customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.activity.PickUpDropLocateOnMapActivity;
import com.valvotor.efinair_customer.fragment.CreateNewOrderFragment;
import com.valvotor.efinair_customer.helperclass.SharedHelper;
import com.valvotor.efinair_customer.helperclass.Validation;
import com.valvotor.efinair_customer.model.DropAddressDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddDropLocationAdapter extends RecyclerView.Adapter {
    Activity activity;
    Fragment fragment;
    /**
     * Delivery status per row; its size is the item count, so it must match dropDeliverData in
     * length and order.
     */
    ArrayList<String> arrayList;
    ArrayList<String> arrayList_todate = new ArrayList<>();
    /**
     * Lists rebuilt by addItemMore, addItemMore_with_data and date_full_time_array_change and then
     * handed to a row's DropAddressDetails; each rebuild clears and refills these same list
     * objects.
     */
    ArrayList<String> arrayList_drop_from_time = new ArrayList<>();
    ArrayList<String> arrayList_drop_to_time = new ArrayList<>();
    /**
     * One entry per row, created by the add methods; every value a row shows comes from here.
     */
    private ArrayList<DropAddressDetails> dropDeliverData;

    public AddDropLocationAdapter(Activity activity, Fragment fragment, ArrayList<String> arrayList) {
        this.activity = activity;
        this.fragment = fragment;
        this.arrayList = arrayList;
        // Starts with no row data, so the status list passed in must stay in step with rows added
        // through addItemMore or addItemMore_with_data, which grow both lists together.
        dropDeliverData=new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.drop_location_details_adapter, parent, false);
        return new AddDropLocationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder vh = ((AddDropLocationAdapter.MyViewHolder) holder);
        final String deliver_val = arrayList.get(position);
        final DropAddressDetails drop_details = dropDeliverData.get(position);

        // Rows are numbered from 2: position 0 shows "2", position 3 shows "5".
        vh.drop_count_txt.setText(String.valueOf(position + 2));

        // The first extra row has no cancel icon; every other row shows it, also on a recycled
        // holder that was once bound at position 0.
        if (position == 0) {
            vh.cancel_img.setVisibility(View.GONE);
        } else {
            vh.cancel_img.setVisibility(View.VISIBLE);
        }

        // Only these two statuses change the time block; any other value leaves its visibility as
        // a recycled holder last had it.
        if (deliver_val.equals("Now")) {
            vh.drop_delivery_time_lay.setVisibility(View.GONE);
        } else if (deliver_val.equals("Later")) {
            vh.drop_delivery_time_lay.setVisibility(View.VISIBLE);
        }

        vh.cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at this bind; removeAtPosition's range
                // notification rebinds the later rows, so their captured positions move up.
                removeAtPosition(position);
            }
        });

        vh.drop_address_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is stored before the autocomplete screen opens so setDrop_address can
                // find it when a place comes back; starting on the fragment with request code 200
                // sends the result to the fragment.
                SharedHelper.putIntkey(activity, "drop_address_pos", position);
                // Only address, coordinates and name are requested, and the search is limited to
                // the country stored under country_id.
                List<Place.Field> fields = Arrays.asList(Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME);
                // Start the autocomplete intent.
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                        .setCountry(SharedHelper.getkey(activity, "country_id"))
                        .build(activity);
                fragment.startActivityForResult(intent, 200);
            }
        });

        vh.locate_onmap_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same row key as the autocomplete path, so setDrop_address serves both;
                // the request code 210 is also passed as an extra.
                SharedHelper.putIntkey(activity, "drop_address_pos", position);
                Intent intent = new Intent(activity, PickUpDropLocateOnMapActivity.class);
                intent.putExtra("type", "pickup");
                intent.putExtra("resultcode", 210);
                fragment.startActivityForResult(intent, 210);
            }
        });

        vh.drop_address_star_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup receives 220 and finds the row through the shared key stored just
                // before.
                SharedHelper.putIntkey(activity, "drop_address_pos", position);
                ((CreateNewOrderFragment) fragment).favourite_location_popup(220);
            }
        });

        // These setText calls run before this bind adds its watchers. The watchers added by an
        // earlier bind of a recycled holder are removed first, so they cannot write into the row
        // they were bound to.
        vh.drop_address_details_edt.removeTextChangedListener(vh.details_watcher);
        vh.contact_number_edt.removeTextChangedListener(vh.number_watcher);
        vh.contact_person_edt.removeTextChangedListener(vh.person_watcher);
        // drop_address_edt has no watcher; its text changes only through setDrop_address and the
        // rebind that follows.
        vh.drop_address_edt.setText(drop_details.getAddress());
        vh.drop_address_details_edt.setText(drop_details.getAddress_details());
        vh.contact_number_edt.setText(drop_details.getContact_number());
        vh.contact_person_edt.setText(drop_details.getContact_person());

        // The watcher is kept on the holder so the next bind can remove it; it writes each change
        // into the drop_details captured by this bind.
        vh.drop_address_details_edt.addTextChangedListener(vh.details_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drop_details.setAddress_details(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        vh.contact_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses its own key, select_contact_pos, which setcontact_details reads back once a
                // contact is chosen.
                SharedHelper.putIntkey(activity, "select_contact_pos", position);
                ((CreateNewOrderFragment) fragment).select_contact();
            }
        });

        vh.contact_number_edt.addTextChangedListener(vh.number_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drop_details.setContact_number(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        vh.contact_person_edt.addTextChangedListener(vh.person_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                drop_details.setContact_person(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Restores the stored date before the listener is attached; a date no longer offered (or
        // none yet) selects the first one, which the listener then stores.
        vh.drop_date_spinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_textview, drop_details.getDrop_date()));
        // Example: with dates ["d1", "d2"] and stored "d2" this selects 1; a stored value not in
        // the list gives indexOf -1, clamped to 0.
        vh.drop_date_spinner.setSelection(Math.max(0, drop_details.getDrop_date().indexOf(drop_details.getDropdate_str())));
        vh.drop_date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard keeps a negative position from reaching get; the date's text is
                // stored, not its index.
                if (position >= 0) {
                    drop_details.setDropdate_str(drop_details.getDrop_date().get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        vh.drop_fromtime_spin.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_textview, drop_details.getDrop_from_time()));
        // Time spinners restore by stored index, which the add methods set to 0, the "anytime"
        // entry.
        vh.drop_fromtime_spin.setSelection(drop_details.getDrop_from_time_pos());
        vh.drop_fromtime_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    // Both text and index are stored; the index is what the next bind restores the
                    // selection from.
                    drop_details.setDropFromTime(drop_details.getDrop_from_time().get(position));
                    drop_details.setDrop_from_time_pos(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        vh.drop_totime_spin.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_textview, drop_details.getDrop_to_time()));
        vh.drop_totime_spin.setSelection(drop_details.getDrop_to_time_pos());
        vh.drop_totime_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    drop_details.setDrop_to_time_pos(position);
                    drop_details.setDropToTime(drop_details.getDrop_to_time().get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts from arrayList while onBindViewHolder also indexes dropDeliverData, so both lists
        // must keep the same length.
        return arrayList.size();
    }

    /**
     * Builds a blank row: empty text fields and coordinates, dates from full_date, and both time
     * lists as "anytime" followed by Validation's 30-minute slots, with both picks at index 0.
     */
    public void addItemMore(String delivery_status,ArrayList<String> full_date) {
        arrayList_drop_from_time.clear();
        arrayList_drop_from_time.add("anytime");
        arrayList_drop_from_time.addAll(Validation.time_30m_interval_array());

        arrayList_drop_to_time.clear();
        arrayList_drop_to_time.add("anytime");
        arrayList_drop_to_time.addAll(Validation.time_30m_interval_array());

        DropAddressDetails drop_details = new DropAddressDetails();
        drop_details.setDrop_date(full_date);
        drop_details.setAddress("");
        drop_details.setAddress_details("");
        drop_details.setContact_number("");
        drop_details.setContact_person("");
        drop_details.setLongitude("");
        drop_details.setLatitude("");

        drop_details.setDrop_from_time(arrayList_drop_from_time);
        drop_details.setDropFromTime("");
        drop_details.setDropToTime("");
        drop_details.setDropdate_str("");
        drop_details.setDrop_to_time(arrayList_drop_to_time);
        drop_details.setDrop_from_time_pos(0);
        drop_details.setDrop_to_time_pos(0);

        // Row data is appended before the status, so both lists have grown to the same size by the
        // time notifyItemInserted binds the new row.
        dropDeliverData.add(drop_details);

        // The old size is the new row's position: with 2 rows it is 2.
        int insertIndex = arrayList.size();
        arrayList.add(delivery_status);
        notifyItemInserted(insertIndex);
    }

    public void removeAtPosition(int position) {
        // Removes from both lists at the same index. notifyItemRangeChanged from position rebinds
        // the later rows so their labels shift down; for example, removing position 1 of 3
        // relabels the old position 2 from "4" to "3".
        arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arrayList.size());
        dropDeliverData.remove(position);
    }

    public void showHideTime(String delivery_status) {
        // Applies one status to every row, so all rows switch between "Now" and "Later" together;
        // the full refresh rebinds each row to show or hide its time block.
        for (int i = 0; i < getItemCount(); i++) {
            arrayList.set(i, delivery_status);
        }
        notifyDataSetChanged();
    }

    public void setDrop_address(String place_name, double longitude, double latitude) {
        int position;
        // The row comes from the key stored by the address, map or favourite click, so this must
        // follow one of those. Longitude comes before latitude in the arguments, and both are
        // stored as decimal strings.
        position = SharedHelper.getIntkey(activity, "drop_address_pos");
        dropDeliverData.get(position).setAddress(place_name);
        dropDeliverData.get(position).setLatitude(String.valueOf(latitude));
        dropDeliverData.get(position).setLongitude(String.valueOf(longitude));
        // The full refresh rebinds the row so drop_address_edt shows the new name.
        notifyDataSetChanged();

    }

    public void to_date_list(ArrayList<String> todate_list) {
        // Appends without clearing, so repeated calls add up.
        arrayList_todate.addAll(todate_list);
        notifyDataSetChanged();
    }

    /**
     * Resets one row's from and to lists to "anytime" plus the 30-minute slots; the stored picks
     * and their indexes stay as they were.
     */
    public void date_full_time_array_change(int position) {
        arrayList_drop_from_time.clear();
        arrayList_drop_from_time.add("anytime");
        arrayList_drop_from_time.addAll(Validation.time_30m_interval_array());

        arrayList_drop_to_time.clear();
        arrayList_drop_to_time.add("anytime");
        arrayList_drop_to_time.addAll(Validation.time_30m_interval_array());

        dropDeliverData.get(position).setDrop_from_time(arrayList_drop_from_time);
        dropDeliverData.get(position).setDrop_to_time(arrayList_drop_to_time);
        notifyDataSetChanged();
    }

    public void to_time_list(int pos, ArrayList<String>drop_to_time) {
        // Replaces one row's to-time list without notifying, so its spinner shows the new list
        // only when that row is next bound.
        dropDeliverData.get(pos).setDrop_to_time(drop_to_time);
    }

    public List<DropAddressDetails> retrieveData() {
        // Returns the adapter's own list, not a copy, so the caller sees later edits, and changes
        // made through it reach the rows.
        return dropDeliverData;
    }

    /**
     * Like addItemMore, but keeps the address, details, contact and coordinates already in
     * drop_details and resets only the date and time choices.
     */
    public void addItemMore_with_data(String delivery_status, ArrayList<String> full_date, DropAddressDetails drop_details) {
        arrayList_drop_from_time.clear();
        arrayList_drop_from_time.add("anytime");
        arrayList_drop_from_time.addAll(Validation.time_30m_interval_array());

        arrayList_drop_to_time.clear();
        arrayList_drop_to_time.add("anytime");
        arrayList_drop_to_time.addAll(Validation.time_30m_interval_array());

        drop_details.setDrop_date(full_date);
        drop_details.setDrop_from_time(arrayList_drop_from_time);
        drop_details.setDropFromTime("");
        drop_details.setDropToTime("");
        drop_details.setDropdate_str("");
        drop_details.setDrop_to_time(arrayList_drop_to_time);
        drop_details.setDrop_from_time_pos(0);
        drop_details.setDrop_to_time_pos(0);
        dropDeliverData.add(drop_details);
        int insertIndex = arrayList.size();
        arrayList.add(delivery_status);
        notifyItemInserted(insertIndex);
    }

    public void setcontact_details(String contact_person, String contact_number) {
        // Reads the row stored by a contact icon click, so a row's icon must have been tapped
        // first; the logs show the old values before they are replaced.
        int pos = SharedHelper.getIntkey(activity, "select_contact_pos");
        Log.e("pos_adap", String.valueOf(pos));
        Log.e("cp", dropDeliverData.get(pos).getContact_person());
        Log.e("cn", dropDeliverData.get(pos).getContact_number());
        dropDeliverData.get(pos).setContact_person(contact_person);
        dropDeliverData.get(pos).setContact_number(contact_number);
        // The full refresh rebinds the row; the bind removes the old watchers before setText, so
        // filling these fields does not pass back through them.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind into the annotated fields, plus the three
     * watchers added by the last bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.drop_count_txt)
        TextView drop_count_txt;
        @BindView(R.id.cancel_img)
        ImageView cancel_img;

        @BindView(R.id.drop_delivery_time_lay)
        LinearLayout drop_delivery_time_lay;

        @BindView(R.id.drop_address_edt)
        TextView drop_address_edt;
        @BindView(R.id.locate_onmap_drop)
        ImageView locate_onmap_drop;
        @BindView(R.id.drop_address_star_icon)
        ImageView drop_address_star_icon;
        @BindView(R.id.drop_address_details_edt)
        EditText drop_address_details_edt;

        @BindView(R.id.contact_icon)
        ImageView contact_icon;
        @BindView(R.id.contact_number_edt)
        EditText contact_number_edt;
        @BindView(R.id.contact_person_edt)
        EditText contact_person_edt;

        @BindView(R.id.drop_date_spinner)
        Spinner drop_date_spinner;

        @BindView(R.id.drop_fromtime_spin)
        Spinner drop_fromtime_spin;


        @BindView(R.id.drop_totime_spin)
        Spinner drop_totime_spin;

        /**
         * Null until the first bind; each bind removes these before setting text and then replaces
         * them.
         */
        TextWatcher details_watcher, number_watcher, person_watcher;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
