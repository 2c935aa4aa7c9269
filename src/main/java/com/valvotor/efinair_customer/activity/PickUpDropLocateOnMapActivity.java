/*
 * Lets the user pan a map under a fixed pin and returns the point chosen. The MapView is forwarded
 * the activity's onCreate, onResume, onPause and onDestroy. Once the map is ready, an idle
 * listener is set before the first camera move, so the starting position is also looked up. Each
 * lookup overwrites the three strings that Confirm sends back.
 */
package com.valvotor.efinair_customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.valvotor.efinair_customer.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Picks a place on a map: the place under the centre pin is reverse-geocoded each time the map
 * stops moving, and Confirm returns "address", "Latitude" and "Longitude" (strings) with the
 * "resultcode" extra as the result code.
 */
public class PickUpDropLocateOnMapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    Activity activity;
    Context context;

    MapView map_view;
    TextView map_address_txt;
    Button confirm_location_btn;
    ImageButton back_btn;

    GoogleMap googleMap;

    /**
     * Where the map opens: Kuala Lumpur city centre.
     */
    LatLng start_latlng = new LatLng(3.1478, 101.6953);

    /**
     * The caller's extra is echoed back as the result code. It is 0 when the extra is absent,
     * which equals RESULT_CANCELED.
     */
    int resultcode = 0;
    /**
     * These start as the opening point's coordinates with an empty address, so Confirm before any
     * lookup returns them.
     */
    String address_str = "", latitude_str = String.valueOf(start_latlng.latitude), longitude_str = String.valueOf(start_latlng.longitude);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_drop_locate_on_map);
        activity = this;
        context = getApplicationContext();

        resultcode = getIntent().getIntExtra("resultcode", 0);

        map_view = findViewById(R.id.map_view);
        map_address_txt = findViewById(R.id.map_address_txt);
        confirm_location_btn = findViewById(R.id.confirm_location_btn);
        back_btn = findViewById(R.id.back_btn);
        confirm_location_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);

        // The MapView gets the saved state through its own onCreate before getMapAsync is called.
        map_view.onCreate(savedInstanceState);
        map_view.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The listener is registered before moveCamera, so the idle event after that first move
        // fills in the address.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng target = googleMap.getCameraPosition().target;
                get_address(target.latitude, target.longitude);
            }
        });
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start_latlng, 15f));
    }

    /**
     * Shows the address of the given point and keeps it with the point for Confirm.
     */
    private void get_address(double latitude, double longitude) {
        // The coordinates are stored before the lookup, so they update even when the lookup fails
        // and the address stays empty.
        latitude_str = String.valueOf(latitude);
        longitude_str = String.valueOf(longitude);
        address_str = "";
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        try {
            // At most one match is requested, and only its first address line is kept.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() != 0) {
                address_str = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        map_address_txt.setText(address_str);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_location_btn:
                Intent intent = new Intent();
                intent.putExtra("address", address_str);
                intent.putExtra("Latitude", latitude_str);
                intent.putExtra("Longitude", longitude_str);
                // Confirm returns the caller's own code with the extras. Back finishes without
                // setResult.
                setResult(resultcode, intent);
                finish();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_view.onResume();
    }

    @Override
    protected void onPause() {
        // Pause and destroy are passed to the map before the superclass call, while resume is
        // passed after it.
        map_view.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        map_view.onDestroy();
        super.onDestroy();
    }
}
