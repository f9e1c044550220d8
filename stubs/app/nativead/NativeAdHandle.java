// Stand-in for Google Mobile Ads' NativeAd under the name the app calls it (app.nativead.NativeAdHandle),
// with the SDK's getter names; the same ad as o4.c_2.
package app.nativead;

import o4.c_2;

public abstract class NativeAdHandle extends c_2 {
    public String getHeadline() {
        return e();
    }

    public String getBody() {
        return c();
    }

    public String getCallToAction() {
        return d();
    }

    public Double getStarRating() {
        return g();
    }

    public String getAdvertiser() {
        return b();
    }

    public String getPrice() {
        return f();
    }

    public String getStore() {
        return h();
    }

    public void destroy() {
        a();
    }
}
