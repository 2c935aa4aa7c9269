package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Google Places SDK entry point. initialize() keeps the API key; nothing here
 * talks to Google.
 */
public class Places {

    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
