package androidx.activity;

import android.view.ViewGroup;

import a4.h_2;
import ads.AdLoadRequest;
import app.analysis.AnalysisCombinationFragment;
import app.analysis.HelpDialogFragment;
import app.analysis.HistoryFragment;
import app.analysis.LatestFragment;
import app.analysis.NumberAnalysisFragment;
import app.analysis.OddEvenFragment;
import app.analysis.PurchaseDialogFragment;
import app.analysis.RandomFragment;
import net.gallatia.lottery539.MyApp;
import requests.RequestBuilder;

/**
 * The screens' banner tasks (the optimizer merged them into one class; project code): kind picks
 * the screen, and run() adds that screen's banner to its ad container and loads it. The task runs
 * posted, so the screen's view may be gone by then: then it does nothing.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object fragment;

    public b_2(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewGroup container;
        h_2 banner;
        switch (kind) {
            case 15: {
                AnalysisCombinationFragment screen = (AnalysisCombinationFragment) fragment;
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
                banner = screen.adBanner;
                break;
            }
            case 20: {
                RandomFragment screen = (RandomFragment) fragment;
                if (screen.binding == null) return;
                container = (ViewGroup) screen.binding.b;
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
        if (banner == null) return;
        container.addView(banner);
        banner.setAdSize(MyApp.instance.getAdSize());
        banner.loadAd(new AdLoadRequest(new RequestBuilder(21)));
    }
}
