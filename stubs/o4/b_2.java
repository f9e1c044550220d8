// Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener (DrawAdCallback calls it o4.b_2):
// a = onNativeAdLoaded. app.nativead.NativeAdLoadedListener is the same listener.
package o4;

import com.google.android.gms.internal.ads.dn;

public interface b_2 {
    void a(dn nativeAd);
}
