/*
 * Records how a future ended: an optional failure and a cancelled flag. Shared success and
 * cancellation instances exist only when FutureBase.generateCancellationCauses is false; otherwise
 * both are null.
 */
package future;

public final class Outcome {
    public static Outcome successInstance;
    public static Outcome cancelledInstance;
    public final Throwable failure;
    public final boolean cancelled;

    static {
    	 if (FutureBase.generateCancellationCauses) {
    		 successInstance = null;
    		 cancelledInstance = null;
    	 } else {
             successInstance = new Outcome(null, false);
             cancelledInstance = new Outcome(null, true);
    	 }
    }

    public Outcome(Throwable failure, boolean cancelled) {
        this.cancelled = cancelled;
        this.failure = failure;
    }
}
