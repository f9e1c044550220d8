package future;

/**
 * Holds the tag, the completer and the cancellation callbacks of a future that is completed
 * through a completer.
 */
public final class TagHolder {
    public FutureCompleter completer;
    public CallbackList callbacks = new CallbackList();
    public Object tag;
    public boolean usedFlag;

    @Override
    public final void finalize() {
        // Fail the future if it was never completed before the holder was collected.
        if (completer != null && !completer.isDone()) {
            completer.future.setException(new FutureException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + tag, 1));
        }
        // Resolve the callbacks when the holder was not marked as used.
        if (!usedFlag) {
            if (callbacks != null) {
                callbacks.set(null);
            }
        }
    }
}
