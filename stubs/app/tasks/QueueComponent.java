// Stand-in for a Play-services measurement internal (an upload controller component) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class QueueComponent extends UploadComponent {
    public QueueComponent(UploadCoordinator coordinator) {
        super(coordinator);
    }
}
