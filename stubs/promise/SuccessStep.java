// Stand-in for a Play-services tasks internal (SuccessContinuation, as the merged code names it) merged into the app; compile-only, nothing runs it.
package promise;

public interface SuccessStep {
    PromiseImpl applyResult(Object result) throws Exception;
}
