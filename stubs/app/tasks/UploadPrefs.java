// Stand-in for a Play-services measurement internal (the upload controller's preferences) merged into the app; compile-only, nothing runs it.
package app.tasks;

import com.google.android.gms.internal.ads.yh1;

public final class UploadPrefs extends UploadComponent {
    public final yh1 firstSeenTime = new yh1();

    public UploadPrefs(UploadCoordinator coordinator) {
        super(coordinator);
    }
}
