// Stand-in for a Play-services measurement internal (the bound measurement service interface) merged into the app; compile-only, nothing runs it.
package app.tasks;

import android.os.RemoteException;

public interface MeasurementService {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
