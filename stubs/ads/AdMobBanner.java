// Stand-in for Google Mobile Ads' AdView under the name the screens call it (ads.AdMobBanner); the
// same banner as a4.h_2.
package ads;

import android.content.Context;

import a4.h_2;

public class AdMobBanner extends h_2 {
    public AdMobBanner(Context context) {
        super(context);
    }

    public void destroy() {
        a();
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }
}
