package text;

public final class ToStringHelper {

    /**
     * Appends the last value and the closing text, and returns the whole string.
     */
    public static String finish(StringBuilder builder, String value, String end) {
        // This changes the caller's builder. A null value or end is appended as "null".
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
