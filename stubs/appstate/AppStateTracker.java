// Stand-in for a Firebase Performance internal (AppStateMonitor) merged into the app; compile-only, nothing runs it.
package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    private static AppStateTracker instance;
    public boolean registered;
    public final List<AppStateListener> callbacks = new ArrayList<>();

    public static synchronized AppStateTracker getInstance() {
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }

    public void registerCallback(AppStateListener listener) {
        synchronized (callbacks) {
            callbacks.add(listener);
        }
    }

    /**
     * Each lifecycle callback here is empty, so registered listeners are never told anything,
     * unlike Firebase Performance's AppStateMonitor, which tracks started activities and
     * foreground changes.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
