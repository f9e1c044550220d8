// Stand-in for a Play-services tasks internal (TaskImpl / TaskCompletionSource setters) merged into the app; compile-only, nothing runs it.
package promise;

import java.util.concurrent.CancellationException;

public final class PromiseImpl extends Promise {
    public volatile boolean cancelled;

    /**
     * Stores a CancellationException as the failure, unlike Play services, where a cancelled Task
     * has no exception.
     */
    public void cancel() {
        cancelled = true;
        setException(new CancellationException());
    }

    public void fail(Exception exception) {
        setException(exception);
    }

    public void complete(Object value) {
        setResult(value);
    }
}
