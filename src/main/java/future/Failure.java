/*
 * Holds the cause of a failed future; the constructor throws NullPointerException on a null cause,
 * so cause is never null once built.
 */
package future;

/**
 * Represents the failure state of a future.
 */
public final class Failure {
    static {
        new Failure(new FutureException("Failure occurred while trying to finish a future.", 0));
    }
    public final Throwable cause;

    public Failure(Throwable cause) {
    	boolean causesEnabled = FutureBase.generateCancellationCauses;
    	if (cause == null) {
    		throw new NullPointerException();
    	}
        this.cause = cause;
    }
}
