// Stand-in for a Firebase Performance internal (the startup task FirebasePerfEarly schedules) merged into the app;
// compile-only, nothing runs it.
package startup;

import app.perf.PerfInitializer;

import config.PerfRegistry;

public final class InitTask implements Runnable {
    public final PerfInitializer owner;
    public final PerfRegistry registry;

    public InitTask(PerfInitializer owner, PerfRegistry registry) {
        this.owner = owner;
        this.registry = registry;
    }

    @Override
    public void run() {
    }
}
