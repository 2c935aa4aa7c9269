/*
 * An instance writes the login fields through one kept editor and reads them back into a map keyed
 * by the same constants. logoutUser wipes the whole preferences file. The static helpers need no
 * instance. The date helpers all pass through one private parser that turns failures into "". The
 * slot helpers build "HH:mm" texts 30 minutes apart.
 */
package com.valvotor.efinair_customer.helperclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.Toast;

import com.valvotor.efinair_customer.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Input checks, date texts, toasts and the login session. The session is kept in SharedHelper's
 * preferences file, so its "country_id" is also what SharedHelper.getkey reads.
 */
public class Validation {

    /**
     * Date-time text the server sends and receives.
     */
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * createLoginSession and getUserDetails both use these constants, so renaming one changes both
     * the stored key and the map key.
     */
    private static final String KEY_APPUSER_ID = "appuserid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_CUSTOMER_ID = "customer_id";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "customer_mobile";
    private static final String KEY_EZIPAY_BALANCE = "ezipay_balance";
    private static final String KEY_COUNTRY_ID = "country_id";
    private static final String KEY_COUNTRY_NAME = "country_name";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY_NAME = "city_name";

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    public Validation(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(SharedHelper.pref_Name, Context.MODE_PRIVATE);
        // One editor is kept per instance; createLoginSession stages all its puts on it and
        // commits once.
        editor = sharedPreferences.edit();
    }

