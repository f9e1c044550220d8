// Stand-in for a Glide registry type (the transcoder of TranscoderRegistry.Entry) merged into the app; it is Glide's
// ResourceTranscoder; compile-only, nothing runs it.
package codec;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public interface Converter<Z, R> extends ResourceTranscoder<Z, R> {
}
