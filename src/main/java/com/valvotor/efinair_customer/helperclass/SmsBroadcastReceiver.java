/*
 * Handles the SMS User Consent broadcast. On SUCCESS it takes the consent Intent from the extras
 * and passes it to the listener. On TIMEOUT it calls onFailure instead.
 */
package com.valvotor.efinair_customer.helperclass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SmsRetriever.SMS_RETRIEVED_ACTION after startSmsUserConsent: on success hands the
 * consent intent to the listener, on timeout reports failure.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must be set before the broadcast arrives, because onReceive calls it without a null check.
     */
    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The status comes from the extras Bundle; broadcasts with other actions are ignored.
            Status smsRetreiverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than SUCCESS and TIMEOUT fall through the switch with no
            // callback.
            switch (smsRetreiverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Launching this consent Intent shows the received message to the user for
                    // approval.
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsBroadcastReceiverListener.onSuccess(messageIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // TIMEOUT arrives when no matching message came within the retriever's waiting
                    // period.
                    smsBroadcastReceiverListener.onFailure();
                    break;
            }
        }
    }

    /**
     * Implemented by whoever registers the receiver, to get either the consent Intent or the
     * timeout.
     */
    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);

        void onFailure();
    }
}
