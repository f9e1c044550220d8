// Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener under the name NativeAdListener
// calls it (app.nativead.NativeAdLoadedListener); the same listener as o4.b_2.
package app.nativead;

import com.google.android.gms.internal.ads.dn;

import o4.b_2;

public interface NativeAdLoadedListener extends b_2 {
    void onNativeAdLoaded(dn nativeAd);

    @Override
    default void a(dn nativeAd) {
        onNativeAdLoaded(nativeAd);
    }
}
