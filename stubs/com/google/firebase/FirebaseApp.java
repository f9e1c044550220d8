// Stand-in for com.google.firebase.FirebaseApp (Firebase, not served): the default app and its
// components, by class.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    public Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * The default app. On a device Firebase's init provider makes it before Application.onCreate,
     * so the first call makes it here.
     */
    public static synchronized FirebaseApp getInstance() {
        // Play services' getInstance throws IllegalStateException when the default app was never
        // initialized.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    /** Initializes the default app with the application context; later calls keep the first. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        FirebaseApp app = getInstance();
        if (app.context == null) {
            app.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return app;
    }

    /** The component of the given class, made on first use; null for a component the app lacks. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == FirebaseCrashlytics.class) {
            component = new FirebaseCrashlytics();
            components.put(type, component);
        }
        return type.cast(component);
    }
}
