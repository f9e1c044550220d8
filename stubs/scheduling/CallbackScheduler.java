// Stand-in for a Firebase Performance internal (the startup task scheduler handed to FirebasePerfEarly) merged into
// the app; compile-only, nothing runs it.
package scheduling;

public interface CallbackScheduler {
    void schedule(Runnable task);
}
