/*
 * Pairs a class with the Glide Encoder kept for it; findFactory matches on type and returns
 * factory.
 */
package app.convert;

import com.bumptech.glide.load.Encoder;

public final class ConverterEntry {
    public final Encoder factory;
    public final Class type;

    public ConverterEntry(Class type, Encoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
