/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (not served by any registry here): a
 * delivered message, read from the extras of the intent that carried it.
 */
package pushmessage;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public class IncomingMessage {
    public Bundle extras;

    public IncomingMessage(Bundle extras) {
        this.extras = extras;
    }

    /** getData: the app's key/value pairs, i.e. the extras less the keys the transport adds. */
    public Map<String, String> getDataMap() {
        ArrayMap<String, String> map = new ArrayMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                map.put(key, (String) value);
            }
        }
        return map;
    }

    /** getNotification: the notification payload, or null when the message carries none. */
    public Notification getNotificationPayload() {
        String title = extras.getString("gcm.notification.title");
        String body = extras.getString("gcm.notification.body");
        // Decided by title and body alone, unlike FCM, which checks the message's notification
        // flag.
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** RemoteMessage.Notification */
    public static class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
