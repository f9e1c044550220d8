// Stand-in for a Firebase Performance internal (ConfigResolver) merged into the app; compile-only, nothing runs it.
package config;

import android.content.Context;

import logging.Logger;

public final class PerfRegistry {
    public static Logger config = Logger.getInstance();
    private static PerfRegistry instance;
    public final DeviceCache initializer = new DeviceCache();

    public static synchronized PerfRegistry getInstance() {
        if (instance == null) {
            instance = new PerfRegistry();
        }
        return instance;
    }

    // Stands in for DeviceCacheManager: initialize is its setContext.
    public static final class DeviceCache {
        public Context context;

        public void initialize(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
