// Stand-in for Google Mobile Ads' AdRequest.Builder under its other name (AppOpenManager calls it
// adbuilder.RequestBuilder); it is the same builder as requests.RequestBuilder.
package adbuilder;

public class RequestBuilder extends requests.RequestBuilder {
    public RequestBuilder(int kind) {
        super(kind);
    }
}
