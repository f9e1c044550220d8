/*
 * Each kind from 15 to 22 is tied to one screen type, and run() casts fragment to it. A kind and
 * fragment that don't match throw ClassCastException at that cast. Each case only picks the
 * container and banner. The shared tail then attaches, sizes and loads that banner in the same way
 * for every screen.
 */
package app.analysis;

import android.view.ViewGroup;

import ads.AdLoadRequest;
import ads.AdMobBanner;
import net.gallatia.lottery539.MyApp;
import requests.RequestBuilder;

/**
 * The screens' banner tasks: kind picks the screen, and run() adds that screen's banner to its ad
 * container and loads it. The task runs posted, so the screen's view may be gone by then: then it
 * does nothing.
 */
public final class BannerLoadTask implements Runnable {
    /**
     * Handled values are 15 to 22; any other value reaches the default branch and the task does
     * nothing.
     */
    public final int kind;
    /**
     * Held as Object so one task type serves all eight screens; run() casts it by kind.
     */
    public final Object fragment;

    public BannerLoadTask(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewGroup container;
        AdMobBanner banner;
        switch (kind) {
            case 15: {
                AnalysisCombinationFragment screen = (AnalysisCombinationFragment) fragment;
                // A null binding means the screen's view is gone, so the task returns before
                // reading a container that no longer exists.
                if (screen.binding == null) return;
                container = screen.binding.adViewContainer;
                banner = screen.adView;
                break;
            }
            case 16: {
                NumberAnalysisFragment screen = (NumberAnalysisFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adContainer;
                banner = screen.adView;
                break;
            }
            case 17: {
                OddEvenFragment screen = (OddEvenFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adViewContainer;
                banner = screen.adView;
                break;
            }
            case 18: {
                HistoryFragment screen = (HistoryFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adViewContainer;
                banner = screen.adView;
                break;
            }
            case 19: {
                LatestFragment screen = (LatestFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adViewContainer;
                // LatestFragment keeps its banner in adBanner; the other screens use adView.
                banner = screen.adBanner;
                break;
            }
            case 20: {
                RandomFragment screen = (RandomFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adContainer;
                banner = screen.adView;
                break;
            }
            case 21: {
                PurchaseDialogFragment screen = (PurchaseDialogFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.adContainer;
                banner = screen.adView;
                break;
            }
            case 22: {
                HelpDialogFragment screen = (HelpDialogFragment) fragment;
                if (screen.binding == null) return;
                container = screen.binding.container;
                banner = screen.adView;
                break;
            }
            default:
                return;
        }
        // A screen without a banner view gets nothing added to its container.
        if (banner == null) return;
        // ViewGroup.addView throws if the banner already has a parent, so the task must run at
        // most once per banner view.
        container.addView(banner);
        banner.setAdSize(MyApp.instance.getAdSize());
        // Each run builds a fresh request with RequestBuilder(21), the same argument the rewarded
        // and native loads use.
        banner.loadAd(new AdLoadRequest(new RequestBuilder(21)));
    }
}
