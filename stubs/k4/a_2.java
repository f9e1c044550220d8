// Stand-in for Google Mobile Ads' InterstitialAd under the name DeferredAction calls it (k4.a_2).
// interstitial.InterstitialAd is the same ad; b shows it.
package k4;

import android.app.Activity;

public abstract class a_2 {
    public abstract void b(Activity activity);
}
