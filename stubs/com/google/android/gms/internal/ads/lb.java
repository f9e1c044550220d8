// Stand-in for Google Mobile Ads' app-open ad loader (AppOpenManager calls it lb): b() loads one
// app-open ad and answers the callback. There is no ad server, so it answers "no fill" unless a
// test has set cb.fill.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class lb {
    public final Context context;
    public final String adUnitId;
    public final Bundle requestData;
    public final int format;
    public final AppOpenAd.AppOpenAdLoadCallback callback;

    public lb(Context context, String adUnitId, Bundle requestData, int format, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestData = requestData;
        this.format = format;
        this.callback = callback;
    }

    public void b() {
        // Answers at once here; the SDK calls back later.
        callback.deliver(cb.fill ? new cb() : null);
    }
}
