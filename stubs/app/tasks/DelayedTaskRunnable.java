// Stand-in for a Play-services measurement internal (the runnable a measurement delayed task posts);
// compile-only, nothing runs it.
package app.tasks;

public final class DelayedTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object scope;

    public DelayedTaskRunnable(Object target, int kind, Object scope) {
        this.target = target;
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public void run() {
    }
}
