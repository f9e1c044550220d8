/*
 * Stores Glide LoadPath adapters in an ArrayMap keyed by three classes, taking a lock on the map
 * for each write.
 */
package app.convert;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeAdapterRegistry {
    // Stored in place of a missing adapter.
    public static final LoadPath defaultAdapter = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final ArrayMap<MultiClassKey, LoadPath> adapters = new ArrayMap<>();
    public final AtomicReference cachedAdapter = new AtomicReference();

    /**
     * A null adapter is stored as defaultAdapter, so the map never holds null values; registering
     * the same three classes again in the same order replaces the earlier adapter.
     */
    public final void register(Class firstClass, Class secondClass, Class thirdClass, LoadPath adapter) {
        synchronized (this.adapters) {
            this.adapters.put(new MultiClassKey(firstClass, secondClass, thirdClass), adapter == null ? defaultAdapter : adapter);
        }
    }
}
