// Stand-in for Google Mobile Ads' LoadAdError under the name AdLoadCallbackImpl calls it
// (ads.AdLoadFailure): why a load brought no ad.
package ads;

public class AdLoadFailure {
    /** 3 = no fill, as the SDK's ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public AdLoadFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\", \"Domain\": \"com.google.android.gms.ads\" }";
    }
}
