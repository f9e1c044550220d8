package app.analysis;

import com.google.android.gms.ads.VideoController;

/**
 * RandomFragment's video callbacks for a native video ad.
 */
public final class RandomVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
    /**
     * No callback is overridden, so every video event gets the base class's behaviour.
     */
    public final RandomFragment fragment;

    public RandomVideoCallbacks(RandomFragment fragment) {
        this.fragment = fragment;
    }
}
