// Stand-in for an androidx concurrent-futures internal (FutureGarbageCollectedException) merged into the app; compile-only, nothing runs it.
package future;

public final class FutureException extends Throwable {
    public final int kind;

    public FutureException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
