// Stand-in for Google Mobile Ads' AdView under the name LatestFragment and HistoryFragment call it
// (app.ads.AdMobBanner); the same banner as ads.AdMobBanner.
package app.ads;

import android.content.Context;

public class AdMobBanner extends ads.AdMobBanner implements AdBannerHandle {
    public AdMobBanner(Context context) {
        super(context);
    }
}
