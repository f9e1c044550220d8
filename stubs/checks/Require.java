// Stand-in for a Play-services internal (Preconditions) merged into the app; compile-only, nothing runs it.
package checks;

public final class Require {
    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void state(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
