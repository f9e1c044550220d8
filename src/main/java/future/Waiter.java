package future;

/**
 * A thread waiting on a future, linked to the next waiter.
 */
public final class Waiter {
    /**
     * Built with the int constructor, so the sentinel never records a thread.
     */
    public static final Waiter sentinel = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        // Records the creating thread through the active helper.
        FutureBase.helper.A(this, Thread.currentThread());
    }

    public Waiter(int unused) {
    }
}
