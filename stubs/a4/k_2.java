// Stand-in for Google Mobile Ads' LoadAdError (AppOpenAdLoadCallback calls it a4.k_2). The loaders
// create this class, so one error reaches every callback name (ads.LoadAdError, ads.AdLoadFailure).
package a4;

import ads.LoadAdError;

public final class k_2 extends LoadAdError {
    public k_2(int code, String message, Object info) {
        super(code, message, info);
    }

    /** The error of a load that found no ad: no ad server is reachable from this build. */
    public static k_2 noFill() {
        return new k_2(NO_FILL, "No fill.", null);
    }
}
