// Stand-in for Google Mobile Ads' remote native ad (the service side of dn, dn.a): i() = its media
// content, null when the ad has none.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class RemoteNativeAd {
    public final RemoteMediaContent media;

    public RemoteNativeAd(RemoteMediaContent media) {
        this.media = media;
    }

    public RemoteMediaContent i() throws RemoteException {
        return media;
    }
}
