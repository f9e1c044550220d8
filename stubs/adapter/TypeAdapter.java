// Stand-in for Glide's LoadPath as the merged LoadPathCache names it; it extends the real LoadPath; compile-only, nothing runs it.
package adapter;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.LoadPath;

import java.util.List;

public class TypeAdapter extends LoadPath {
    public TypeAdapter(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Pools.Pool listPool) {
        super(dataClass, resourceClass, transcodeClass, decodePaths, listPool);
    }
}
