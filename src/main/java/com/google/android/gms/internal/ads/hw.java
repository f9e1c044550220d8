package com.google.android.gms.internal.ads;

/**
 * The Random screen's view binding (project code; the name is the one RandomFragment uses).
 * a root, b banner container, o toggle, c..g the five balls, h native ad container,
 * i refresh layout, j scroll view, k subtitle binding, l caption, m notices.
 */
public final class hw {

    public final Object a, b, c, d, e, f, g, h, i, j, k, l, m, o;

    public hw(Object root, Object adContainer, Object toggle, Object ball1, Object ball2, Object ball3,
              Object ball4, Object ball5, Object nativeAdContainer, Object refreshLayout, Object scrollView,
              Object subtitle, Object textView2, Object notices) {
        this.a = root;
        this.b = adContainer;
        this.o = toggle;
        this.c = ball1;
        this.d = ball2;
        this.e = ball3;
        this.f = ball4;
        this.g = ball5;
        this.h = nativeAdContainer;
        this.i = refreshLayout;
        this.j = scrollView;
        this.k = subtitle;
        this.l = textView2;
        this.m = notices;
    }
}
