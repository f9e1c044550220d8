/*
 * Opens MainActivity on the Stat or Shop tab and checks what those screens show against values the
 * test computes from TestServer's draws and shops. The Stat tab holds its own pager of
 * HelpDialogFragment pages, tagged "f0", "f1" and so on in its child fragment manager. For that
 * reason settle() walks child managers through all() to find every page's load thread. Each test
 * resets static AppState before opening. pull() and preference timestamps drive the refresh paths,
 * and the zoom test sends touch events straight into the chart views.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.gallatia.lottery539.MainActivity;
import net.gallatia.lottery539.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import state.AppState;
import stubserver.DataServer.Draw;
import testsupport.MainScreen;
import testsupport.TestServer;

/** The Stat (main tab 4) and Shop (main tab 5) screens, started through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StatShopTest {
    /**
     * Set by open(); close() tears it down only if a test opened the activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        TestServer.start();
        AppState.networkAvailable = false;
        // drawRange is static and is changed when another Stat page is selected, so it is reset to
        // the first page's range of "10".
        AppState.drawRange = "10";
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private <T> T open(boolean online, int tab) throws InterruptedException {
        controller = MainScreen.open(online, tab);
        settle();
        @SuppressWarnings("unchecked")
        T fragment = (T) controller.get().getSupportFragmentManager().findFragmentByTag("f" + tab);
        return fragment;
    }

    /** Lets the pages' fetch threads finish and their messages reach the pages. */
    private void settle() throws InterruptedException {
        // Works like the Latest/History version: four rounds of draining the looper and joining
        // load threads, then a final idle to deliver the last results.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : all(controller.get().getSupportFragmentManager())) {
                // Only Stat pages and the Shop screen are waited for, and the chart fetch is not
                // among these threads.
                Thread t = f instanceof HelpDialogFragment ? ((HelpDialogFragment) f).loadThread
                        : f instanceof PurchaseDialogFragment ? ((PurchaseDialogFragment) f).loadThread : null;
                if (t != null) {
                    t.join(10000);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first list of fragments. It descends only into added fragments, because asking a
     * fragment that has no host for its child manager throws.
     */
    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            list.add(f);
            if (f.isAdded()) {
                list.addAll(all(f.getChildFragmentManager()));
            }
        }
        return list;
    }

    private static HelpDialogFragment page(StatTabFragment stat, int position) {
        // Stat pages live in the Stat tab's child manager under "f" plus their position, so
        // position 0 is the "10" page.
        return (HelpDialogFragment) stat.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** The pull-to-refresh gesture: the layout calls its listener while it shows the spinner. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    /** Number x's counter (0 open, 1 draws since open) under its ball: 7 balls a row, each ball row followed by its counter row. */
    private static TextView counter(TableLayout table, int x, int which) {
        // Rows alternate between ball rows and counter rows, so number x's counter row is
        // (x-1)/7*2+1 and its column is (x-1)%7. For example, x=9 gives row 8/7*2+1=3 and column
        // 1. Thirty-nine numbers in rows of 7 need 6 pairs of rows, which gives the 12 rows
        // checked below.
        ViewGroup counters = (ViewGroup) table.getChildAt((x - 1) / 7 * 2 + 1);
        return (TextView) ((ViewGroup) counters.getChildAt((x - 1) % 7)).getChildAt(which);
    }

    @Test
    public void statTenPageShowsOpenCountsOfTheLastTenDrawsAndTheAverages() throws Exception {
        StatTabFragment stat = open(true, 3);
        HelpDialogFragment ten = page(stat, 0);
        // The first page's id matches the first tab label, and the fourth tab covers 100 draws.
        assertEquals("10", ten.tabId);
        assertEquals("10", stat.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("100", stat.binding.tabLayout.getTabAt(3).getText().toString());

        List<Draw> h = TestServer.draws();
        int[] open = new int[40];
        int[] since = new int[40];
        int max = 0;
        int openSum = 0;
        int sinceSum = 0;
        // For each number, open[] counts the last ten draws that contain it. since[] is how many
        // draws back from the newest it last appeared, which is 0 when it is in the newest draw
        // and the whole history size when it never appears.
        for (int x = 1; x <= 39; x++) {
            for (Draw d : TestServer.last(10)) {
                open[x] += d.has(x) ? 1 : 0;
            }
            since[x] = h.size();
            // k counts back from the newest draw at the end of the list, and the first hit ends
            // the search.
            for (int k = 0; k < h.size(); k++) {
                if (h.get(h.size() - 1 - k).has(x)) {
                    since[x] = k;
                    break;
                }
            }
            // max is the highest open count, and every number that ties it is coloured as hot.
            max = Math.max(max, open[x]);
            openSum += open[x];
            sinceSum += since[x];
        }
        TableLayout table = ten.binding.statsTable;
        assertEquals(12, table.getChildCount());
        for (int x = 1; x <= 39; x++) {
            TextView opens = counter(table, x, 0);
            assertEquals("open count of " + x, String.valueOf(open[x]), opens.getText().toString());
            assertEquals(String.valueOf(since[x]), counter(table, x, 1).getText().toString());
            // the hot ones (most opens) are white on red, the others red
            assertEquals(open[x] == max ? Color.WHITE : ten.redColor, opens.getCurrentTextColor());
        }
        // The averages use integer division by 39, so 50 opens in total shows as 1.
        assertEquals(String.format(ten.getString(R.string.stat_open), "10", openSum / 39), ten.binding.openText.getText().toString());
        assertEquals(String.format(ten.getString(R.string.stat_unOpenSince), "10", sinceSum / 39), ten.binding.unOpenText.getText().toString());
        assertEquals(View.INVISIBLE, ten.binding.progressBar.getVisibility());

        // the chart of the page's range arrives from the server
        for (int i = 0; i < 100 && ten.binding.chartImage.getDrawable() == null; i++) {
            // The chart is not among the threads settle() waits for, so the test polls up to 100
            // times at 100 ms, idling the looper each time so the image can arrive.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ten.binding.chartImage.getDrawable() instanceof BitmapDrawable);

        // pull-to-refresh loads the page again
        Thread first = ten.loadThread;
        pull(ten.binding.refreshLayout);
        // A pull starts a new load thread for the page.
        assertNotSame(first, ten.loadThread);
        settle();
        // A reload rebuilds the table to the same 12 rows instead of adding to it.
        assertEquals(12, table.getChildCount());
    }

    @Test
    public void zoomButtonsSwitchTheChartBetweenOneAndThreeTimesAndLeavingResetsIt() throws Exception {
        StatTabFragment stat = open(true, 3);
        HelpDialogFragment ten = page(stat, 0);
        // The chart starts at 1x with only the zoom-in button shown.
        assertEquals(1.0F, ten.binding.chartImage.getCurrentZoom(), 0);
        assertEquals(View.GONE, ten.binding.zoomOutButton.getVisibility());

        // Zoom-in jumps straight to 3x and swaps which button is visible, and zoom-out reverses
        // both.
        ten.binding.zoomInButton.performClick();
        assertEquals(3.0F, ten.binding.chartImage.getCurrentZoom(), 0);
        assertEquals(View.GONE, ten.binding.zoomInButton.getVisibility());
        assertEquals(View.VISIBLE, ten.binding.zoomOutButton.getVisibility());

        ten.binding.zoomOutButton.performClick();
        assertEquals(1.0F, ten.binding.chartImage.getCurrentZoom(), 0);
        assertEquals(View.VISIBLE, ten.binding.zoomInButton.getVisibility());
        assertEquals(View.GONE, ten.binding.zoomOutButton.getVisibility());

        // a pinch past 1x (the chart's touch listener) offers zoom-out
        ten.binding.chartImage.setZoom(2.0F);
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at 2x is enough for the chart's listener to show the zoom-out button.
        ten.binding.chartImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, ten.binding.zoomOutButton.getVisibility());

        // a one-finger pan of the zoomed chart holds both pagers until the finger lifts
        View scroll = ten.binding.chartScrollView;
        // y lies 50 px below the top of the chart's container, so the touch lands on the chart
        // inside the scroll view.
        float y = ((View) ten.binding.chartImage.getParent()).getTop() + 50;
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // A 30 px sideways move with one finger must stop both the main pager and the Stat pager
        // from taking input, so the pan is not read as a page swipe.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 130, y, 0));
        assertFalse(AppState.viewPager.isUserInputEnabled());
        assertFalse(AppState.statPager.isUserInputEnabled());
        // Lifting the finger hands input back to both pagers.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 130, y, 0));
        assertTrue(AppState.viewPager.isUserInputEnabled());
        assertTrue(AppState.statPager.isUserInputEnabled());

        // leaving the Stat tab while zoomed resets the chart and the buttons
        AppState.viewPager.setCurrentItem(0, false);
        settle();
        assertEquals(1.0F, ten.binding.chartImage.getCurrentZoom(), 0);
        assertEquals(View.VISIBLE, ten.binding.zoomInButton.getVisibility());
    }

    @Test
    public void selectedStatPageReloadsOnlyOnceItsThirtyMinutesAreDue() throws Exception {
        StatTabFragment stat = open(true, 3);
        // Selecting the second tab loads the "20" page and records its range in both the tab
        // fragment and AppState.
        stat.binding.tabLayout.getTabAt(1).select();
        settle();
        assertEquals("20", stat.currentTag);
        assertEquals("20", AppState.drawRange);
        HelpDialogFragment twenty = page(stat, 1);
        assertEquals("20", twenty.tabId);
        assertEquals(12, twenty.binding.statsTable.getChildCount());

        Thread loaded = twenty.loadThread;
        long now = System.currentTimeMillis();
        // STAT_LV_TP works like the Latest timestamp. 29 minutes back keeps the loaded thread on
        // resume, and 31 minutes back starts a new load of the selected page.
        AppPreferences.getEditor().putLong("STAT_LV_TP", now - 29 * 60000L).commit();
        controller.pause().resume();
        assertSame(loaded, twenty.loadThread);
        AppPreferences.getEditor().putLong("STAT_LV_TP", now - 31 * 60000L).commit();
        controller.pause().resume();
        assertNotSame(loaded, twenty.loadThread);
        settle();
    }

    @Test
    public void shopListsEveryShopOfTheLastTwentyDrawsUnderItsHeader() throws Exception {
        PurchaseDialogFragment shop = open(true, 4);
        List<String[]> expected = new ArrayList<>();
        List<Draw> window = TestServer.last(20);
        // Walks the 20-draw window from newest to oldest and adds each draw's shops in
        // TestServer.shops() order. Here s[0] is the draw number and s[1] and s[2] are the shop's
        // name and address.
        for (int i = window.size() - 1; i >= 0; i--) {
            for (String[] s : TestServer.shops()) {
                if (s[0].equals(window.get(i).drawNo)) {
                    expected.add(new String[] {window.get(i).date, s[0], s[1], s[2]});
                }
            }
        }
        // More than 10 rows makes the comparison cover a real list and not one or two entries.
        assertTrue(expected.size() > 10);

        ListAdapter adapter = shop.binding.listView.getAdapter();
        // The adapter puts one header row before the shop rows.
        assertEquals(expected.size() + 1, adapter.getCount());
        View header = adapter.getView(0, null, shop.binding.listView);
        assertEquals(shop.getString(R.string.ShopDrawDateNo), ((TextView) header.findViewById(R.id.tvDrawDate)).getText().toString());
        assertEquals(shop.getString(R.string.ShopName), ((TextView) header.findViewById(R.id.tvShopName)).getText().toString());
        assertEquals(shop.getString(R.string.ShopAdd), ((TextView) header.findViewById(R.id.tvAddress)).getText().toString());
        for (int i = 0; i < expected.size(); i++) {
            String[] e = expected.get(i);
            View row = adapter.getView(i + 1, null, shop.binding.listView);
            // The date cell formats the date and the draw number with HistoryDateDrawNo.
            assertEquals(shop.getString(R.string.HistoryDateDrawNo, e[0], e[1]), ((TextView) row.findViewById(R.id.tvDrawDate)).getText().toString());
            assertEquals(e[2], ((TextView) row.findViewById(R.id.tvShopName)).getText().toString());
            assertEquals(e[3], ((TextView) row.findViewById(R.id.tvAddress)).getText().toString());
        }

        // pull-to-refresh reloads
        Thread first = shop.loadThread;
        pull(shop.binding.refreshLayout);
        assertNotSame(first, shop.loadThread);
        settle();
        assertEquals(expected.size() + 1, shop.binding.listView.getAdapter().getCount());
    }

    @Test
    public void withoutNetworkStatAndShopShowTheDialogAndFetchNothing() throws Exception {
        StatTabFragment stat = open(false, 3);
        HelpDialogFragment ten = page(stat, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Offline, the Stat page raises the no-internet dialog, starts no load and leaves its
        // table empty.
        assertEquals(ten.getString(R.string.msgNoInternet), shadowOf(dialog).getMessage().toString());
        assertNull(ten.loadThread);
        assertEquals(0, ten.binding.statsTable.getChildCount());

        dialog.dismiss();
        // Moving to the Shop tab raises the dialog again, and the Shop screen loads nothing and
        // sets no adapter.
        AppState.viewPager.setCurrentItem(4, false);
        settle();
        PurchaseDialogFragment shop = (PurchaseDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f4");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shop.loadThread);
        assertNull(shop.binding.listView.getAdapter());

        // the network is back while the stat page has no view: its table is fetched, the chart is not asked for
        stat.getChildFragmentManager().beginTransaction().detach(ten).commitNow();
        AppState.networkAvailable = true;
        // loadChart runs with the page detached. Joining its thread and idling the looper delivers
        // the result to a page with no view, and the test passes if nothing throws.
        ten.loadChart();
        ten.loadThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
