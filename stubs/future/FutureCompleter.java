// Stand-in for an androidx concurrent-futures internal (CallbackToFutureAdapter.SafeFuture) merged into the app; compile-only, nothing runs it.
package future;

import java.lang.ref.WeakReference;

public final class FutureCompleter {
    public WeakReference<TagHolder> tagHolder;
    public FutureBase future;

    public boolean isDone() {
        return future.value != null;
    }
}
