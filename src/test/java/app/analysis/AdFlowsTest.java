/*
 * Drives MainActivity under Robolectric through its ad-driven paths: the advanced-features menu
 * item and its timed acceptance, interstitials on tab selection, the app-open manager across a
 * background round trip, and native ads bound on two screens. Each test sets static fill flags on
 * the imported ad classes, then calls start, which writes the "advHistory" preference before
 * building the activity and idles the main looper so queued load callbacks run. resetStatics and
 * stopAds clear shared statics, because AppState, HistoryFragment and the ad classes keep their
 * values between tests in one process.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.RemoteNativeAd;
import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.dn;
import com.google.android.gms.internal.ads.zp;
import com.google.android.material.tabs.TabLayout;

import interstitial.InterstitialAd;
import net.gallatia.lottery539.AppOpenManager;
import net.gallatia.lottery539.MainActivity;
import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import state.AppState;

/**
 * The ad flows MainActivity wires, on the ad stand-ins: a load answers "no ad" unless the test sets
 * the stand-in to fill (zp = rewarded, InterstitialAd = interstitial, cb = app open, AdLoader = native).
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    /**
     * Kept so a test can later move the same activity through pause, stop, start and resume.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void resetStatics() {
        // Cleared before each test so a flag or menu left by an earlier test cannot make the
        // advanced item look visible or loaded here.
        zp.fill = false;
        InterstitialAd.fill = false;
        InterstitialAd.shown = 0;
        AppState.optionsMenu = null;
        AppState.adLoaded = false;
        HistoryFragment.advancedHidden = false;
    }

    @After
    public void stopAds() {
        // stopAds also clears cb.fill and AdLoader.fill, which resetStatics leaves alone, so a
        // filled app-open or native load cannot leak into the next test.
        zp.fill = false;
        InterstitialAd.fill = false;
        cb.fill = false;
        AdLoader.fill = null;
    }

    /** Starts the app on its main screen with "advHistory" as given, and lets its ad loads answer. */
    private MainActivity start(boolean advHistory) {
        // commit writes at once, so the value is in place before the activity below is built.
        MyApp.instance.prefs.edit().putBoolean("advHistory", advHistory).commit();
        // setup runs the activity through create, start and resume, so its menu and first ad loads
        // exist on return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    private static void settle() {
        // Advances the paused main looper's clock by one second and runs every message due by
        // then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static MenuItem advancedItem() {
        // Reads the menu the activity stored in AppState; resetStatics nulls it first, so a menu
        // from an earlier test is never read.
        return AppState.optionsMenu.findItem(R.id.action_advanced);
    }

    @Test
    public void withNoAdTheAdvancedItemStaysHidden() {
        // advHistory is true but no fill flag is set, so neither the item nor the acceptance may
        // appear.
        start(true);

        assertFalse(AppState.adLoaded);
        assertFalse(advancedItem().isVisible());
        assertFalse(AppPreferences.isAdvancedFeaturesAccepted());
    }

    @Test
    public void rewardedAdUnlocksAdvancedHistoryUntilAdvTimeoutHrPasses() {
        // Set before start so the load made during setup already answers with an ad.
        zp.fill = true;
        MainActivity activity = start(true);
        assertTrue(advancedItem().isVisible());

        // The item opens a confirmation dialog; pressing its positive button is what records the
        // acceptance.
        shadowOf(activity).clickMenuItem(R.id.action_advanced);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertTrue(AppPreferences.isAdvancedFeaturesAccepted());
        assertFalse(advancedItem().isVisible());
        // The history screen then loads the advanced history.
        AppState.viewPager.setCurrentItem(1, false);
        settle();
        assertTrue(HistoryFragment.advancedHidden);

        // An acceptance older than advTimeoutHr (24 h by default) is revoked on the next resume.
        AppPreferences.getEditor().putLong("ADV_FEATURES_ENABLED_TIMESTAMP",
                System.currentTimeMillis() - Duration.ofHours(25).toMillis()).commit();
        // Twenty-five hours is past the 24-hour default, so the resume that follows pause must
        // revoke it and show the item again.
        controller.pause().resume();
        settle();

        assertFalse(AppPreferences.isAdvancedFeaturesAccepted());
        assertFalse(HistoryFragment.advancedHidden);
        assertTrue(advancedItem().isVisible());
    }

    @Test
    public void loadedInterstitialShowsOnTheIntervalthTabSelectionAndNotBefore() {
        InterstitialAd.fill = true;
        MainActivity activity = start(false);
        // Read from resources so the test follows the configured interval. With 3: selections 1
        // and 2 leave the count at 0, the third makes it 1; selections 4 and 5 stay at 1, the
        // sixth makes 2.
        int interval = activity.getResources().getInteger(R.integer.interstitial_interval);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);

        for (int round = 1; round <= 2; round++) {
            for (int selection = 1; selection < interval; selection++) {
                selectOtherTab(tabs);
                assertEquals("round " + round + ", selection " + selection, round - 1, InterstitialAd.shown);
            }
            selectOtherTab(tabs);
            assertEquals(round, InterstitialAd.shown);
        }
    }

    @Test
    public void appOpenAdLoadsOnForegroundAndShowsOnTheNextReturn() {
        cb.fill = true;
        // The OS starts the app's lifecycle provider; MyApp makes the manager when "openAds" is set.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = new AppOpenManager(MyApp.instance);
        try {
            start(false);
            cb loaded = manager.appOpenAd;
            assertNotNull(loaded);

            // Stopping and restarting the only activity takes the process to the background and
            // back, the return that triggers the show.
            controller.pause().stop();
            settle();
            controller.start().resume();
            settle();

            // Shown on the return, then dropped and replaced by a fresh load.
            assertNotNull(loaded.b.r);
            assertNotSame(loaded, manager.appOpenAd);
            assertNotNull(manager.appOpenAd);
        } finally {
            // The manager is a process lifecycle observer; removing it in finally keeps it from
            // reacting to activities in later tests.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
        }
    }

    @Test
    public void filledNativeAdIsBoundOnLatestAndRandomNextToTheBanners() {
        // Both preferences are written before start, since the activity is built with them.
        MyApp.instance.prefs.edit().putBoolean("latest", true).putBoolean("draw", true).commit();
        AdLoader.fill = new dn("Lucky shop", null, "Visit", null, 4.5, "Gallatia", null, "Play", new RemoteNativeAd(null));
        MainActivity activity = start(false);

        // "f0" and "f5" are the tags ViewPager2's fragment adapter gives by position, so these are
        // the Latest and Random pages.
        LatestFragment latest = (LatestFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        NativeAdView latestAd = (NativeAdView) latest.binding.adViewContainer.getChildAt(0);
        assertSame(AdLoader.fill, latestAd.getNativeAd());
        assertEquals("Lucky shop", ((TextView) latestAd.getHeadlineView()).getText().toString());
        // Latest hides the body as GONE while Random, below, leaves it INVISIBLE, so the two
        // screens bind the same ad differently.
        assertEquals(View.GONE, latestAd.getBodyView().getVisibility());

        AppState.viewPager.setCurrentItem(5, false);
        settle();
        RandomFragment random = (RandomFragment) activity.getSupportFragmentManager().findFragmentByTag("f5");
        NativeAdView randomAd = (NativeAdView) random.binding.nativeAdContainer.getChildAt(0);
        assertSame(AdLoader.fill, randomAd.getNativeAd());
        assertEquals("Gallatia", ((TextView) randomAd.getAdvertiserView()).getText().toString());
        assertEquals(View.INVISIBLE, randomAd.getBodyView().getVisibility());
        assertEquals(View.GONE, randomAd.getMediaView().getVisibility());
        assertSame(random.adView, random.binding.adContainer.getChildAt(0));
        assertNotNull(random.adView.request);
    }

    /** Selects Latest or History, whichever is not selected, as a user's tap on it would. */
    private static void selectOtherTab(TabLayout tabs) {
        // 1 - position flips between 0 and 1, so each call selects a tab other than the current
        // one.
        tabs.getTabAt(1 - tabs.getSelectedTabPosition()).select();
        settle();
    }
}
