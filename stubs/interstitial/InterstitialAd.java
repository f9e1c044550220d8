// Stand-in for Google Mobile Ads' InterstitialAd (the app calls it interstitial.InterstitialAd;
// interstitial.InterstitialAdHandle and zj are the same ad). load answers "no fill" unless a test
// has set fill; shown counts the interstitials shown; b shows the ad.
package interstitial;

import android.app.Activity;
import android.content.Context;

import ads.AdLoadRequest;
import adcallbacks.AdLoadListener;
import com.google.android.gms.internal.ads.zj;

public abstract class InterstitialAd {
    public static boolean fill = false;
    public static int shown = 0;

    public abstract void b(Activity activity);

    /**
     * Calls back at once on the caller's thread, unlike Google Mobile Ads, which loads
     * asynchronously.
     */
    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadListener callback) {
        callback.deliver(fill ? new zj() : null);
    }
}
