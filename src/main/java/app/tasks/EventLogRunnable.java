/*
 * Replays an event state on the recorder: applies it, marks the recorder updated at startTime,
 * records it with endTime, and compares it with fallbackEvent when the compare flag is enabled.
 * All values are captured at construction, so the runnable can be posted and run later.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.r9_2;

public final class EventLogRunnable implements Runnable {
    public final EventRecorder owner;
    public final EventState event;
    public final long startTime;
    public final long endTime;
    public final boolean temporary;
    public final EventState fallbackEvent;

    public EventLogRunnable(EventRecorder recorder, EventState state, long start, long end, boolean temporary, EventState fallback) {
        owner = recorder;
        event = state;
        startTime = start;
        endTime = end;
        this.temporary = temporary;
        fallbackEvent = fallback;
    }

    @Override
    public final void run() {
        EventRecorder owner = this.owner;
        EventState currentEvent = this.event;
        owner.applyState(currentEvent);
        owner.markUpdated(false, this.startTime);
        EventRecorder.recordState(this.owner, this.event, this.endTime, true, this.temporary);
        r9_2.c();
        if (((MeasurementHost) this.owner.host).config.isEnabled(null, Flags.COMPARE_STATES)) {
            EventRecorder.compareStates(this.owner, this.event, this.fallbackEvent);
        }
    }
}
