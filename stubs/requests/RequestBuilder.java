// Stand-in for Google Mobile Ads' AdRequest.Builder (the app calls it requests.RequestBuilder).
// kind is the selector the callers pass (21 = the request builder).
package requests;

import android.os.Bundle;

public class RequestBuilder {
    public final int kind;
    /** The request's network extras; ads.AdLoadRequest carries them as its request data. */
    public final Bundle extras = new Bundle();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
