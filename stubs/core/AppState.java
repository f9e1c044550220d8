// Stand-in for the Kotlin runtime's Intrinsics.checkNotNullExpressionValue (merged into the app under this name;
// not the project's state.AppState); compile-only, nothing runs it.
package core;

public final class AppState {
    public static void checkValueNotNull(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
