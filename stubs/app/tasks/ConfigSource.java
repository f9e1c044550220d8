// Stand-in for a Play-services measurement internal (the upload controller's config source) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class ConfigSource {
}
