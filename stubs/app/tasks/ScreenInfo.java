// Stand-in for a Play-services measurement internal (the current screen record) merged into the app; compile-only, nothing runs it.
package app.tasks;

public final class ScreenInfo {
    public long id;
    public String name;
    public String className;
}
