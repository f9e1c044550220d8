/*
 * Routes Drawable.Callback events in one of two ways, chosen by the constructor used. The
 * no-argument constructor gives kind 0, which forwards schedule and unschedule calls to whatever
 * Drawable.Callback is later stored in target, and ignores invalidation. The constructor taking an
 * AnimatedVectorDrawableCompat gives kind 1. That kind turns each event into the compat drawable's
 * own invalidateSelf, scheduleSelf or unscheduleSelf, so the drawable argument is not passed on.
 */
package ui.anim;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * kind is fixed by the constructor. 0 forwards to a Drawable.Callback held in target, and 1 drives
 * an AnimatedVectorDrawableCompat.
 */
public final class DrawableCallbackDelegate implements Drawable.Callback {

    public final int kind;
    /**
     * Not final. For kind 0 it starts null and must be set from outside; while it is null, kind-0
     * schedule and unschedule calls do nothing.
     */
    public Object target;

    public DrawableCallbackDelegate() {
        this.kind = 0;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0 drops invalidation even when target is set.
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.target).invalidateSelf();
                break;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        int i = this.kind;
        switch (i) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                }
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.target).scheduleSelf(runnable, when);
                break;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        int i = this.kind;
        switch (i) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                }
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.target).unscheduleSelf(runnable);
                break;
        }
    }

    public DrawableCallbackDelegate(AnimatedVectorDrawableCompat holder) {
        this.kind = 1;
        this.target = holder;
    }
}
