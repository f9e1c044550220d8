// Stand-in for a Play-services measurement internal (the measurement flag value supplier) merged into the app; compile-only, nothing runs it.
package app.tasks;

public interface FlagSource {
    Object read();
}