    /**
     * Values are stored as given. A null argument acts as a removal of that key in
     * SharedPreferences.
     */
    public void createLoginSession(String appuserid, String user_name, String customer_id, String first_name, String last_name,
                                   String email, String mobile, String ezipay_balance, String country_id, String country_name,
                                   String address, String city_name) {
        editor.putString(KEY_APPUSER_ID, appuserid);
        editor.putString(KEY_USER_NAME, user_name);
        editor.putString(KEY_CUSTOMER_ID, customer_id);
        editor.putString(KEY_FIRST_NAME, first_name);
        editor.putString(KEY_LAST_NAME, last_name);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_EZIPAY_BALANCE, ezipay_balance);
        editor.putString(KEY_COUNTRY_ID, country_id);
        editor.putString(KEY_COUNTRY_NAME, country_name);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_CITY_NAME, city_name);
        // commit writes synchronously, so the values are on disk when this method returns.
        editor.commit();
    }

    /**
     * Builds a fresh map on each call. A key never stored gives null, not "" as
     * SharedHelper.getkey would.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        // The map keys are the stored key texts, so callers look values up with "appuserid",
        // "customer_mobile" and so on, not the parameter names.
        user.put(KEY_APPUSER_ID, sharedPreferences.getString(KEY_APPUSER_ID, null));
        user.put(KEY_USER_NAME, sharedPreferences.getString(KEY_USER_NAME, null));
        user.put(KEY_CUSTOMER_ID, sharedPreferences.getString(KEY_CUSTOMER_ID, null));
        user.put(KEY_FIRST_NAME, sharedPreferences.getString(KEY_FIRST_NAME, null));
        user.put(KEY_LAST_NAME, sharedPreferences.getString(KEY_LAST_NAME, null));
        user.put(KEY_EMAIL, sharedPreferences.getString(KEY_EMAIL, null));
        user.put(KEY_MOBILE, sharedPreferences.getString(KEY_MOBILE, null));
        user.put(KEY_EZIPAY_BALANCE, sharedPreferences.getString(KEY_EZIPAY_BALANCE, null));
        user.put(KEY_COUNTRY_ID, sharedPreferences.getString(KEY_COUNTRY_ID, null));
        user.put(KEY_COUNTRY_NAME, sharedPreferences.getString(KEY_COUNTRY_NAME, null));
        user.put(KEY_ADDRESS, sharedPreferences.getString(KEY_ADDRESS, null));
        user.put(KEY_CITY_NAME, sharedPreferences.getString(KEY_CITY_NAME, null));
        return user;
    }

    /**
     * Clears the session and every SharedHelper key with it, then opens the login screen on a
     * fresh task.
     */
    public static void logoutUser(Activity activity) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(SharedHelper.pref_Name, Context.MODE_PRIVATE).edit();
        editor.clear();
        // commit finishes before the login screen starts, so that screen reads an empty file.
        editor.commit();

        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK ends every activity of the task, so Back cannot return to a
        // logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void toast(Context context, String message) {
        // Toast needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The text of a resource: a string's text, or a colour as "#aarrggbb".
     */
    public static String getString(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references such as @string/x to their final value before
        // coercing.
        context.getResources().getValue(id, typedValue, true);
        // String.valueOf turns a null from coerceToString into the text "null", which nullvalue
        // maps back to "".
        return String.valueOf(typedValue.coerceToString());
    }

    /**
     * null, or the text "null" that String.valueOf gives for it, becomes "".
     */
    public static String nullvalue(String value) {
        // The match is exact, so "NULL" or " null" are kept as they are.
        if (value == null || value.equals("null")) {
            return "";
        }
        return value;
    }

    public static boolean isValidPhone(String phone) {
        // Patterns.PHONE allows separators such as spaces, dashes and brackets, and the length
        // check counts them too. "+91 98765 43210" is 15 characters and fails, while "9876543210"
        // is 10 and passes.
        return phone != null && Patterns.PHONE.matcher(phone).matches() && phone.length() >= 10 && phone.length() <= 13;
    }

    public static boolean isValidEmail(String email) {
        // Null fails instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // Only length counts: any six characters pass and five fail.
        return password != null && password.length() >= 6;
    }

    /**
     * Today and the four days after it, as "yyyy-MM-dd".
     */
    public static ArrayList<String> date_array() {
        ArrayList<String> dates = new ArrayList<>();
        // A new formatter is made per call, in the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Five entries: i runs from 0 to 4, and the first entry is the current date.
        for (int i = 0; i < 5; i++) {
            dates.add(dateFormat.format(calendar.getTime()));
            // Adding one DATE rolls over month and year ends as needed.
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Every half hour of a day: "00:00", "00:30" ... "23:30".
     */
    public static ArrayList<String> time_30m_interval_array() {
        ArrayList<String> times = new ArrayList<>();
        // 48 entries: 1440 minutes in steps of 30.
        for (int minutes = 0; minutes < 24 * 60; minutes += 30) {
            // For example, 90 minutes gives 90/60=1 and 90%60=30, which formats as "01:30".
            times.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
        }
        return times;
    }

    /**
     * The half-hour slots of the day that come after HH:mm; after 23:30 there are none.
     */
    public static ArrayList<String> time_30_interval_array(String HH, String mm) {
        ArrayList<String> times = new ArrayList<>();
        // Throws NumberFormatException when HH or mm is not a whole number.
        int now = Integer.parseInt(HH) * 60 + Integer.parseInt(mm);
        for (int minutes = 0; minutes < 24 * 60; minutes += 30) {
            // Strictly after. At 10:30, now is 630 and the 630 slot is skipped, so the list starts
            // at "11:00"; at 10:31 it also starts at "11:00".
            if (minutes > now) {
                times.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
            }
        }
        return times;
    }

    public static String today_time_HH() {
        // Current hour on the 24-hour clock, two digits, in the default time zone.
        return new SimpleDateFormat("HH").format(new Date());
    }

    public static String today_time_mm() {
        // Current minute, two digits, for use as time_30_interval_array's mm.
        return new SimpleDateFormat("mm").format(new Date());
    }

    /**
     * Current date as day/month/year, not the server's year-first order.
     */
    public static String today_date() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String parseDateToddMMyyyyHHMMSS(String time) {
        // Each of these wrappers assumes server text in SERVER_DATE_TIME_FORMAT and differs only
        // in the output pattern.
        return parseDate(time, SERVER_DATE_TIME_FORMAT, "dd/MM/yyyy HH:mm:ss");
    }

    public static String parseDateToddMMyyyyHHMM(String time) {
        return parseDate(time, SERVER_DATE_TIME_FORMAT, "dd/MM/yyyy HH:mm");
    }

    public static String parseDateToddMMyyyy(String time) {
        return parseDate(time, SERVER_DATE_TIME_FORMAT, "dd/MM/yyyy");
    }

    public static String parseDateToHHmm(String time) {
        return parseDate(time, SERVER_DATE_TIME_FORMAT, "HH:mm");
    }

    public static String parseHHmmssToHHMM(String time) {
        // Input here is a bare time without a date, such as EzipayTransaction's time field.
        return parseDate(time, "HH:mm:ss", "HH:mm");
    }

    /**
     * EEE and MMM give short day and month names in the default locale.
     */
    public static String parseDateToEEEddyyyyHHMM(String time) {
        return parseDate(time, SERVER_DATE_TIME_FORMAT, "EEE dd MMM yyyy HH:mm");
    }

    /**
     * Reformats a date text; a missing or unreadable one gives "".
     */
    private static String parseDate(String time, String inputPattern, String outputPattern) {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as minute 75 roll
        // over instead of failing.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        String str = "";
        try {
            // A null time throws NullPointerException and text that does not match throws
            // ParseException; the catch below handles both.
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (Exception e) {
            // The failure is only printed, and the caller still gets "".
            e.printStackTrace();
        }
        return str;
    }
}
