// Stand-in for a Play-services tasks internal (OnSuccessListener) merged into the app; compile-only, nothing runs it.
package promise;

public interface SuccessListener {
    void onSuccess(Object result);
}
