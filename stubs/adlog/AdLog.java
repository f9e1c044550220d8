// Stand-in for Google Mobile Ads' client logger (the app calls it adlog.AdLog).
package adlog;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "Ads";

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
