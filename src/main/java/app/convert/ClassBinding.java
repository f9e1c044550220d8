/*
 * Holds one Glide ResourceTranscoder with the source and target classes it is bound to; all three
 * fields are final and set only by the constructor.
 */
package app.convert;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class ClassBinding {
    public final ResourceTranscoder converter;
    public final Class targetType;
    public final Class sourceType;

    public ClassBinding(Class sourceType, Class targetType, ResourceTranscoder converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
