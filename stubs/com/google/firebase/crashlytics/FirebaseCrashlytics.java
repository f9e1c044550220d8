// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase, not served), with the
// internals MyApp reaches: the core, its controller, the user metadata and its custom keys.
// sendUnsentReports() sends the saved keys with a report; the stand-in's report is the log.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.internal.metadata.SerializeableKeysMap;

public final class FirebaseCrashlytics {
    public final Core core = new Core();

    public static final class Core {
        public final Controller controller = new Controller();
    }

    public static final class Controller {
        public final UserMetadata userMetadata = new UserMetadata();
    }

    public static final class UserMetadata {
        public final SerializeableKeysMap customKeys = new SerializeableKeysMap();
    }

    public void sendUnsentReports() {
        Log.i("FirebaseCrashlytics", "custom keys: " + core.controller.userMetadata.customKeys.saved);
    }
}
