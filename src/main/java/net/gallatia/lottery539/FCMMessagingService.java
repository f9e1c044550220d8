/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * MainActivity. c looks for a "code" entry in the message data and, when a string resource named
 * fcm_msg_ followed by that code exists, shows that text under the app name. Otherwise it uses the
 * payload's body and title, or an empty body under the app name. d stores a refreshed token and
 * passes the fcm_topic name and this service to RefreshListener callbacks. showNotification builds
 * and posts each notification and sets up a channel on API 26 and above.
 */
package net.gallatia.lottery539;

import androidx.core.content.ContextCompat;

import listeners.RefreshListener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import pushmessage.IncomingMessage;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Objects;

import androidx.collection.SimpleArrayMap;

public class FCMMessagingService extends FirebaseMessagingService {
    public static final int requestCode = 0;
    public String token;

    @Override
    public final void c(@NonNull IncomingMessage remoteMsg) {
        String TAG = "net.gallatia.lottery539.FCMMessagingService";
        Log.d(TAG, "From: " + remoteMsg.extras.getString("from"));

        boolean iNotify = false;
        String body = "";
        String title = "";

        // Only a non-empty data map is searched for a code, and an absent "code" key yields null,
        // which falls through to the payload branch.
        if (0 < ((SimpleArrayMap) remoteMsg.getDataMap()).size()) {
            Objects.toString(remoteMsg.getDataMap());
            Resources res = getResources();
            String code = (String) ((SimpleArrayMap) remoteMsg.getDataMap()).getOrDefault("code", null);

            if (code != null) {
                Log.d(TAG, "code: " + code);
                // Example: code "42" looks up the string resource fcm_msg_42 in this app's
                // package.
                String sName = "fcm_msg_" + code;
                // A code with no matching resource gives identifier 0 and is handled as no code.
                int sMember = res.getIdentifier(sName, "string", getPackageName());
                if (sMember != 0) {
                    String sMsg = res.getString(sMember);
                    Log.d(TAG, "sMsg: " + sMsg);
                    showNotification(sMsg, res.getString(R.string.app_name));
                    // Marks the message as handled so the branch below returns instead of posting
                    // a second notification.
                    iNotify = true;
                }
            }
        }

        // When no code notification was shown, a notification payload supplies the body and title;
        // with neither, the body stays empty and the app name becomes the title.
        if (remoteMsg.getNotificationPayload() != null && !iNotify) {
            Log.d(TAG, "Message Notification Body: " + remoteMsg.getNotificationPayload().body);
            body = remoteMsg.getNotificationPayload().body;
            title = remoteMsg.getNotificationPayload().title;
        } else if (iNotify) {
            return;
        } else {
            title = getResources().getString(R.string.app_name);
        }

        showNotification(body, title);
    }

    @Override
    public final void d(@NonNull String newToken) {
        token = newToken;
        FirebaseMessaging messaging = FirebaseMessaging.c();
        String topic = getString(R.string.fcm_topic);
        messaging.h.n(new RefreshListener(13, topic))
            .m(new RefreshListener(3, this));
    }

    public final void showNotification(final String body, final String title) {
        long when = System.currentTimeMillis();
        Resources res = getResources();
        String defaultId = res.getString(R.string.default_notification_channel_id);
        Uri notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Vibration timings in milliseconds are 100 off, 100 on and 200 off, and only the API 26
        // channel uses them.
        long[] pattern = {100, 100, 200};
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending;

        int api = Build.VERSION.SDK_INT;
        pending = api >= 23
            ? PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            : PendingIntent.getActivity(this, 0, intent, 0);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Without a notification manager, the message is dropped and no notification is shown.
        if (manager != null) {
            Notification.Builder builder;

            // Channels exist from API 26, and sound, lights and vibration then belong to the
            // channel; creating a channel again with an existing id does not change those
            // settings.
            if (api >= 26) {
                NotificationChannel channel = new NotificationChannel(defaultId,
                                getResources().getString(R.string.fcm_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setVibrationPattern(pattern);
                channel.enableVibration(true);
                channel.setSound(notifySound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
                channel.setDescription(body);

                builder = new Notification.Builder(this, defaultId)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setChannelId(defaultId)
                        .setContentText(body)
                        .setContentIntent(pending)
                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.fcm_color))
                        .setSmallIcon(R.drawable.ic_fcm_icon)
                        .setWhen(when);
            } else {
                // Below API 26 the sound is set on the builder, and no vibration pattern, lights,
                // badge or color are set.
                builder = new Notification.Builder(this)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(pending)
                        .setSmallIcon(R.drawable.ic_fcm_icon)
                        .setWhen(when)
                        .setSound(notifySound);
            }

            Notification notification = builder.build();
            // The fixed id 1 makes each new notification replace the one still on screen.
            manager.notify(1, notification);
        }
    }
}
