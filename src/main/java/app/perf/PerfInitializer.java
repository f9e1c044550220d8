/*
 * Sets up performance monitoring in a single constructor pass. It makes sure the handle is
 * initialized, sets the registry's enabled flag from isDebuggable, and initializes the registry.
 * It then hooks the app-state tracker into activity lifecycle callbacks once and attaches a config
 * listener. When options are given, it starts app-start tracing on the main executor. Last, it
 * schedules an init task and starts gauge collection.
 */
package app.perf;

import android.app.Application;
import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import tasks.TraceRunnable;

import appstate.AppStateTracker;

import startup.InitTask;

import config.PerfRegistry;

import util.ViewFinder;

import java.util.concurrent.Executor;

import core.AppHandle;

import core.PerfOptions;

import scheduling.CallbackScheduler;

public final class PerfInitializer {

    public PerfInitializer(AppHandle handle, CallbackScheduler scheduler, PerfOptions options, Executor mainExecutor) {
        // Must come before reading appContext, so the context is read only after the handle is
        // initialized.
        handle.ensureInitialized();
        final Context context = handle.appContext;

        final PerfRegistry perfRegistry = PerfRegistry.getInstance();

        final boolean debuggable = ViewFinder.isDebuggable(context);
        PerfRegistry.config.enabled = debuggable;

        perfRegistry.initializer.initialize(context);

        final AppStateTracker stateTracker = AppStateTracker.getInstance();

        // Holding the tracker's lock makes checking and setting registered one step, so two
        // constructors running at once cannot both register the lifecycle callbacks.
        synchronized (stateTracker) {
            if (!stateTracker.registered) {
                Context applicationContext = context.getApplicationContext();
                boolean applicable = applicationContext instanceof Application;
                // If the application context is not an Application, nothing is registered and
                // registered stays false, so a later construction tries again.
                if (!applicable) {}
                else {
                    Application application = (Application) applicationContext;
                    application.registerActivityLifecycleCallbacks(stateTracker);
                    stateTracker.registered = true;
                }
            }
        }

        PerfConfigCallback perfConfigCallback = new PerfConfigCallback();
        stateTracker.registerCallback(perfConfigCallback);

        // A null options skips only app-start tracing; the init task and gauge collection below
        // still run.
        if (options != null) {
            AppStartTrace startTrace = AppStartTrace.f();

            startTrace.j(context);

            final AppStartTrace appStartTrace = startTrace;

            TraceRunnable appStartTask = new TraceRunnable(2, appStartTrace);

            mainExecutor.execute(appStartTask);
        }
        scheduler.schedule(new InitTask(this, perfRegistry));
        SessionManager.getInstance().initializeGaugeCollection();
    }

}
