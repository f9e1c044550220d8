// Stand-in for a Play-services tasks internal (the continueWith / continueWithTask completion listener) merged into the app; compile-only, nothing runs it.
package promise;

public final class ContinuationTask {
    public final Continuation continuation;
    public final PromiseImpl output;

    public ContinuationTask(Continuation continuation, PromiseImpl output) {
        this.continuation = continuation;
        this.output = output;
    }

    public void onFailure(Exception exception) {
        output.fail(exception);
    }

    // Stands in for Play-services' Continuation.
    public interface Continuation {
        Object apply(Promise task) throws Exception;
    }
}
