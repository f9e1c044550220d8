// Stand-in for a Play-services tasks internal (the listener holders of Task: completion, failure, success, onSuccessTask) merged into the app; compile-only, nothing runs it.
package promise;

public final class CallbackHolder {
    public final Object source;
    public Object listener;
    public final PromiseImpl output;

    public CallbackHolder(Object source, Object listener, PromiseImpl output) {
        this.source = source;
        this.listener = listener;
        this.output = output;
    }

    public void onFailure(Exception exception) {
        output.fail(exception);
    }

    public void onCanceled() {
        output.cancel();
    }
}
