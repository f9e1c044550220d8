// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (MyApp calls it c7.c_2), with the
// internals MyApp reaches: a = the core, a.g = its controller, a.g.d = the user metadata and
// a.g.d.d = its custom keys (com.bumptech.glide.l_2). a() sends the saved keys with a report; the
// stand-in's report is the log.
package c7;

import android.util.Log;

import com.bumptech.glide.l_2;

public final class c_2 {
    public final Core a = new Core();

    public static final class Core {
        public final Controller g = new Controller();
    }

    public static final class Controller {
        public final UserMetadata d = new UserMetadata();
    }

    public static final class UserMetadata {
        public final l_2 d = new l_2();
    }

    public void a() {
        Log.i("FirebaseCrashlytics", "custom keys: " + a.g.d.d.saved);
    }
}
