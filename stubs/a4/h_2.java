// Stand-in for Google Mobile Ads' AdView, the banner (RandomFragment calls it a4.h_2; ads.AdMobBanner
// and app.ads.AdMobBanner are the same view): a = destroy, c = pause, d = resume. There is no ad
// server, so a load finds no ad and the banner stays empty.
package a4;

import android.content.Context;
import android.widget.FrameLayout;

import ads.AdLoadRequest;

public class h_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public AdLoadRequest request;
    public boolean paused;
    public boolean destroyed;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdLoadRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (!destroyed) {
            this.request = request;
        }
    }

    public void a() {
        destroyed = true;
        request = null;
        removeAllViews();
    }

    public void c() {
        paused = true;
    }

    public void d() {
        paused = false;
    }
}
