/*
 * Receives the result of an app-open ad load and, on success, hands the ad and the time it arrived
 * to the AppOpenManager that was passed in; failures are ignored.
 */
package app.analysis;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.cb;

import ads.LoadAdError;

import java.util.Date;

import net.gallatia.lottery539.AppOpenManager;

public final class AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenAdLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Object ad) {
        manager.appOpenAd = (cb) ad;
        // loadTime is recorded in epoch milliseconds, taken from the current Date.
        manager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
