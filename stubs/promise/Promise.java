// Stand-in for a Play-services tasks internal (Task, as the merged code names it; joined to the Task stand-in) merged into the app; compile-only, nothing runs it.
package promise;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class Promise extends Task {
    /**
     * These add methods drop the listener; Play services' Task calls it once the task completes.
     */
    public Promise addSuccessListener(Executor executor, Object listener) {
        return this;
    }

    public Promise addFailureListener(Executor executor, Object listener) {
        return this;
    }

    public Promise addCancelListener(Executor executor, Object listener) {
        return this;
    }

    public Exception failure() {
        return getException();
    }

    public Object result() {
        return getResult();
    }
}
