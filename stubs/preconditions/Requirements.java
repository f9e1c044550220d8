// Stand-in for Google Mobile Ads' argument checks (AppOpenManager calls it preconditions.Requirements).
package preconditions;

import android.os.Looper;

public final class Requirements {
    public static <T> T requireNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void requireMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
