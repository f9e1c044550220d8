// Stand-in for Glide's DecodePath as the merged LoadPathCache names it; it extends the real DecodePath; compile-only, nothing runs it.
package adapter;

import androidx.core.util.Pools;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.DecodePath;

import java.util.List;

public class AdapterStage extends DecodePath {
    public AdapterStage(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, ResourceTranscoder transcoder, Pools.Pool listPool) {
        super(dataClass, resourceClass, transcodeClass, decoders, transcoder, listPool);
    }
}
