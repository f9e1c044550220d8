// Stand-in for a Play-services measurement internal (the upload controller's component base) merged into the app; compile-only, nothing runs it.
package app.tasks;

public class UploadComponent {
    public final UploadCoordinator coordinator;

    public UploadComponent(UploadCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public void initialize() {
        coordinator.readyComponents++;
    }
}
