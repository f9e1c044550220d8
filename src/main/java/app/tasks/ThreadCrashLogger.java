/*
 * Logs any uncaught throwable as an error through the owner's host log, labelled with the stored
 * thread name rather than the crashing thread's own name; the method is synchronized, so
 * concurrent crashes log one at a time.
 */
package app.tasks;

public final class ThreadCrashLogger implements Thread.UncaughtExceptionHandler {
    public final WorkerScheduler owner;
    public final String threadName;

    public ThreadCrashLogger(WorkerScheduler scheduler, String threadName) {
        this.owner = scheduler;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        MeasurementLog log = ((MeasurementHost) owner.host).log;
        MeasurementHost.ensureInitialized(log);
        log.error.logArg(threadName, throwable);
    }
}
