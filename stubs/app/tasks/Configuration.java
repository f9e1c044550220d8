// Stand-in for a Play-services measurement internal (the upload controller's configuration) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class Configuration {
    public ConfigSource source;
}
