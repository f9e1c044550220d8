// Stand-in for Google Mobile Ads' NativeAd.Image (the app calls it cn): b = its drawable.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class cn {
    public final Drawable b;

    public cn(Drawable drawable) {
        b = drawable;
    }
}
