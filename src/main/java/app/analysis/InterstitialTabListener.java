/*
 * Runs on every tab selection to pace interstitial loads and to record the current tab. It starts
 * a load when none is in flight. While isLoading is true it counts selections in maxLoads up to
 * interval, then calls the interstitial with the activity and restarts the count. Finally it
 * stores the selected tab's tag in AppState.currentTag.
 */
package app.analysis;

import android.app.Activity;

import state.AppState;

import com.google.android.material.tabs.TabLayout;

public final class InterstitialTabListener implements TabLayout.OnTabSelectedListener {
    public final InterstitialAdManager counter;
    public final Activity activity;

    public InterstitialTabListener(Activity activity, InterstitialAdManager counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Load the next interstitial.
        if (!counter.isLoading) {
            counter.loadAd(InterstitialAdManager.appInstance);
        }

        if (Boolean.valueOf(counter.isLoading)) {
            if (counter.maxLoads < counter.interval) {
                // Example: with interval 3 and maxLoads 2 the difference is 1, so if isReady is
                // set, another load starts and isReady is cleared.
                if (counter.isReady && counter.interval - counter.maxLoads <= 1) {
                    counter.loadAd(InterstitialAdManager.appInstance);
                    counter.isReady = false;
                }
                counter.maxLoads++;
            } else {
                if (counter.isLoading) {
                    // Once maxLoads reaches interval, the interstitial's b method gets this
                    // activity and the count restarts at 1, not 0.
                    InterstitialAdManager.interstitialAd.b(activity);
                    counter.maxLoads = 1;
                }
            }
        }

        TabTracker.getInstance();
        // The tag is cast to String, so a tag that is not a String throws ClassCastException here.
        AppState.currentTag = (String) tab.getTag(); // The current tag
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}
}
