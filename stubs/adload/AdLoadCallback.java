// Stand-in for Google Mobile Ads' AdLoadCallback (AdLoadListener calls it adload.AdLoadCallback),
// the same callback as adcallbacks.AdLoadListener, failing with an ads.LoadAdError.
package adload;

import ads.AdLoadFailure;
import ads.LoadAdError;

public abstract class AdLoadCallback extends adcallbacks.AdLoadListener {
    public void onAdFailedToLoad(LoadAdError error) {}

    @Override
    public void onAdFailedToLoad(AdLoadFailure error) {
        onAdFailedToLoad((LoadAdError) error);
    }
}
