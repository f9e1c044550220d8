// Stand-in for Google Mobile Ads' MediaView: the view that plays a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h4.n2_2;

public class MediaView extends FrameLayout {
    public n2_2 mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores it; MediaView displays it.
     */
    public void setMediaContent(n2_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
