/*
 * Binds two held drafts, with pickups at midnight and at 10:30, through DraftsOrderAdapter and
 * checks the pickup time text each row shows. The date is reordered to day/month/year. Midnight
 * comes out as 12:00, while 10:30 is unchanged, so hour 00 is shown as 12 rather than 00.
 */
package com.valvotor.efinair_customer.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.model.DraftsOrderRes.DraftsOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DraftsOrderAdapterTest {
    @Test
    public void pickupTimeShowsMidnightAsTwelve() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<DraftsOrder> drafts = new ArrayList<>();
        for (String time : Arrays.asList("2026-12-19 00:00:00", "2026-12-19 10:30:00")) {
            DraftsOrder draft = new DraftsOrder();
            draft.setPickupFromTime(time);
            draft.setDeliveryStatus("Hold");
            drafts.add(draft);
        }
        // The adapter gets null as its second argument and "drafts" as its last. Only the binding
        // of each row is exercised.
        DraftsOrderAdapter adapter = new DraftsOrderAdapter(activity, null, drafts, "drafts");
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each position gets its own holder on a throwaway parent, so the two binds cannot
            // affect each other. View type 0 is used for both.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            shown[i] = ((TextView) holder.itemView.findViewById(R.id.ordertime_txt)).getText().toString();
        }
        assertEquals("19/12/2026 12:00", shown[0]);
        assertEquals("19/12/2026 10:30", shown[1]);
    }
}
