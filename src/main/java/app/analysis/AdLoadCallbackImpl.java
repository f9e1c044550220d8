/*
 * Records the outcome of an interstitial ad load in InterstitialAdManager's static interstitialAd
 * slot and in the owner's isLoading flag. On success it also attaches a FullScreenAdCallback to
 * the remote interstitial, so full-screen events reach the app.
 */
package app.analysis;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zj;

import ads.AdLoadFailure;
import adcallbacks.AdLoadListener;
import adclient.FullScreenCallbackWrapper;
import adclient.RemoteInterstitial;
import adlog.AdLog;
import interstitial.InterstitialAdHandle;

public final class AdLoadCallbackImpl extends AdLoadListener {
    public final InterstitialAdManager owner;

    public AdLoadCallbackImpl(InterstitialAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadFailure error) {
        // Clearing the static slot keeps a previously loaded ad from being shown after a failed
        // load.
        InterstitialAdManager.interstitialAd = null;
        owner.isLoading = false;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        InterstitialAdHandle ad = InterstitialAdManager.interstitialAd = (InterstitialAdHandle) loaded;
        owner.isLoading = true;

        FullScreenAdCallback contentCallback = new FullScreenAdCallback(1, this);
        zj remoteAd = (zj) ad;
        try {
            RemoteInterstitial remote = remoteAd.c;
            // The remote interface may be null, and then no content callback is attached. A
            // RemoteException is logged rather than thrown, so the ad stays stored even without a
            // callback.
            if (remote != null) {
                remote.setContentCallback(new FullScreenCallbackWrapper(contentCallback));
            }
        } catch (RemoteException e) {
            AdLog.logError("#007 Could not call remote method.", e);
        }
    }
}
