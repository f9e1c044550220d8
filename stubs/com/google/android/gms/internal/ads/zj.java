// Stand-in for Google Mobile Ads' interstitial ad (AdLoadCallbackImpl calls it zj): c = its service
// side, which holds the content callback; b shows the ad on the activity.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.RemoteInterstitial;
import interstitial.InterstitialAdHandle;

public final class zj extends InterstitialAdHandle {
    public final RemoteInterstitial c = new RemoteInterstitial();

    @Override
    public void b(Activity activity) {
        shown++;
        c.show();
    }
}
