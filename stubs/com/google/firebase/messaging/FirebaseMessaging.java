/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here). c() is getInstance();
 * h is the task that yields the TopicsSubscriber, on which subscribeToTopic(topic) chains
 * h.n(continuation calling subscriber.subscribeToTopic(topic)).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Task h = new Task();

    private FirebaseMessaging() {
        h.setResult(new TopicsSubscriber());
    }

    /** getInstance */
    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
