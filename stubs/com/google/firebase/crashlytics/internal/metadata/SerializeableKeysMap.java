// Stand-in for Crashlytics' custom-keys holder (Firebase, not served): map holds the keys, marked
// when they changed since last saved; scheduleSerializationTaskIfNeeded() saves them.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class SerializeableKeysMap {
    public final AtomicMarkableReference<KeysMap> map = new AtomicMarkableReference<>(new KeysMap(), false);

    /** The keys as last saved. */
    public Map<String, String> saved = new HashMap<>();

    /** Saves the keys when they are marked as changed, and clears the mark. */
    public void scheduleSerializationTaskIfNeeded() {
        // Saves at once here; Crashlytics queues the save.
        synchronized (this) {
            KeysMap keys = map.getReference();
            if (map.isMarked()) {
                saved = keys.snapshot();
                map.set(keys, false);
            }
        }
    }
}
