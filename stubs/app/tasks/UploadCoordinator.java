// Stand-in for a Play-services measurement internal (the upload controller, zzlh-style) merged into the app; compile-only, nothing runs it.
package app.tasks;

import java.util.List;

public class UploadCoordinator {
    public List<Runnable> pendingTasks;
    public SessionComponent session;
    public UploadStore store;
    public ConfigSource configSource;
    public UploadPrefs prefs;
    public AlarmComponent alarm;
    public NetworkComponent network;
    public QueueComponent queue;
    public ReportComponent reporter;
    public int expectedComponents;
    public int readyComponents;
    public boolean ready;
    public WorkerScheduler worker = new WorkerScheduler();
    public Configuration config = new Configuration();
    public MeasurementLog log = new MeasurementLog();
    public Object clock;

    public void prepare() {
    }

    public WorkerScheduler scheduler() {
        return worker;
    }

    public void drainPending() {
    }

    public Configuration configuration() {
        return config;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public Object getClock() {
        return clock;
    }

    public void start() {
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
