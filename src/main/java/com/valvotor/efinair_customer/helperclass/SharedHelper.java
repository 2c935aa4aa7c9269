package com.valvotor.efinair_customer.helperclass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key/value store over one SharedPreferences file. The login session of Validation lives in
 * the same file, so "country_id" stored there is read back here too.
 */
public class SharedHelper {

    static final String pref_Name = "EfinairCustomerHelper";

    public static void putkey(Context context, String Key, String Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(pref_Name, Context.MODE_PRIVATE).edit();
        editor.putString(Key, Value);
        editor.commit();
    }

    public static String getkey(Context context, String Key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        return sharedPreferences.getString(Key, "");
    }

    public static void putIntkey(Context context, String Key, int Value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(pref_Name, Context.MODE_PRIVATE).edit();
        editor.putInt(Key, Value);
        editor.commit();
    }

    public static int getIntkey(Context context, String Key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(pref_Name, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(Key, 0);
    }
}
