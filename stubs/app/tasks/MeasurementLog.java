// Stand-in for a Play-services measurement internal (the measurement log) merged into the app; compile-only, nothing runs it.
package app.tasks;

import android.util.Log;

public final class MeasurementLog {
    public final Channel error = new Channel();

    public static final class Channel {
        public void log(String message) {
            Log.e("FA", message);
        }

        public void logArg(String message, Object arg) {
            Log.e("FA", message + ": " + arg);
        }

        public void logArgs(Object arg1, Object arg2, String message) {
            Log.e("FA", message + ": " + arg1 + ", " + arg2);
        }
    }
}
