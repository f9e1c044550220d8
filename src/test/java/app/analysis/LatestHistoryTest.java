/*
 * Drives MainActivity under Robolectric to check the Latest and History tabs from end to end. Each
 * test starts TestServer, opens the activity on one tab, waits for the fragments' fetch threads,
 * then compares the views with draws computed by TestServer. reset() clears static state that
 * would otherwise carry over between tests, and close() tears the activity down. settle() must
 * follow every step that starts a fetch, because results reach the views only after the worker
 * thread ends and the main looper runs the messages it posted.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import lottery.data.HistoryItem;
import net.gallatia.lottery539.MainActivity;
import net.gallatia.lottery539.MyApp;
import net.gallatia.lottery539.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import state.AppState;
import stubserver.DataServer;
import stubserver.DataServer.Draw;
import testsupport.MainScreen;
import testsupport.TestServer;

/** The Latest (main tab 1) and History (main tab 2) screens, started through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LatestHistoryTest {
    /**
     * Set by open(); close() tears it down only when a test got as far as opening the activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        TestServer.start();
        // AppState fields are static and keep their values across tests in the same process, so
        // each test starts from offline.
        AppState.networkAvailable = false;
        // -1 and false are the starting values of HistoryFragment's static choices, so an earlier
        // test's spinner selection or advanced flag cannot change which feed is loaded.
        HistoryFragment.selectedSpinnerPosition = -1;
        HistoryFragment.advancedHidden = false;
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts MainActivity as the launcher would, the OS reporting a network when online. */
    private <T> T open(boolean online, int tab) throws InterruptedException {
        controller = MainScreen.open(online, tab);
        settle();
        // Fragments are found by tag "f" plus the tab index, so tab 1 gives "f1". The unchecked
        // cast lets each test assign the result to the type it expects, and opening the wrong tab
        // fails with a ClassCastException.
        @SuppressWarnings("unchecked")
        T fragment = (T) controller.get().getSupportFragmentManager().findFragmentByTag("f" + tab);
        return fragment;
    }

    /** Lets the screens' fetch threads finish and their messages reach the screens. */
    private void settle() throws InterruptedException {
        // Four rounds also cover work started while an earlier round's messages are handled. Each
        // round drains the main looper, then waits for every current fetch thread, and the final
        // idle delivers what the last threads posted.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                Thread t = f instanceof LatestFragment ? ((LatestFragment) f).dataThread
                        : f instanceof HistoryFragment ? ((HistoryFragment) f).loadThread : null;
                if (t != null) {
                    // join on a finished thread returns at once, and the 10 s limit keeps a stuck
                    // fetch from hanging the run, so the test fails on its assertions instead.
                    t.join(10000);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull-to-refresh gesture: the layout calls its listener while it shows the spinner. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout, so reflection is the only way to reach the
        // listener the fragment registered. setRefreshing(true) first puts the layout in the state
        // the real gesture leaves it in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The fragment's listener must hide the spinner itself, and this check fails if a refresh
        // leaves it showing.
        assertFalse(layout.isRefreshing());
    }

    /**
     * Cells are read by position, so the column order (class, prize, winners) is part of what the
     * tests check.
     */
    private static String text(TableRow row, int cell) {
        return ((TextView) row.getChildAt(cell)).getText().toString();
    }

    @Test
    public void latestShowsTheLastDrawAndFetchesAgainOnPullAndAfterThirtyMinutes() throws Exception {
        LatestFragment latest = open(true, 0);
        Draw d = TestServer.last();

        assertEquals(d.drawNo, latest.binding.salesText.getText().toString());
        // The date line pairs the draw date with its short weekday name in the default locale, the
        // same format the screen uses.
        String weekday = LocalDate.parse(d.date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        assertEquals(latest.getString(R.string.tvDrawDateWithDay, d.date, weekday), latest.binding.drawDateText.getText().toString());
        int[] normal = {R.id.ivBall01, R.id.ivBall02, R.id.ivBall03, R.id.ivBall04, R.id.ivBall05};
        int[] special = {R.id.ivBallS01, R.id.ivBallS02, R.id.ivBallS03, R.id.ivBallS04, R.id.ivBallS05};
        for (int i = 0; i < 5; i++) {
            // each ball shows the picture drawn for its number: draw order, then ascending
            ImageView ball = latest.binding.root.findViewById(normal[i]);
            // assertSame requires the exact Drawable instance held in the map, so the view must
            // show the cached picture and not a newly built one.
            assertSame(latest.darkBallMap.get(DataServer.two(d.numbers[i])), ball.getDrawable());
            ImageView sorted = latest.binding.root.findViewById(special[i]);
            assertSame(latest.lightBallMap.get(DataServer.two(d.ascending()[i])), sorted.getDrawable());
        }
        // Five entries per map means one picture for each drawn number and nothing kept for other
        // numbers.
        assertEquals(5, latest.darkBallMap.size());
        assertEquals(5, latest.lightBallMap.size());

        TableLayout table = latest.binding.prizeTable;
        // One header row plus one row for each of the four prize classes gives 5 rows.
        assertEquals(5, table.getChildCount());
        assertEquals(latest.getString(R.string.LatestWinner), text((TableRow) table.getChildAt(0), 2));
        int[] classes = {R.string.Latest1stPrize, R.string.Latest2ndPrize, R.string.Latest3rdPrize, R.string.Latest4thPrize};
        for (int i = 0; i < 4; i++) {
            TableRow row = (TableRow) table.getChildAt(i + 1);
            assertEquals(latest.getString(classes[i]), text(row, 0));
            assertEquals(DataServer.money(d.prizes[i]), text(row, 1));
            assertEquals(d.winners[i], text(row, 2));
        }
        assertTrue(latest.binding.tvNotices.getText().toString().startsWith("Results are for reference only"));
        // The bar is hidden, not gone, once the load has finished.
        assertEquals(android.view.View.INVISIBLE, latest.binding.progressBar.getVisibility());

        // pull-to-refresh fetches again and ends the gesture
        Thread first = latest.dataThread;
        pull(latest.binding.refreshLayout);
        // A pull starts a new fetch thread, so the field now holds a different Thread object.
        assertNotSame(first, latest.dataThread);
        settle();
        assertEquals(d.drawNo, latest.binding.salesText.getText().toString());

        // coming back fetches again only once the last fetch is more than 30 minutes old
        Thread pulled = latest.dataThread;
        long now = System.currentTimeMillis();
        // LATEST_LV_TP holds the last fetch time in milliseconds. 29 minutes back is under the
        // 30-minute limit, so resume keeps the same thread, while 31 minutes back is over it and
        // resume starts a new fetch.
        AppPreferences.getEditor().putLong("LATEST_LV_TP", now - 29 * 60000L).commit();
        controller.pause().resume();
        assertSame(pulled, latest.dataThread);
        AppPreferences.getEditor().putLong("LATEST_LV_TP", now - 31 * 60000L).commit();
        controller.pause().resume();
        assertNotSame(pulled, latest.dataThread);
        settle();

        // a view made again on the same fragment draws its balls again
        controller.get().getSupportFragmentManager().beginTransaction().detach(latest).commitNow();
        controller.get().getSupportFragmentManager().beginTransaction().attach(latest).commitNow();
        settle();
        ImageView again = latest.binding.root.findViewById(normal[0]);
        assertSame(latest.darkBallMap.get(DataServer.two(d.numbers[0])), again.getDrawable());
    }

    @Test
    public void historyListsTheLast100DrawsAndTheDrawOrderChoiceFetchesTheDrawOrderFile() throws Exception {
        HistoryFragment history = open(true, 1);
        // The adapter is expected to list the draws in the same order as this list, compared
        // position by position.
        List<Draw> expected = TestServer.last(100);

        assertEquals(history.getString(R.string.lblHistorySubTitle, 100), history.binding.fifthView.titleText.getText().toString());
        ListAdapter adapter = history.binding.firstView.getAdapter();
        assertEquals(100, adapter.getCount());
        for (int i = 0; i < 100; i++) {
            HistoryItem item = (HistoryItem) adapter.getItem(i);
            Draw d = expected.get(i);
            assertEquals(d.drawNo, item.drawNo);
            // Only the lowest and highest numbers in ascending order are checked, joined into one
            // string on each side.
            assertEquals(DataServer.two(d.ascending()[0]) + DataServer.two(d.ascending()[4]), item.no1 + item.no5);
        }
        // Building the last row with no recycled view returns a row whose tag is its
        // BallRowHolder. Its date cell holds the draw number and the date on two lines.
        BallRowHolder row = (BallRowHolder) adapter.getView(99, null, history.binding.firstView).getTag();
        assertEquals(expected.get(99).drawNo + "\n" + expected.get(99).date, row.dateView.getText().toString());

        // pull-to-refresh reloads
        Thread first = history.loadThread;
        pull(history.binding.refreshLayout);
        assertNotSame(first, history.loadThread);
        settle();

        // Position 1 switches to draw order, which reloads the list so its numbers follow the
        // order drawn instead of ascending.
        history.binding.drawOrderSpinner.setSelection(1);
        settle();
        adapter = history.binding.firstView.getAdapter();
        assertEquals(100, adapter.getCount());
        for (int i = 0; i < 100; i++) {
            HistoryItem item = (HistoryItem) adapter.getItem(i);
            int[] drawn = expected.get(i).numbers;
            assertEquals(DataServer.two(drawn[0]) + DataServer.two(drawn[2]) + DataServer.two(drawn[4]), item.no1 + item.no3 + item.no5);
        }
        // The choice is stored in preferences under InDrawOrder, so it outlasts the screen.
        assertTrue(MyApp.instance.prefs.getBoolean("InDrawOrder", false));
    }

    @Test
    public void historyFollowsTheSortAndWeekdaySettingsAndTheAdvancedFileUntilItExpires() throws Exception {
        // Descending sort, weekday display and accepted advanced features are all set before the
        // screen opens, so its first load uses them.
        AppPreferences.getEditor().putBoolean("SORTED_BY_ASCENDING", false).putBoolean("SHOW_WEEKDAY", true).commit();
        AppPreferences.setAdvancedFeaturesAccepted(true);
        HistoryFragment history = open(true, 1);

        // advanced: history200.xml, all 130 draws of the file, newest first
        ListAdapter adapter = history.binding.firstView.getAdapter();
        // TestServer.DRAWS is the size of the whole history. The larger file asks for more draws
        // than exist, so every draw is listed.
        assertEquals(TestServer.DRAWS, adapter.getCount());
        Draw newest = TestServer.last();
        // With descending sort, the newest draw is the first row.
        assertEquals(newest.drawNo, ((HistoryItem) adapter.getItem(0)).drawNo);
        String weekday = LocalDate.parse(newest.date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        BallRowHolder row = (BallRowHolder) adapter.getView(0, null, history.binding.firstView).getTag();
        // With SHOW_WEEKDAY set, the date cell adds the weekday in parentheses after the date.
        assertEquals(newest.drawNo + "\n" + newest.date + " (" + weekday + ")", row.dateView.getText().toString());
        // The first activity is closed here so open() can start a fresh one; close() later tears
        // down the second.
        controller.pause().stop().destroy();

        // acceptance older than advTimeoutHr (24 h): back to the last 100
        HistoryFragment.advancedHidden = false;
        // The acceptance time is written straight into preferences, so the test does not have to
        // wait. 25 hours back is one hour past the limit.
        AppPreferences.getEditor().putLong("ADV_FEATURES_ENABLED_TIMESTAMP", System.currentTimeMillis() - 25 * 3600000L).commit();
        history = open(true, 1);
        assertEquals(100, history.binding.firstView.getAdapter().getCount());
    }

    @Test
    public void withoutNetworkBothTabsShowTheDialogAndFetchNothing() throws Exception {
        LatestFragment latest = open(false, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(latest.getString(R.string.msgNoInternet), shadowOf(dialog).getMessage().toString());
        // With no network, no fetch thread is ever started, so the field stays null and the table
        // stays empty.
        assertNull(latest.dataThread);
        assertEquals(0, latest.binding.prizeTable.getChildCount());

        dialog.dismiss();
        // Switching to tab 1 without smooth scrolling creates the History tab, which must raise
        // its own dialog.
        AppState.viewPager.setCurrentItem(1, false);
        settle();
        HistoryFragment history = (HistoryFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f1");
        // A different dialog instance that is showing proves History raised a new one after the
        // first was dismissed.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Like Latest, History offline starts no load and never sets an adapter.
        assertNull(history.loadThread);
        assertNull(history.binding.firstView.getAdapter());
    }
}
