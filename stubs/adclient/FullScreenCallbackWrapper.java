// Stand-in for Google Mobile Ads' internal wrapper that forwards a full-screen ad's events to the
// app's FullScreenContentCallback (r). Every full-screen ad stand-in (app open, interstitial,
// rewarded) holds one and reports its show through it.
package adclient;

import com.bumptech.glide.d_2;

public final class FullScreenCallbackWrapper {
    public d_2 r;

    public FullScreenCallbackWrapper() {}

    public FullScreenCallbackWrapper(d_2 callback) {
        r = callback;
    }

    /**
     * Shows the ad: it is shown and counted as an impression, whileShown runs (the user watches,
     * a reward is earned), then the user closes it.
     */
    public void show(Runnable whileShown) {
        d_2 callback = r;
        if (callback != null) {
            callback.o();
            callback.n();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (callback != null) {
            callback.m();
        }
    }
}
