// Stand-in for a Play-services measurement internal (the measurement service client) merged into the app; compile-only, nothing runs it.
package app.tasks;

import android.content.ComponentName;

public final class ServiceConnector {
    public MeasurementService service;
    public Object host;

    public void afterServiceCall() {
    }

    public static void handleDisconnect(ServiceConnector connector, ComponentName name) {
        connector.service = null;
    }
}
