/*
 * Tests the order tracking screen against the backend. Orders are placed with rider stages, the
 * screen is opened by order id, and the checks read which of the four progress steps are lit, the
 * addresses and dates shown, and the photo popup. Before each test, Glide's loader for GlideUrl to
 * InputStream is replaced: every image request is recorded in fetched and then failed with an
 * IOException, so tests can assert the requested URL without any network. After each test Glide is
 * torn down, so the replacement does not carry into the next test. track waits until the accept
 * date is filled before any checks run.
 */
package com.valvotor.efinair_customer.activity;

import static com.valvotor.efinair_customer.fragment.OrdersFragmentTest.placeOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;
import com.valvotor.efinair_customer.model.OrderRes.OrderDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackOrderActivityTest extends AppTest {

    /** Image URLs Glide was asked to fetch; the fetch itself fails without leaving the machine. */
    private final List<String> fetched = new CopyOnWriteArrayList<>();

    @Before
    public void offlineImages() {
        // Registry.replace removes every loader registered for this model and data pair, so no
        // HTTP loader is left to run.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int w, int h, @NonNull Options options) {
                                return new LoadData<>(url, new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                                        // The URL is recorded before the failure, so each request
                                        // is visible even though no image ever arrives.
                                        fetched.add(url.toStringUrl());
                                        callback.onLoadFailed(new IOException("offline"));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @NonNull
                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @NonNull
                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(@NonNull GlideUrl url) {
                                // Claims every URL, so no request falls through to another loader.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void dropGlide() {
        // Glide is a process-wide singleton. Tearing it down discards the replaced registry, and
        // the next test's @Before then works on a fresh instance.
        Glide.tearDown();
    }

    private static TrackOrderActivity track(Intent intent) {
        TrackOrderActivity track = start(TrackOrderActivity.class, intent);
        // An empty accept date means the order has not been shown yet. Waiting for it keeps lit
        // and the text checks from reading the views before they are bound.
        waitFor(() -> !text(track.getWindow().getDecorView(), R.id.accept_date_txt).isEmpty());
        return track;
    }

    private static TrackOrderActivity track(OrderDetails order) {
        // The screen takes the id as a string extra, so the numeric id is converted with
        // String.valueOf.
        return track(new Intent().putExtra("customer_order_id", String.valueOf(order.getCustomerOrderId())));
    }

    /** "1" for each step lit (red number card, black label), "0" otherwise. */
    private static String lit(TrackOrderActivity track) {
        // The colour resources are read as strings and parsed to ints, so they can be compared
        // directly with the card and text colours.
        int red = Color.parseColor(track.getString(R.color.red)), black = Color.parseColor(track.getString(R.color.black));
        int[][] steps = {{R.id.number_one_txt, R.id.order_accepted}, {R.id.number_two_txt, R.id.order_pickup},
                {R.id.number_three_txt, R.id.deliver_started}, {R.id.number_four_txt, R.id.order_delivered_txt}};
        StringBuilder s = new StringBuilder();
        for (int[] step : steps) {
            boolean card = ((CardView) track.findViewById(step[0])).getCardBackgroundColor().getDefaultColor() == red;
            boolean label = ((TextView) track.findViewById(step[1])).getCurrentTextColor() == black;
            // A step where only one of card and label matches gives "?", so a half-lit step fails
            // the comparison instead of passing as either state. For example, a red card with a
            // differently coloured label in step two gives "1?00".
            s.append(card && label ? "1" : card || label ? "?" : "0");
        }
        return s.toString();
    }

    private static Dialog photo(TrackOrderActivity track, int image) {
        click(track, image);
        // Idling the main looper for a second lets delayed work, such as a posted dialog show, run
        // before the shown dialogs are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returns the first showing dialog that holds the package image view, or null when none
        // opened.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.order_package_img) != null) return d;
        return null;
    }

    @Test
    public void trackFromDetailsShowsStepsAddressesAndPhoto() throws IOException {
        MainActivity main = login("0123330001");
        // The trailing names are the rider stages reached. With stages up to start delivery, lit
        // gives 1110 below.
        OrderDetails order = placeOrder(backend, customerId(main), "2 Jalan Bukit", true,
                "Active", "go to pickup", "arrived at pickup", "start delivery");
        OrderDetailsActivity details = start(OrderDetailsActivity.class,
                new Intent().putExtra("customer_order_id", String.valueOf(order.getCustomerOrderId())));
        // The track button is waited on together with the order number, so the order details have
        // loaded before the button is clicked.
        waitFor(() -> details.findViewById(R.id.track_order_btn).getVisibility() == View.VISIBLE
                && !text(details.getWindow().getDecorView(), R.id.order_number_txt).isEmpty());
        click(details, R.id.track_order_btn);
        TrackOrderActivity track = track(next(details));
        View screen = track.getWindow().getDecorView();
        assertEquals("1110", lit(track));
        assertEquals("Near 3.0,101.0", text(screen, R.id.accept_address_txt));
        assertEquals("Near 4.0,101.0", text(screen, R.id.start_deliver_address_txt));
        assertEquals("Near 6.0,101.0", text(screen, R.id.pickup_address_txt));
        // Only the shape is checked, two-digit day and month, four-digit year, then hour and
        // minute, since the time depends on when the stage was recorded.
        assertTrue(text(screen, R.id.pickup_date_txt).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        // The drop address stays empty because this order never reached a drop stage.
        assertEquals("", text(screen, R.id.drop_address_txt));

        Dialog popup = photo(track, R.id.start_delivery_img);
        waitFor(() -> !fetched.isEmpty());
        // The image base URL joined with the stored path is the first request after the popup
        // opened, which shows the popup asked Glide for the start-delivery photo.
        assertEquals(track.getString(R.string.image_base_url) + "/photos/startdelivery.jpg", fetched.get(0));
        popup.findViewById(R.id.cancel_img).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void stepsLightUpToTheOrdersStage() throws IOException {
        MainActivity main = login("0123330002");
        OrderDetails order = placeOrder(backend, customerId(main), "2 Jalan Bukit", true, "Active");
        TrackOrderActivity accepted = track(order);
        assertEquals("1000", lit(accepted));
        // With only the accepted step reached, neither photo button is shown.
        assertEquals(View.GONE, accepted.findViewById(R.id.start_delivery_img).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.drop_delivery_img).getVisibility());

        // track(order) starts a new screen on each call, so every check below reads the stages
        // recorded up to that point.
        backend.riderStage(order.getOrderNo(), "go to pickup", "Ravi", "0198765432", 21, 4, 101, null);
        backend.riderStage(order.getOrderNo(), "arrived at pickup", "Ravi", "0198765432", 21, 5, 101, null);
        assertEquals("1100", lit(track(order)));
        backend.riderStage(order.getOrderNo(), "start delivery", "Ravi", "0198765432", 21, 6, 101, "~\\p.jpg");
        backend.riderStage(order.getOrderNo(), "arrived at drop", "Ravi", "0198765432", 21, 7, 101, null);
        // The Delivered stage carries a photo path, which the drop photo check below relies on.
        backend.riderStage(order.getOrderNo(), "Delivered", "Ravi", "0198765432", 21, 8, 101, "~\\d.jpg");
        TrackOrderActivity delivered = track(order);
        assertEquals("1111", lit(delivered));
        // The drop address reflects the 8 and 101 passed with the Delivered stage, shown as Near
        // 8.0,101.0.
        assertEquals("Near 8.0,101.0", text(delivered.getWindow().getDecorView(), R.id.drop_address_txt));
        assertTrue(photo(delivered, R.id.drop_delivery_img) != null);
    }
}
