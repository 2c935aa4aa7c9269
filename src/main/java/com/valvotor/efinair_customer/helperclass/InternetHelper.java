/*
 * Reports whether the device has a connected network, using ConnectivityManager's active
 * NetworkInfo.
 */
package com.valvotor.efinair_customer.helperclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetHelper {

    private Context context;

    public InternetHelper(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Gives false when no network is active or the active one is not connected yet. A
            // connected network is not probed for actual internet reach.
            return info != null && info.isConnected();
        }
        return false;
    }
}
