// Stand-in for a Play-services measurement internal (the upload controller's network component) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class NetworkComponent extends UploadComponent {
    public final int kind;

    public NetworkComponent(UploadCoordinator coordinator, int kind) {
        super(coordinator);
        this.kind = kind;
    }
}
