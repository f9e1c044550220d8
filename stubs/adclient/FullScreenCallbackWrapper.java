// Stand-in for Google Mobile Ads' internal wrapper that forwards a full-screen ad's events to the
// app's FullScreenContentCallback (r). Every full-screen ad stand-in (app open, interstitial,
// rewarded) holds one and reports its show through it.
package adclient;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallbackWrapper {
    public FullScreenContentCallback r;

    public FullScreenCallbackWrapper() {}

    public FullScreenCallbackWrapper(FullScreenContentCallback callback) {
        r = callback;
    }

    /**
     * Shows the ad: it is shown and counted as an impression, whileShown runs (the user watches,
     * a reward is earned), then the user closes it.
     */
    public void show(Runnable whileShown) {
        FullScreenContentCallback callback = r;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
