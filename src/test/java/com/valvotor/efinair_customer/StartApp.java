/*
 * Follows the launcher's chain of activities, building and setting up each one to the resumed
 * state. While the current activity is finishing, the activity it started takes its place. The
 * view tree of the activity that stays is then printed depth first and drawn at 1080 by 1920
 * pixels, which relies on the native graphics mode set on the class.
 */
package com.valvotor.efinair_customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.efinair_customer.network.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/**
 * Starts the app as its host does, outside the test run (mvn -q test -Dtest=StartApp): the backend
 * stand-in on a free local port, then the launcher activity and whatever it hands on to. Prints the
 * activity that shows with its texts and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        ApiService.base_url = backend.url();
        ApiService.base_url_api = backend.url() + "api/";
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // For example, a launcher that starts a login screen and finishes is replaced by that
        // screen, and if the login screen stays the loop stops there. The loop also stops when a
        // finishing activity starts nothing, and that activity is the one shown.
        while (intent != null && (activity == null || activity.isFinishing())) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // idle runs only tasks that are due now, so an activity that hands on after a delay is
            // not followed.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns and gives null when nothing was
            // started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Showing " + activity.getClass().getSimpleName() + " (backend at " + backend.url() + ")");
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Measure and layout must come before draw; without them the views have no size and the
        // bitmap stays blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        backend.stop();
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead of its text.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
