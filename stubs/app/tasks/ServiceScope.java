// Stand-in for a Play-services measurement internal (the measurement component scope a delayed task runs in) merged into the app; compile-only, nothing runs it.
package app.tasks;

import android.content.Context;

public interface ServiceScope {
    Object getClock();

    MeasurementLog getLog();

    Context getContext();
}
