// Stand-in for Google Mobile Ads' AdLoadCallback (AdLoadCallbackImpl calls it
// adcallbacks.AdLoadListener). adload.AdLoadCallback and c4.a_2 are the same callback under the
// other names the app calls; the loaders answer through deliver().
package adcallbacks;

import android.os.Handler;
import android.os.Looper;

import a4.k_2;
import ads.AdLoadFailure;

public abstract class AdLoadListener {
    /** A load answers after a network round trip, on the main thread, as the SDK does. */
    public static final long LOAD_MILLIS = 200;

    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(AdLoadFailure error) {}

    /** Answers a load: the ad when one was filled, else a "no fill" error. */
    public final void deliver(final Object ad) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ad != null) {
                onAdLoaded(ad);
            } else {
                onAdFailedToLoad(k_2.noFill());
            }
        }, LOAD_MILLIS);
    }
}
