// Stand-in for Google Mobile Ads' AdRequest under its other name (AppOpenManager calls it
// adrequest.AdLoadRequest); it is the same request as ads.AdLoadRequest.
package adrequest;

import adbuilder.RequestBuilder;

public class AdLoadRequest extends ads.AdLoadRequest {
    public AdLoadRequest(RequestBuilder builder) {
        super(builder);
    }
}
