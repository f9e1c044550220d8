/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served by any registry here).
 * It plays the SDK's part: an intent delivered to the service is either a new registration token
 * (action NEW_TOKEN, extra "token"), handed to d(..) (= onNewToken), or a message whose extras are
 * the message, handed to c(..) (= onMessageReceived) as an IncomingMessage (= RemoteMessage).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import pushmessage.IncomingMessage;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** onMessageReceived */
    public void c(IncomingMessage message) {
    }

    /** onNewToken */
    public void d(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handlers run on the main thread here; Firebase runs them in the background.
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                d(intent.getStringExtra("token"));
            } else {
                Bundle extras = intent.getExtras();
                c(new IncomingMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
