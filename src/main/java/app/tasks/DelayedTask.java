/*
 * Schedules this task's DelayedTaskRunnable on the main looper through one handler shared by all
 * instances. schedule first cancels any pending post, then stamps lastScheduledAt with the wall
 * clock and posts the runnable after the given delay. cancel clears the stamp and removes the
 * post.
 */
package app.tasks;

import android.os.Handler;

import checks.Require;
import clock.WallClock;

import com.google.android.gms.internal.ads.uu0;

public abstract class DelayedTask {
    public final ServiceScope owner;
    public final DelayedTaskRunnable runnable;
    /**
     * 0 means nothing is scheduled; otherwise it holds the wall-clock milliseconds of the last
     * post.
     */
    public volatile long lastScheduledAt;
    public static volatile uu0 handler;

    public abstract void execute();

    public DelayedTask(ServiceScope host) {
        super();
        Require.notNull(host);
        owner = host;
        runnable = new DelayedTaskRunnable(this, 25, host);
    }

    public final void cancel() {
        lastScheduledAt = 0L;
        this.getHandler().removeCallbacks(runnable);
    }

    public final void schedule(long time) {
        cancel();
        // A negative delay leaves the task cancelled with nothing posted.
        if (time < 0L) {
            return;
        }
        ((WallClock) owner.getClock()).getClass();
        lastScheduledAt = System.currentTimeMillis();
        if (!this.getHandler().postDelayed(runnable, time)) {
            MeasurementLog log = owner.getLog();
            Long delay = time;
            log.error.logArg("Failed to schedule delayed post. time", delay);
        }
    }

    public final Handler getHandler()  {
        uu0 mainHandler;
        if (handler != null) {
            return handler;
        }
        // Double-checked locking on the class; the static field is volatile, so other threads see
        // the fully built handler.
        synchronized (DelayedTask.class) {
            if (handler == null) {
                mainHandler = new uu0(owner.getContext().getMainLooper(), 1);
                handler = mainHandler;
            }
        }
        return handler;
    }
}
