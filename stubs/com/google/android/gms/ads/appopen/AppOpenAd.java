// Stand-in for Google Mobile Ads' AppOpenAd (not served): only its load callback, the same callback
// as adload.AdLoadCallback.
package com.google.android.gms.ads.appopen;

import adload.AdLoadCallback;

/**
 * Has no load or show, unlike the SDK's AppOpenAd.
 */
public abstract class AppOpenAd {

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback {
    }
}
