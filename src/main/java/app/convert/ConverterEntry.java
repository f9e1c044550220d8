package app.convert;

import codec.ConverterFactory;

public final class ConverterEntry {
    public final ConverterFactory factory;
    public final Class type;

    /**
     * Pairs a class with the factory findFactory returns for it or its subtypes.
     */
    public ConverterEntry(Class type, ConverterFactory factory) {
        this.type = type;
        this.factory = factory;
    }
}
