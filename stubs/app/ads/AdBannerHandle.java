// Stand-in for Google Mobile Ads' AdView as LatestFragment holds it (app.ads.AdBannerHandle): the
// banner's lifecycle calls; app.ads.AdMobBanner implements it.
package app.ads;

public interface AdBannerHandle {
    void pause();

    void resume();

    void destroy();
}
