// Stand-in for Google Mobile Ads' AdLoader (used by app.messages.NativeAdLoadTask): loads native ads
// for the listener set with forNativeAd. There is no ad server, so a load finds no ad and the
// listener is not called, unless a test has set fill to the ad to deliver.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.dn;

import adcallbacks.AdLoadListener;
import ads.AdLoadRequest;
import app.nativead.NativeAdLoadedListener;

public final class AdLoader {
    public static dn fill = null;

    public final Context context;
    public final String adUnitId;
    public final NativeAdLoadedListener listener;

    AdLoader(Builder builder) {
        context = builder.context;
        adUnitId = builder.adUnitId;
        listener = builder.listener;
    }

    /**
     * Delivers only the test fill, and never a failure, while AdLoader requests an ad and reports
     * failures.
     */
    public void loadAd(AdLoadRequest request) {
        final dn ad = fill;
        if (ad != null && listener != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onNativeAdLoaded(ad), AdLoadListener.LOAD_MILLIS);
        }
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        NativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
