/*
 * Plays an AnimationDrawable's frames with an ObjectAnimator that animates its currentIndex from
 * first to last frame, or last to first when reverse is set. A FrameInterpolator built from the
 * same drawable supplies both the timing curve and the duration. G starts the animator, H cancels
 * it, E reverses it, and h returns the reversible flag.
 */
package ui.anim;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import com.google.android.gms.internal.measurement.n3_2;

public final class FrameAnimator extends n3_2 {

    public final boolean reversible;
    final public ObjectAnimator animator;

    public FrameAnimator(AnimationDrawable drawable, boolean reverse, boolean reversible) {
        super(0);
        int numberOfFrames = drawable.getNumberOfFrames();
        // With 5 frames, reverse gives start 4 and end 0; otherwise the range runs from 0 to 4.
        int start = reverse ? numberOfFrames - 1 : 0;
        int end = reverse ? 0 : numberOfFrames - 1;
        FrameInterpolator interpolator = new FrameInterpolator(drawable, reverse);

        int[] frames = {start, end};
        ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "currentIndex", frames);
        // With auto-cancel on, starting this animator cancels any other running ObjectAnimator on
        // the same drawable and property.
        animator.setAutoCancel(true);

        animator.setDuration(interpolator.duration);
        animator.setInterpolator(interpolator);

        this.reversible = reversible;
        this.animator = animator;
    }

    @Override
    public final void E() {
        animator.reverse();
    }

    @Override
    public final void G() {
        animator.start();
    }

    @Override
    public final void H() {
        animator.cancel();
    }

    @Override
    public final boolean h() {
        return this.reversible;
    }

}
