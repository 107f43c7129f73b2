/*
 * Listens for SMS broadcasts, rebuilds each message from the raw PDUs in the intent, and hands
 * every message body to the callback given at construction.
 */
package com.lansator.apps.client.login.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import unnamed.SmsCodeWatcherImpl;

public class SmsReceiver extends BroadcastReceiver {

    private SmsCodeWatcherImpl.SmsCallback callback;

    public SmsReceiver(SmsCodeWatcherImpl.SmsCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("msss",intent.getAction());
        // Broadcasts with any other action are logged and ignored.
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();            //获得短信的内容
            SmsMessage[] messages;
            if (null != bundle) {
                // Each element of the pdus extra is one raw PDU. A message split into several
                // parts reaches the callback once per part, not as joined text.
                Object[] object = (Object[]) bundle.get("pdus");
                messages = new SmsMessage[object.length];
                for (int i = 0; i < object.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) object[i]);
                }
                for (SmsMessage message : messages) {
                    callback.onSmsText(message.getDisplayMessageBody());
                }
            }
        }
    }


}
