// Stand-in for a Play-services tasks internal (OnFailureListener) merged into the app; compile-only, nothing runs it.
package promise;

public interface FailureListener {
    void onFailure(Exception exception);
}
