package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Google Places SDK entry point; nothing here talks to Google.
 */
public class Places {

    public static void initialize(Context context, String key) {
    }
}
