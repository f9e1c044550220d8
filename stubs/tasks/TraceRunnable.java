// Stand-in for a Firebase Performance internal (AppStartTrace.StartFromBackgroundRunnable) merged into the app;
// compile-only, nothing runs it.
package tasks;

public final class TraceRunnable implements Runnable {
    public final int kind;
    public final Object trace;

    public TraceRunnable(int kind, Object trace) {
        this.kind = kind;
        this.trace = trace;
    }

    /**
     * Empty, unlike AppStartTrace's, which flags background start.
     */
    @Override
    public void run() {
    }
}
