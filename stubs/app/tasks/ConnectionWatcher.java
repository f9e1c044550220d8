// Stand-in for a Play-services measurement internal (the measurement service connection) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class ConnectionWatcher {
    public ServiceConnector connector;
}
