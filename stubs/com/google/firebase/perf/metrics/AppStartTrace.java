// Stand-in for Firebase Performance's AppStartTrace (Firebase is not served here); compile-only, nothing runs it.
package com.google.firebase.perf.metrics;

import android.app.Application;
import android.content.Context;

public final class AppStartTrace {
    private static AppStartTrace instance;
    public Context appContext;

    // getInstance
    public static synchronized AppStartTrace f() {
        if (instance == null) {
            instance = new AppStartTrace();
        }
        return instance;
    }

    // registerActivityLifecycleCallbacks
    public synchronized void j(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            appContext = applicationContext;
        }
    }
}
