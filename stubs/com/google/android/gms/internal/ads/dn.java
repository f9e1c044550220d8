// Stand-in for Google Mobile Ads' native ad (the app calls it dn): its assets, c = its icon (cn) and
// a = its service side, which holds its media. A test builds one to fill com.google.android.gms.ads.AdLoader.
package com.google.android.gms.internal.ads;

import app.nativead.NativeAdHandle;

public final class dn extends NativeAdHandle {
    public final RemoteNativeAd a;
    public final cn c;
    public final String headline;
    public final String body;
    public final String callToAction;
    public final Double starRating;
    public final String advertiser;
    public final String price;
    public final String store;
    public boolean destroyed;

    public dn(String headline, String body, String callToAction, cn icon, Double starRating, String advertiser,
            String price, String store, RemoteNativeAd remote) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.price = price;
        this.store = store;
        this.a = remote;
    }

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return advertiser;
    }

    @Override
    public String c() {
        return body;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public String f() {
        return price;
    }

    @Override
    public Double g() {
        return starRating;
    }

    @Override
    public String h() {
        return store;
    }
}
