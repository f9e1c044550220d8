// Stand-in for a kotlinx.coroutines internal (LimitedDispatcher) merged into the app; compile-only, nothing runs it.
package dispatch;

import java.util.ArrayDeque;

public final class BoundedDispatcher {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public Dispatcher delegate;

    public synchronized Runnable nextTask() {
        return queue.poll();
    }

    // Stands in for kotlinx.coroutines' CoroutineDispatcher (isDispatchNeeded / dispatch).
    public interface Dispatcher {
        boolean needsDispatch();

        void dispatch(BoundedDispatcher context, Runnable block);
    }
}
