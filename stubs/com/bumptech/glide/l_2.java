// Stand-in for Crashlytics' custom-keys holder (UserMetadata's serializeable keys map; MyApp calls it
// com.bumptech.glide.l_2): s holds the keys (h7.b_2), marked when they changed since last saved;
// e() saves them.
package com.bumptech.glide;

import h7.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class l_2 {
    public final AtomicMarkableReference<b_2> s = new AtomicMarkableReference<>(new b_2(), false);

    /** The keys as last saved. */
    public Map<String, String> saved = new HashMap<>();

    /** Saves the keys when they are marked as changed, and clears the mark. */
    public void e() {
        synchronized (this) {
            b_2 keys = s.getReference();
            if (s.isMarked()) {
                saved = keys.snapshot();
                s.set(keys, false);
            }
        }
    }
}
