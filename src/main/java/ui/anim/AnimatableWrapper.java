/*
 * Starts and stops an Animatable through the G and H overrides. kind only decides whether each
 * call goes through the Animatable interface or through an AnimatedVectorDrawableCompat cast. The
 * base constructor always gets 0, whatever kind is.
 */
package ui.anim;

import android.graphics.drawable.Animatable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.gms.internal.measurement.n3_2;

/**
 * kind picks the call path. 0 uses the Animatable directly, and any other value requires an
 * AnimatedVectorDrawableCompat.
 */
public final class AnimatableWrapper extends n3_2 {

    public final int kind;
    public final Animatable animatable;

    public AnimatableWrapper(Animatable animatable, int kind) {
        super(0);
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void G() {
        int i = this.kind;
        Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                animatable.start();
                break;
            // A non-zero kind with an animatable that is not an AnimatedVectorDrawableCompat
            // throws ClassCastException here and in H.
            default:
                ((AnimatedVectorDrawableCompat) animatable).start();
                break;
        }
    }

    @Override
    public final void H() {
        int i = this.kind;
        Animatable animatable = this.animatable;
        switch (i) {
            case 0:
                animatable.stop();
                break;
            default:
                ((AnimatedVectorDrawableCompat) animatable).stop();
                break;
        }
    }
}
