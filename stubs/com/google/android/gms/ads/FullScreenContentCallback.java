// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served): the events of a
// full-screen ad, each a no-op unless overridden.
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdFailedToShowFullScreenContent, which the SDK class also has.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
