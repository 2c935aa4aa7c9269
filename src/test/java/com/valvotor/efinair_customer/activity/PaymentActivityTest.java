package com.valvotor.efinair_customer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.valvotor.efinair_customer.AppTest;
import com.valvotor.efinair_customer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PaymentActivityTest extends AppTest {
    @Test
    public void loadsGroupPaymentPageAndBackConfirmsToMain() throws Exception {
        login("0123456789").finish();
        PaymentActivity pay = start(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("customer_grouporder_id", "GRP5001"));
        WebView web = pay.findViewById(R.id.payment_webview);
        assertEquals(backend.url() + "api/payment?customer_id=1&group_order_no=GRP5001", shadowOf(web).getLastLoadedUrl());
        pay.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(pay).getComponent().getClassName());
    }
}
