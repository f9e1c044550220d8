// Stand-in for Google Mobile Ads' AdLoadCallback (AdLoadCallbackImpl calls it
// adcallbacks.AdLoadListener). adload.AdLoadCallback and AppOpenAd.AppOpenAdLoadCallback are the
// same callback under the other names the app calls; the loaders answer through deliver().
package adcallbacks;

import android.os.Handler;
import android.os.Looper;

import ads.AdLoadFailure;
import ads.LoadAdError;

public abstract class AdLoadListener {
    /** A load answers after a network round trip, on the main thread, as the SDK does. */
    public static final long LOAD_MILLIS = 200;

    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(AdLoadFailure error) {}

    /** Answers a load: the ad when one was filled, else a "no fill" error. */
    public final void deliver(final Object ad) {
        // Always a fixed 200 ms, unlike the SDK, whose delay follows the real request.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ad != null) {
                onAdLoaded(ad);
            } else {
                onAdFailedToLoad(LoadAdError.noFill());
            }
        }, LOAD_MILLIS);
    }
}
