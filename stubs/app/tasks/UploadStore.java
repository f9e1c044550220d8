// Stand-in for a Play-services measurement internal (the upload controller's store) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class UploadStore extends UploadComponent {
    public UploadStore(UploadCoordinator coordinator) {
        super(coordinator);
    }

    public void prepareStore() {
    }
}
