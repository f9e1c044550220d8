// Stand-in for Google Mobile Ads' InterstitialAd (the app calls it interstitial.InterstitialAd;
// k4.a_2, interstitial.InterstitialAdHandle and zj are the same ad). load answers "no fill" unless a
// test has set fill; shown counts the interstitials shown.
package interstitial;

import android.content.Context;

import ads.AdLoadRequest;
import adcallbacks.AdLoadListener;
import com.google.android.gms.internal.ads.zj;

public abstract class InterstitialAd extends k4.a_2 {
    public static boolean fill = false;
    public static int shown = 0;

    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadListener callback) {
        callback.deliver(fill ? new zj() : null);
    }
}
