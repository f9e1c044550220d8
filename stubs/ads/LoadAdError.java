// Stand-in for Google Mobile Ads' LoadAdError (AdLoadListener calls it ads.LoadAdError); info is its
// response info, null when no ad server answered.
package ads;

public class LoadAdError extends AdLoadFailure {
    public final Object info;

    public LoadAdError(int code, String message, Object info) {
        super(code, message);
        this.info = info;
    }

    /** The error of a load that found no ad: no ad server is reachable from this build. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.", null);
    }
}
