package app.messages;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

import ads.AdLoadRequest;
import app.analysis.DrawAdCallback;
import app.analysis.LatestFragment;
import app.analysis.NativeAdListener;
import app.analysis.RandomFragment;
import requests.RequestBuilder;

/**
 * Posted task that loads a screen's native ad: kind 16 for LatestFragment, bound by
 * NativeAdListener; kind 17 for RandomFragment, bound by DrawAdCallback.
 * It runs posted, so the screen may have lost its activity by then: then it does nothing.
 */
public class NativeAdLoadTask implements Runnable {
    public final Object fragment;
    public final int kind;
    public final String adUnitId;

    public NativeAdLoadTask(Object fragment, int kind, String adUnitId) {
        this.fragment = fragment;
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        Context context;
        AdLoader.Builder builder;
        // fragment must have the type its kind names or the cast throws. Any other kind loads
        // nothing.
        switch (kind) {
            case 16: {
                LatestFragment screen = (LatestFragment) fragment;
                // The Latest screen keeps its activity as activity, the Random screen as
                // hostActivity.
                context = screen.activity;
                if (context == null) return;
                builder = new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAdListener(screen));
                break;
            }
            case 17: {
                RandomFragment screen = (RandomFragment) fragment;
                context = screen.hostActivity;
                if (context == null) return;
                builder = new AdLoader.Builder(context, adUnitId).forNativeAd(new DrawAdCallback(screen));
                break;
            }
            default:
                return;
        }
        // One ad per run, with the same request setup as the banners and the rewarded ad.
        builder.build().loadAd(new AdLoadRequest(new RequestBuilder(21)));
    }
}
