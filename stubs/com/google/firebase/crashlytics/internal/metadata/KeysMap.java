// Stand-in for Crashlytics' KeysMap (Firebase, not served): the custom keys, at most 64.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.HashMap;
import java.util.Map;

public final class KeysMap {
    public static final int MAX_KEYS = 64;

    public final Map<String, String> keys = new HashMap<>();

    /** Adds or replaces the given keys; new keys past MAX_KEYS are dropped. */
    public synchronized void setKeys(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (keys.containsKey(entry.getKey()) || keys.size() < MAX_KEYS) {
                keys.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(keys);
    }
}
