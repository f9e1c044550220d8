// Stand-in for an appcompat-resources helper (ObjectAnimatorCompat-style auto-cancel call) merged into the app; it
// hands on to the real ObjectAnimator.setAutoCancel; compile-only, nothing runs it.
package animation;

import android.animation.ObjectAnimator;

public final class AnimatorUtil {
    public static void configure(ObjectAnimator animator, boolean autoCancel) {
        animator.setAutoCancel(autoCancel);
    }
}
