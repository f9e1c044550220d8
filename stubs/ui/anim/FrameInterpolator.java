// Stand-in for an appcompat-resources internal (AnimatedStateListDrawableCompat.FrameInterpolator, package-private there)
// merged into the app; compile-only, nothing runs it.
package ui.anim;

import android.animation.TimeInterpolator;
import android.graphics.drawable.AnimationDrawable;

/**
 * Frames load once, in the constructor; appcompat's version also offers updateFrames to reload
 * them and getTotalDuration.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public int[] frameTimes;
    public int frames;
    public int duration;

    public FrameInterpolator(AnimationDrawable drawable, boolean reversed) {
        frames = drawable.getNumberOfFrames();
        frameTimes = new int[frames];
        duration = 0;
        for (int i = 0; i < frames; i++) {
            frameTimes[i] = drawable.getDuration(reversed ? frames - i - 1 : i);
            duration += frameTimes[i];
        }
    }

    @Override
    public float getInterpolation(float input) {
        int elapsed = (int) (input * duration + 0.5f);
        int i = 0;
        while (i < frames && elapsed >= frameTimes[i]) {
            elapsed -= frameTimes[i];
            i++;
        }
        float frameElapsed = i < frames ? elapsed / (float) duration : 0;
        return i / (float) frames + frameElapsed;
    }
}
