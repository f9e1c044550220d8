// Stand-in for Google Mobile Ads' remote media content (wrapped by h4.n2_2): c() = its video
// controller, null when the media is not a video.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import h4.y1_2;

public final class RemoteMediaContent {
    public final y1_2 video;

    public RemoteMediaContent(y1_2 video) {
        this.video = video;
    }

    public y1_2 c() throws RemoteException {
        return video;
    }
}
