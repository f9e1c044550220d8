// Stand-in for a Play-services measurement internal (the measurement service host) merged into the app; compile-only, nothing runs it.
package app.tasks;

import android.content.Context;

public final class MeasurementHost {
    public Context context;
    public MeasurementLog log;
    public EventRecorder recorder;
    public Config config;

    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureActive(Object component) {
        ensureInitialized(component);
    }

    // Stands in for the measurement config (flag lookup per app id).
    public static final class Config {
        public boolean isEnabled(String appId, Object flag) {
            return false;
        }
    }
}
