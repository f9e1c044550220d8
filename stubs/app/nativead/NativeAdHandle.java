// Stand-in for Google Mobile Ads' NativeAd under the name the app calls it (app.nativead.NativeAdHandle;
// dn is the same ad), with the SDK's getter names over the asset getters that DrawAdCallback calls:
// a = destroy; b advertiser, c body, d call to action, e headline, f price, g star rating, h store
// (null when the ad has no such asset).
package app.nativead;

public abstract class NativeAdHandle {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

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
