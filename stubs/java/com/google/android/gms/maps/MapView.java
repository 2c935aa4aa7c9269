package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for Google Maps' MapView (the real map is drawn by Google Play services): a plain
 * coloured area showing the centre's coordinates. Dragging it pans the camera as a Web Mercator
 * map of 256dp at zoom 0 would; lifting the finger reports the camera idle.
 */
public class MapView extends FrameLayout {

    private final GoogleMap googleMap = new GoogleMap(this);
    private TextView centreText;
    private float lastX;
    private float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(229, 227, 223));
        centreText = new TextView(context);
        centreText.setTextColor(Color.DKGRAY);
        addView(centreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        showCentre(googleMap.getCameraPosition().target);
    }

    /**
     * These lifecycle calls do nothing in this stub, while the real MapView needs them forwarded
     * to create, draw and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The callback runs at once, before getMapAsync returns, unlike the real MapView, which calls
     * it later on the main thread once the map is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(googleMap);
    }

    void showCentre(LatLng target) {
        centreText.setText(String.format(Locale.US, "%.6f, %.6f", target.latitude, target.longitude));
    }

    /**
     * Only a one-finger drag moves the camera here, while the real map also zooms, tilts and
     * rotates by gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pan(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                googleMap.cameraStopped();
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Moves the centre against the finger: dx, dy in pixels.
    private void pan(float dx, float dy) {
        CameraPosition position = googleMap.getCameraPosition();
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, position.zoom);
        double longitude = position.target.longitude - dx * 360 / world;
        longitude = ((longitude + 540) % 360) - 180;
        double sin = Math.sin(Math.toRadians(position.target.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI) - dy / world;
        y = Math.min(Math.max(y, 0.001), 0.999);
        double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
        googleMap.setCamera(new LatLng(latitude, longitude), position.zoom);
    }
}
