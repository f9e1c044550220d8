// Stand-in for an androidx concurrent-futures internal (AbstractResolvableFuture) merged into the app; compile-only, nothing runs it.
package future;

import com.google.android.gms.internal.measurement.n3_2;

public class FutureBase {
    public static boolean generateCancellationCauses;
    public static n3_2 helper;
    public volatile Waiter waiters;
    public volatile ListenerNode listeners;
    public volatile Object value;

    public String pendingDescription() {
        return null;
    }

    /**
     * A null throwable is stored here without a check, unlike androidx, which throws.
     */
    public synchronized boolean setException(Throwable throwable) {
        if (value != null) {
            return false;
        }
        value = new Failure(throwable);
        return true;
    }
}
