// Stand-in for Google Mobile Ads' background load task of an app-open ad (AppOpenManager calls it
// adloading.BackgroundAdLoader): run() makes the same load as lb, off the main thread.
// kind and index are the selectors the caller passes.
package adloading;

import android.content.Context;

import ads.AdLoadRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.lb;

public final class BackgroundAdLoader implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdLoadRequest request;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final int kind;
    public final int index;

    public BackgroundAdLoader(Context context, String adUnitId, AdLoadRequest request, AppOpenAd.AppOpenAdLoadCallback callback, int kind, int index) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public void run() {
        new lb(context, adUnitId, request.requestData, 3, callback).b();
    }
}
