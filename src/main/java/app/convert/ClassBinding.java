package app.convert;

import codec.Converter;

/**
 * Holds a converter together with the source and target class it applies to.
 */
public final class ClassBinding {
    public final Converter converter;
    public final Class targetType;
    public final Class sourceType;

    public ClassBinding(Class sourceType, Class targetType, Converter converter) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter = converter;
    }
}
