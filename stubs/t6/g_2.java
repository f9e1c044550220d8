// Stand-in for com.google.firebase.FirebaseApp (MyApp calls it t6.g_2): c() = getInstance(),
// f(Context) = initializeApp(Context), b(Class) = get(Class), the app's component of that class.
package t6;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static g_2 defaultApp;

    public Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * The default app. On a device Firebase's init provider makes it before Application.onCreate,
     * so the first call makes it here.
     */
    public static synchronized g_2 c() {
        if (defaultApp == null) {
            defaultApp = new g_2();
        }
        return defaultApp;
    }

    /** Initializes the default app with the application context; later calls keep the first. */
    public static synchronized g_2 f(Context context) {
        g_2 app = c();
        if (app.context == null) {
            app.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return app;
    }

    /** The component of the given class, made on first use; null for a component the app lacks. */
    public synchronized Object b(Class<?> type) {
        Object component = components.get(type);
        if (component == null && type == c7.c_2.class) {
            component = new c7.c_2();
            components.put(type, component);
        }
        return component;
    }
}
