// Stand-in for a Play-services tasks internal (RuntimeExecutionException) merged into the app; compile-only, nothing runs it.
package promise;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
