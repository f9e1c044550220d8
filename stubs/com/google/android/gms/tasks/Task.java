/**
 * Stand-in for Play services' Task, with the setters of TaskCompletionSource (play-services-tasks
 * is not served here). Listeners run on the thread that completes the task, or at once when it is
 * already complete. n(..) and m(..) keep the names the app calls.
 */
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<OnCompleteListener> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Wraps the failure in a plain RuntimeException, whereas the real Task throws
            // RuntimeExecutionException, so code that catches that type won't see it here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception failure) {
        finish(null, failure);
    }

    private void finish(Object value, Exception failure) {
        List<OnCompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : waiting) {
            listener.onComplete(this);
        }
    }

    /** onSuccessTask: the task of the continuation run on this task's result (failures pass through). */
    public Task n(final SuccessContinuation continuation) {
        final Task next = new Task();
        m(new OnCompleteListener() {
            @Override
            public void onComplete(Task done) {
                if (!done.isSuccessful()) {
                    next.setException(done.getException());
                    return;
                }
                Task inner;
                try {
                    inner = continuation.then(done.getResult());
                } catch (Exception e) {
                    next.setException(e);
                    return;
                }
                if (inner == null) {
                    next.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                inner.m(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task last) {
                        if (last.isSuccessful()) {
                            next.setResult(last.getResult());
                        } else {
                            next.setException(last.getException());
                        }
                    }
                });
            }
        });
        return next;
    }

    /** addOnCompleteListener */
    public Task m(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // The listener runs on the caller's thread before m returns. The real
        // addOnCompleteListener without an executor posts it to the main thread instead.
        listener.onComplete(this);
        return this;
    }
}
