// Stand-in for Google Mobile Ads' FullScreenContentCallback, which the optimizer merged into a class
// named com.bumptech.glide.d_2 (not a Glide class): m = onAdDismissedFullScreenContent,
// n = onAdImpression, o = onAdShowedFullScreenContent. kind is the merged-class selector.
package com.bumptech.glide;

public abstract class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    public void m() {}

    public void n() {}

    public void o() {}
}
