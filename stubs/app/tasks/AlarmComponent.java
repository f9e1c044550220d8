// Stand-in for a Play-services measurement internal (an upload controller component) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class AlarmComponent extends UploadComponent {
    public AlarmComponent(UploadCoordinator coordinator) {
        super(coordinator);
    }
}
