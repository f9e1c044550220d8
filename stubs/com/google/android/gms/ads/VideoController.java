// Stand-in for Google Mobile Ads' VideoController, under the member names DrawAdCallback calls:
// C sets the remote video controller (t, guarded by the lock s); y = setVideoLifecycleCallbacks.
package com.google.android.gms.ads;

import h4.y1_2;

public final class VideoController {
    public final Object s = new Object();
    public y1_2 t;
    public VideoLifecycleCallbacks callbacks;

    public void C(y1_2 controller) {
        synchronized (s) {
            t = controller;
        }
    }

    public void y(VideoLifecycleCallbacks callbacks) {
        synchronized (s) {
            this.callbacks = callbacks;
        }
    }

    /** Told about a video ad's playback; no video plays in this build. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
