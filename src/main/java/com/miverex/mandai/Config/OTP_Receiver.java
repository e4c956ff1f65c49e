/*
 * Handles an incoming SMS broadcast by decoding the intent's messages with the platform Telephony
 * helper and reading each message body in turn.
 */
package com.miverex.mandai.Config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class OTP_Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            smsMessage.getMessageBody();
        }

    }
}
