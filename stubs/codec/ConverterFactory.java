// Stand-in for a Glide registry type (the encoder of EncoderRegistry.Entry) merged into the app; it is Glide's
// Encoder; compile-only, nothing runs it.
package codec;

import com.bumptech.glide.load.Encoder;

public interface ConverterFactory<T> extends Encoder<T> {
}
