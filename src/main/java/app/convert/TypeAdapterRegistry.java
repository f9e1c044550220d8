package app.convert;

import adapter.AdapterStage;
import adapter.TypeAdapter;

import com.google.android.gms.internal.ads.il1;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import keys.TypeKey;

import maps.KeyedMap;

/**
 * Maps a three-class key to an adapter; writes are serialised on the map itself.
 */
public final class TypeAdapterRegistry {
    // Stored in place of a missing adapter.
    public static final TypeAdapter defaultAdapter = new TypeAdapter(Object.class, Object.class, Object.class, Collections.singletonList(new AdapterStage(Object.class, Object.class, Object.class, Collections.emptyList(), new il1(), null)), null);
    /**
     * Guarded by its own monitor in register; other access must lock the same object.
     */
    public final KeyedMap adapters = new KeyedMap();
    public final AtomicReference cachedAdapter = new AtomicReference();

    public final void register(Class firstClass, Class secondClass, Class thirdClass, TypeAdapter adapter) {
        synchronized (this.adapters) {
            // A null adapter is stored as defaultAdapter, so a lookup that finds a value never
            // gets null for a registered key.
            this.adapters.put(new TypeKey(firstClass, secondClass, thirdClass), adapter == null ? defaultAdapter : adapter);
        }
    }
}
