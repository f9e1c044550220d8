// Stand-in for Google Mobile Ads' AdRequest (the app calls it ads.AdLoadRequest): the built request.
package ads;

import android.os.Bundle;

import requests.RequestBuilder;

public class AdLoadRequest {
    /** What the request sends: the builder's extras. */
    public final Bundle requestData;

    public AdLoadRequest(RequestBuilder builder) {
        requestData = new Bundle(builder.extras);
    }
}
