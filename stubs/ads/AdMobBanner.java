// Stand-in for Google Mobile Ads' AdView, the banner (the screens call it ads.AdMobBanner;
// app.ads.AdMobBanner is the same view). There is no ad server, so a load finds no ad and the
// banner stays empty.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdMobBanner extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public AdLoadRequest request;
    public boolean paused;
    public boolean destroyed;

    public AdMobBanner(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Only stores the request; AdView would fetch an ad and show it in the banner.
     */
    public void loadAd(AdLoadRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (!destroyed) {
            this.request = request;
        }
    }

    public void destroy() {
        destroyed = true;
        request = null;
        removeAllViews();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
