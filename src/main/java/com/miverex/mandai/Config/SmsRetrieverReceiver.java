/*
 * Receives the Play services SMS Retriever broadcast and passes its result to the listener set
 * through setListener. On success the SMS text goes to onSmsReceived. Timeout, error,
 * network-error and not-connected codes each show a toast instead. Every branch casts the listener
 * to VerifyOTPActivity, so registering any other listener type throws ClassCastException.
 */
package com.miverex.mandai.Config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.miverex.mandai.Activity.VerifyOTPActivity;

public class SmsRetrieverReceiver extends BroadcastReceiver {

    public interface SmsRetrieverListener {
        void onSmsReceived(String message);
    }
    /**
     * Null until setListener is called, and while it is null every result is dropped silently.
     */
    private SmsRetrieverListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            // Status codes not listed here, such as CANCELED, match no case and have no effect.
            switch(status.getStatusCode()) {
                // success
                case CommonStatusCodes.SUCCESS:
                    // This is the whole SMS body as delivered. Pulling the code out of it is the
                    // listener's job.
                    String otpSms = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    if (listener != null) {
                        ((VerifyOTPActivity)listener).onSmsReceived(otpSms);
                    }
                    break;

                // timeout
                case CommonStatusCodes.TIMEOUT:
                    if (listener != null) {

                        VerifyOTPActivity verifyOTPActivity = (VerifyOTPActivity)listener;
                        if (verifyOTPActivity != null){
                            Toast.makeText(verifyOTPActivity, "OTP Time out", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                // general error
                case CommonStatusCodes.ERROR:
                    if (listener != null) {
                        ((VerifyOTPActivity)listener).showToast("SOME THING WENT WRONG");
                    }
                    break;
                // network error
                case CommonStatusCodes.NETWORK_ERROR:
                    if (listener != null) {
                        ((VerifyOTPActivity)listener).showToast("NETWORK ERROR");
                    }
                    break;
                // API not connected
                case CommonStatusCodes.API_NOT_CONNECTED:
                    if (listener != null) {
                        ((VerifyOTPActivity)listener).showToast("API NOT CONNECTED");
                    }
                    break;
            }
        }

    }

    public void setListener(SmsRetrieverListener listener) {
        this.listener = listener;
    }
}
