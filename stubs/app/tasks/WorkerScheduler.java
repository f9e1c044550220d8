// Stand-in for a Play-services measurement internal (the measurement worker scheduler) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class WorkerScheduler {
    public Object host;

    public void checkOnThread() {
    }
}
