// Stand-in for Google Mobile Ads' NativeAd.OnNativeAdLoadedListener under the name the app calls it
// (app.nativead.NativeAdLoadedListener).
package app.nativead;

import com.google.android.gms.internal.ads.dn;

public interface NativeAdLoadedListener {
    void onNativeAdLoaded(dn nativeAd);
}
