// Stand-in for Google Mobile Ads' app-open ad loader (AppOpenManager calls it lb): b() loads one
// app-open ad and answers the callback. There is no ad server, so it answers "no fill" unless a
// test has set cb.fill.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import c4.a_2;

public final class lb {
    public final Context context;
    public final String adUnitId;
    public final Bundle requestData;
    public final int format;
    public final a_2 callback;

    public lb(Context context, String adUnitId, Bundle requestData, int format, a_2 callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestData = requestData;
        this.format = format;
        this.callback = callback;
    }

    public void b() {
        callback.deliver(cb.fill ? new cb() : null);
    }
}
