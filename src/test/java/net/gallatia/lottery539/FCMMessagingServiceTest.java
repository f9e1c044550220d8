/*
 * Feeds FCMMessagingService intents shaped like the messaging SDK's deliveries, then checks the
 * notifications it posts and how it handles a new token. message() builds a RECEIVE intent with a
 * topic sender, a message id and any extra pairs. deliver() creates a service instance and starts
 * it with that intent. Assertions read the NotificationManager's Robolectric shadow, and
 * onlyNotification() requires exactly one posted notification.
 */
package net.gallatia.lottery539;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages as the messaging SDK hands them to the app's FCMMessagingService. */
@RunWith(RobolectricTestRunner.class)
public class FCMMessagingServiceTest {
    /**
     * Both are read from the Robolectric application when the test instance is built, so each test
     * sees its own application's notification manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Takes keys and values in turn and needs an even count; message("code", "1") adds one extra,
     * code = "1".
     */
    private static Intent message(String... keyValues) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "/topics/lottery539");
        intent.putExtra("google.message_id", "0:1700000000000000%0");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    private static void deliver(Intent intent) {
        // startCommand passes the intent to onStartCommand with flags 0 and start id 1; each call
        // builds a new service instance.
        Robolectric.buildService(FCMMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Fails unless exactly one notification is posted, so a later delivery must replace the
     * earlier one, not add to it.
     */
    private Notification onlyNotification() {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void dataMessageWithCodeShowsItsStringUnderTheAppNameAndReplacesThePreviousOne() {
        deliver(message("code", "1"));

        Notification first = onlyNotification();
        assertEquals(context.getString(R.string.app_name),
                first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.fcm_msg_1),
                first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        String channelId = context.getString(R.string.default_notification_channel_id);
        assertEquals(channelId, first.getChannelId());
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        assertEquals(context.getString(R.string.fcm_channel_name), channel.getName().toString());
        // The channel is created with lights, vibration and badge enabled.
        assertTrue(channel.shouldShowLights());
        assertTrue(channel.shouldVibrate());
        assertTrue(channel.canShowBadge());

        // The tap action is the intent saved in the PendingIntent, and it must open MainActivity.
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());

        // The next message takes the same id, so it replaces the first one.
        deliver(message("code", "2"));
        assertEquals(context.getString(R.string.fcm_msg_2),
                onlyNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getNotification(1) finds the remaining notification, so 1 is the id both deliveries
        // used.
        assertTrue(shadowOf(manager).getNotification(1) != null);
    }

    @Test
    public void notificationPayloadShowsItsTitleAndBody() {
        // A data pair without "code" leaves the notification payload to be shown.
        deliver(message("gcm.notification.title", "Draw 113000123",
                "gcm.notification.body", "05 12 19 27 38", "draw", "113000123"));

        // With no "code" extra, the gcm.notification title and body are shown as sent; the extra
        // "draw" pair does not change them.
        Notification shown = onlyNotification();
        assertEquals("Draw 113000123", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("05 12 19 27 38", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // So does a code that the app has no text for.
        deliver(message("code", "99", "gcm.notification.title", "Draw 113000124",
                "gcm.notification.body", "01 02 03 04 05"));
        // Code 99 has no string in the app, so the payload's title is shown and again replaces the
        // previous notification.
        assertEquals("Draw 113000124", onlyNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void newTokenIsKeptAndSubscribesToTheAppTopic() {
        String topic = context.getString(R.string.fcm_topic);
        // The subscriber is read before any token arrives, and the app topic must not be
        // subscribed yet.
        TopicsSubscriber subscriber = (TopicsSubscriber) FirebaseMessaging.c().h.getResult();
        assertFalse(subscriber.hasSubscription(topic));

        // A NEW_TOKEN intent with a "token" extra delivers token-2 to the service as a new token.
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2");
        FCMMessagingService service =
                Robolectric.buildService(FCMMessagingService.class, intent).create().startCommand(0, 1).get();

        // The service keeps the token in its token field and subscribes to the fcm_topic topic.
        assertEquals("token-2", service.token);
        assertTrue(subscriber.hasSubscription(topic));
    }
}
