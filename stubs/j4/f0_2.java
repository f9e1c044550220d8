// Stand-in for Google Mobile Ads' client logger (DrawAdCallback calls j4.f0_2.h): h logs a warning.
package j4;

import android.util.Log;

public final class f0_2 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
