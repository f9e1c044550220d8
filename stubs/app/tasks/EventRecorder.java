// Stand-in for a Play-services measurement internal (the measurement frontend that records consent) merged into the app; compile-only, nothing runs it.
package app.tasks;

import interception.EventHook;

public final class EventRecorder {
    public Object host;
    public EventHook interceptor;

    public void updateEnabled(Boolean enabled, boolean persist) {
    }

    public void checkOnWorker() {
    }

    public void checkInitialized() {
    }

    public void applyState(EventState state) {
    }

    public void markUpdated(boolean updated, long time) {
    }

    public static void recordState(EventRecorder recorder, EventState state, long time, boolean updated, boolean temporary) {
    }

    public static void compareStates(EventRecorder recorder, EventState current, EventState previous) {
    }
}
