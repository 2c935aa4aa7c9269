/*
 * customdialog builds a title-less, non-cancelable Dialog on the given Activity, with the
 * custom_progress_dialog layout and a transparent window, then sets the flag. custom_dialog_hide
 * dismisses it and clears the flag, and both work through the shared static field.
 */
package com.valvotor.efinair_customer.helperclass;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.valvotor.efinair_customer.R;

/**
 * The one progress dialog shown while a request runs; cus_dialog tells whether it is showing.
 */
public class CustomDialog {

    public static boolean cus_dialog = false;
    /**
     * Holds the dialog from the latest customdialog call; custom_dialog_hide dismisses that one.
     */
    static Dialog dialog;

    public static void customdialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps cannot close it, so it stays until custom_dialog_hide
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        cus_dialog = true;
    }

    public static void custom_dialog_hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The flag is cleared even when no dialog was ever shown.
        cus_dialog = false;
    }
}
