// Stand-in for an androidx concurrent-futures internal (ResolvableFuture<Void>) merged into the app; compile-only, nothing runs it.
package future;

public final class CallbackList extends FutureBase {
    public synchronized boolean set(Object result) {
        if (value != null) {
            return false;
        }
        // Unlike androidx, completing here wakes no waiters and runs no listeners.
        value = result != null ? result : this;
        return true;
    }
}
