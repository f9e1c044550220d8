// Stand-in for Google Mobile Ads' RewardedAd (the app calls it zp): c = the wrapper that forwards its
// events to the app's callback (c.r); b shows the ad and reports the earned reward. load answers
// "no fill" unless a test has set fill.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adclient.FullScreenCallbackWrapper;
import ads.AdLoadRequest;
import adload.AdLoadCallback;

public final class zp {
    public static boolean fill = false;

    public final FullScreenCallbackWrapper c = new FullScreenCallbackWrapper();
    public final String adUnitId;

    public zp(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback callback) {
        // Answers at once; RewardedAd.load calls back later.
        callback.deliver(fill ? new zp(adUnitId) : null);
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
        c.show(() -> listener.onUserEarnedReward(new RewardItem()));
    }
}
