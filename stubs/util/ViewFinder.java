// Stand-in for a Firebase Performance internal (Utils.isDebugLoggingEnabled) merged into the app under this name
// (not the project's views.ViewFinder); compile-only, nothing runs it.
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ViewFinder {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
