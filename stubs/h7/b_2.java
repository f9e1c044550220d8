// Stand-in for Crashlytics' KeysMap (MyApp calls it h7.b_2): d(Map) = setKeys(Map), at most 64 keys.
package h7;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public static final int MAX_KEYS = 64;

    public final Map<String, String> keys = new HashMap<>();

    /** Adds or replaces the given keys; new keys past MAX_KEYS are dropped. */
    public synchronized void d(Map<String, String> map) {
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
