/**
 * Stand-in for Firebase Cloud Messaging's TopicsSubscriber (not served here): keeps the topics this
 * app instance is subscribed to. There is no messaging server, so an accepted subscription
 * completes at once.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class TopicsSubscriber {
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private final Set<String> topics = new LinkedHashSet<>();

    public Task subscribeToTopic(String topic) {
        Task task = new Task();
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            task.setException(new IllegalArgumentException("Invalid topic name: " + topic));
            return task;
        }
        synchronized (topics) {
            topics.add(topic);
        }
        task.setResult(null);
        return task;
    }

    public boolean hasSubscription(String topic) {
        synchronized (topics) {
            return topics.contains(topic);
        }
    }
}
