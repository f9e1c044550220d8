// Stand-in for Google Mobile Ads' NativeAd (RandomFragment calls it o4.c_2; app.nativead.NativeAdHandle
// and dn are the same ad): a = destroy; b advertiser, c body, d call to action, e headline, f price,
// g star rating, h store (null when the ad has no such asset).
package o4;

public abstract class c_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();
}
