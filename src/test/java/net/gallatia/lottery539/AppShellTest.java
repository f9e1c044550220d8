/*
 * Drives MainActivity under Robolectric to check the app's shell. It checks that the app starts
 * through MyApp with six tabs, each with a title, a tag and an icon, wired to AppState's pager and
 * options menu. It checks that the settings screen returns a result MainActivity acts on, and that
 * connectivity callbacks set AppState.networkAvailable. reset() makes sure the data server runs
 * and clears the two AppState fields the tests read, so one test's network state or menu does not
 * reach the next. Helpers idle the main looper after each step so posted work, fragment commits
 * and dialogs exist before the assertions run.
 */
package net.gallatia.lottery539;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.widget.ListView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.tabs.TabLayout;

import app.analysis.AppPreferences;
import app.analysis.BallRowHolder;
import app.analysis.HistoryFragment;
import fonts.FontStyles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;

import state.AppState;
import testsupport.MainScreen;
import testsupport.TestServer;

/** The app shell: start through MyApp and MainActivity, the settings round trip, the network. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * The activity of the current test, set by start(), historyRowTextSize() or the test itself,
     * so close() can tear it down; it stays null when a test built none.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // Starts the shared data server on the first call in this JVM; later calls find it running
        // and only return the draw history.
        TestServer.start();
        AppState.networkAvailable = false;
        AppState.optionsMenu = null;
    }

    @After
    public void close() {
        // A test may have destroyed its activity already (the network test does), so only a live
        // one is taken through pause, stop and destroy.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private MainActivity start() {
        // setup() runs create, start, resume and visible; idling the main looper then runs what
        // the activity posted, such as the pager's fragment commits.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Reports a network event to every callback the app registered, as the OS would. */
    private static void network(boolean available) {
        ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network net = ShadowNetwork.newInstance(100);
        // Only callbacks already registered get the event, so callers report the network after the
        // activity's create step; with none registered the loop does nothing.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (available) {
                callback.onAvailable(net);
            } else {
                callback.onLost(net);
            }
        }
    }

    @Test
    public void appStartsThroughMyAppAndShowsSixTabsWithTheSettingsMenu() {
        MainActivity main = start();
        // MyApp.instance must be the Robolectric application object itself, so the manifest's
        // application class is the one that started.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.instance);
        // The inflated pager is published in AppState.viewPager, which these tests and the app use
        // to switch tabs.
        assertSame(main.findViewById(R.id.view_pager), AppState.viewPager);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"Latest", "History", "Analysis", "Statistics", "Shops", "Random"};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Tab i must carry AppState.tabTags[i], so that array needs at least six entries.
            assertEquals(AppState.tabTags[i], tabs.getTabAt(i).getTag());
            assertTrue(tabs.getTabAt(i).getIcon() != null);
        }
        // Selecting a tab shows that page of the pager.
        tabs.getTabAt(4).select();
        // Selecting the tab only queues the pager switch and the page's fragment; idling runs both
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, AppState.viewPager.getCurrentItem());
        // Page fragments are found under the tag "f" plus the position, so "f4" is the fifth tab's
        // page.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("f4") instanceof app.analysis.PurchaseDialogFragment);

        // MainActivity keeps its built options menu in AppState.optionsMenu; the advanced item
        // starts hidden while settings shows.
        assertFalse(AppState.optionsMenu.findItem(R.id.action_advanced).isVisible());
        assertTrue(AppState.optionsMenu.findItem(R.id.action_settings).isVisible());
    }

    /** Opens the settings screen from the menu, as the user does; returns it started. */
    private ActivityController<SettingsActivity> openSettings(MainActivity main) {
        // A true return means MainActivity handled the item; settings must be started for a
        // result, and the next recorded start must be that same intent.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertSame(intent, shadowOf(main).getNextStartedActivity());
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the start, so the settings activity is built by hand from the
        // recorded intent.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Starts the app online on the History tab; returns the text size of its first row's date. */
    private float historyRowTextSize() throws InterruptedException {
        // Opens online on tab 1, History; its rows load on loadThread, which is joined for up to
        // ten seconds, and the looper is idled again so the loaded data reaches the list.
        controller = MainScreen.open(true, 1);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment history = (HistoryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f1");
        history.loadThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = history.binding.firstView;
        // Builds the first row through the adapter and reads its BallRowHolder tag; the date
        // view's size follows the font style saved in preferences.
        return ((BallRowHolder) list.getAdapter().getView(0, null, list).getTag()).dateView.getTextSize();
    }

    @Test
    public void aChangedSettingRestartsTheAppAndUpNavigationDoesNot() throws InterruptedException {
        // Sets the static spinner position to -1 before the first History load, so a choice kept
        // from another test does not change the rows.
        HistoryFragment.selectedSpinnerPosition = -1;
        float medium = historyRowTextSize();
        MainActivity main = controller.get();
        ShadowActivity shadowMain = shadowOf(main);

        // Up without a change: cancelled, MainActivity keeps running.
        ActivityController<SettingsActivity> settings = openSettings(main);
        // android.R.id.home is the Up button; with no preference changed the screen answers
        // RESULT_CANCELED.
        settings.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings.get()).getResultCode());
        // receiveResult passes the result to MainActivity's onActivityResult; a cancel must
        // neither finish it nor start another activity.
        shadowMain.receiveResult(settings.get().getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        assertNull(shadowMain.getNextStartedActivity());

        // Picking another text size ends the settings screen with PrefChanged=true, also after
        // the screen went to the background and came back.
        settings = openSettings(main);
        // Sending the screen to the background and back checks that the preference listener still
        // reacts afterwards.
        settings.pause().stop().restart().resume();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.get().getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertEquals(3, fragment.getPreferenceScreen().getPreferenceCount());
        ListPreference fontStyle = fragment.findPreference("FONT_STYLE");
        assertEquals("Medium", fontStyle.getValue());
        // callChangeListener runs the listener as the UI does before saving and must accept
        // "xLarge"; after setValue stores it, the settings activity is finishing with RESULT_OK.
        assertTrue(fontStyle.callChangeListener("xLarge"));
        fontStyle.setValue("xLarge");
        ShadowActivity shadowSettings = shadowOf(settings.get());
        assertTrue(settings.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowSettings.getResultCode());
        assertTrue(shadowSettings.getResultIntent().getBooleanExtra("PrefChanged", false));

        // Back in MainActivity the result restarts the app, which then reads the new size.
        shadowMain.receiveResult(settings.get().getIntent(), shadowSettings.getResultCode(), shadowSettings.getResultIntent());
        // A changed preference makes MainActivity finish and start a new MainActivity, so onCreate
        // reads the new settings.
        assertTrue(main.isFinishing());
        Intent restart = shadowMain.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The new style is already stored: AppPreferences loads it back as xLarge.
        assertEquals("xLarge", FontStyles.nameOf(AppPreferences.loadFontStyle()));
        // Robolectric does not run the restart intent, so the old activity is destroyed by hand
        // before historyRowTextSize builds a new one.
        controller.pause().stop().destroy();
        // The second History load must draw the date larger than the Medium size measured at the
        // start.
        assertTrue(historyRowTextSize() > medium);
    }

    @Test
    public void theNetworkReportedByTheOsDecidesWhetherATabFetchesOrShowsTheNoInternetDialog() {
        // Only create() runs here, so the network is reported before the first tab loads; that tab
        // then sees networkAvailable true and shows no dialog.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        network(true);
        assertTrue(AppState.networkAvailable);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        network(false);
        assertFalse(AppState.networkAvailable);
        // With the network lost, moving to tab 4 without animation makes that page show the
        // no-internet dialog instead of fetching.
        AppState.viewPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(MyApp.instance.getString(R.string.msgNoInternet), shadowOf(dialog).getMessage().toString());

        // A finished MainActivity no longer listens to the network.
        controller.pause().stop().destroy();
        ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Destroying MainActivity must remove every callback it registered with the
        // ConnectivityManager.
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }
}
