// Stand-in for Google Mobile Ads' AppOpenAd.AppOpenAdLoadCallback (AppOpenAdLoadCallback calls it
// c4.a_2): h = onAdLoaded, g = onAdFailedToLoad.
package c4;

import a4.k_2;
import ads.LoadAdError;
import adload.AdLoadCallback;

public abstract class a_2 extends AdLoadCallback {
    public void h(Object ad) {}

    public void g(k_2 error) {}

    @Override
    public void onAdLoaded(Object ad) {
        h(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        g((k_2) error);
    }
}
