/*
 * Starts loading an interstitial ad as soon as it is constructed, reusing the one AdLoadRequest
 * built in the constructor for every load. The ad unit id is read from the app's shared
 * preferences, with a string resource as the fallback. The load result goes to an
 * AdLoadCallbackImpl that is given this manager.
 */
package app.analysis;

import android.content.SharedPreferences;

import ads.AdLoadRequest;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdHandle;
import requests.RequestBuilder;

import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

public final class InterstitialAdManager {

    public final AdLoadRequest adRequest;
    public boolean isLoading = false;
    public boolean isReady = false;
    public static InterstitialAdManager instance = null;
    public static MyApp appInstance = null;
    public int interval;
    public int maxLoads;
    public static InterstitialAdHandle interstitialAd;

    public InterstitialAdManager(MyApp app, int maxCount, int intervalCount) {
        interval = intervalCount;
        maxLoads = maxCount;

        RequestBuilder builder = new RequestBuilder(21);
        adRequest = new AdLoadRequest(builder);

        // adRequest must already be assigned here, because loadAd passes it straight to the load
        // call.
        loadAd(app);
    }

    public final void loadAd(MyApp app) {
        SharedPreferences prefs = app.prefs;
        String key = app.getString(R.string.interstitial_id);
        String defaultValue = app.getString(R.string.AdMob_Interstitial);
        String adId = prefs.getString(key, defaultValue);

        AdLoadCallbackImpl adLoadCallback = new AdLoadCallbackImpl(this);
        AdLoadRequest request = adRequest;

        InterstitialAd.load(app, adId, request, adLoadCallback);
    }
}
