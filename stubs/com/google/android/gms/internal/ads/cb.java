// Stand-in for Google Mobile Ads' app-open ad (AppOpenManager calls it cb): a = its service side,
// which shows it; b = the wrapper that forwards its events to the app's callback (b.r).
// A test sets fill to make loads bring an ad.
package com.google.android.gms.internal.ads;

import adclient.FullScreenCallbackWrapper;
import adclient.RemoteAppOpenAd;

public final class cb {
    public static boolean fill = false;

    public final RemoteAppOpenAd a = new RemoteAppOpenAd();
    public final FullScreenCallbackWrapper b = new FullScreenCallbackWrapper();
}
