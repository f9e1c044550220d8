// Stand-in for Firebase's FirebaseApp as the merged Firebase Performance code names it; compile-only, nothing runs it.
package core;

import android.content.Context;

public final class AppHandle {
    public Context appContext;
    public boolean deleted;

    // checkNotDeleted
    public void ensureInitialized() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
