package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' GoogleMap: a camera that moves at once to where it is sent (or where
 * the MapView is dragged) and then, posted to the main thread, tells the idle listener it stopped.
 */
public class GoogleMap {

    private final MapView mapView;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.target, update.zoom);
        cameraStopped();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    void setCamera(LatLng target, float zoom) {
        cameraPosition = new CameraPosition(target, zoom);
        mapView.showCentre(target);
    }

    void cameraStopped() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
