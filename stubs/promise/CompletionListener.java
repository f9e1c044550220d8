// Stand-in for a Play-services tasks internal (OnCompleteListener, as the merged code names it) merged into the app; compile-only, nothing runs it.
package promise;

public interface CompletionListener {
    void onComplete(Promise task);
}
