/*
 * Checks the Analysis tab's three pages and the Random screen against figures recomputed here from
 * TestServer's draws. Each test opens MainActivity online on a main tab, finds page fragments by
 * their pager tags, then compares the table cells the pages built with pair counts, open counts
 * and odd-count patterns taken from TestServer.last(100). Ball numbers are read back by looking up
 * each ImageView's drawable, by identity, in the page's own picture cache. Because pages fetch on
 * background threads and post results to the main looper, settle alternates idling the looper with
 * joining those threads, and pull fires the refresh listener through reflection.
 */
package app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import bindings.RandomBinding;

import net.gallatia.lottery539.MainActivity;
import net.gallatia.lottery539.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import state.AppState;
import stubserver.DataServer;
import stubserver.DataServer.Draw;
import testsupport.MainScreen;
import testsupport.TestServer;

/** The Analysis tab (main tab 3) with its three pages, and the Random screen (main tab 6). */
@RunWith(RobolectricTestRunner.class)
public class AnalysisRandomTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        TestServer.start();
        // Reset so the online state comes only from this test's open; analysisTab is reset because
        // selecting a tab writes it and the odd/even test leaves it at "OddEven".
        AppState.networkAvailable = false;
        AppState.analysisTab = "Combinations";
    }

    @After
    public void close() {
        // JUnit makes a new instance per test, so this is null only if the test failed before open
        // assigned it.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts MainActivity online, as the OS reports the network, and shows main tab {@code tab}. */
    private <T> T open(int tab) throws InterruptedException {
        controller = MainScreen.open(true, tab);
        settle();
        @SuppressWarnings("unchecked")
        T fragment = (T) controller.get().getSupportFragmentManager().findFragmentByTag("f" + tab);
        return fragment;
    }

    /** Lets the pages' fetch threads finish and their messages reach the pages. */
    private void settle() throws InterruptedException {
        // Four rounds of idle-then-join, so results posted by one round's threads, and loads those
        // results start, are also drained; each join waits at most ten seconds.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof AnalysisFragment && f.isAdded()) {
                    for (Fragment page : f.getChildFragmentManager().getFragments()) {
                        // Each page class keeps its loader thread in a differently named field;
                        // other fragments give null. Joining a finished thread returns at once.
                        Thread t = page instanceof AnalysisCombinationFragment ? ((AnalysisCombinationFragment) page).refreshThread
                                : page instanceof NumberAnalysisFragment ? ((NumberAnalysisFragment) page).loaderThread
                                : page instanceof OddEvenFragment ? ((OddEvenFragment) page).loadThread : null;
                        if (t != null) {
                            t.join(10000);
                        }
                    }
                }
            }
        }
        // Delivers the messages the last joined threads posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T page(AnalysisFragment analysis, int i) {
        @SuppressWarnings("unchecked")
        T page = (T) analysis.getChildFragmentManager().findFragmentByTag("f" + i);
        return page;
    }

    /** The pull-to-refresh gesture: the layout calls its listener while it shows the spinner. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is SwipeRefreshLayout's private field; the spinner is switched on first so
        // a test can check that the page switches it off again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static String text(View row, int cell) {
        return ((TextView) ((TableRow) row).getChildAt(cell)).getText().toString();
    }

    /** The number a ball picture was drawn for: its key in the page's picture cache. */
    private static String number(Map<?, ?> cache, ImageView ball) {
        for (Map.Entry<?, ?> e : cache.entrySet()) {
            // Compared by identity, so a ball whose drawable is not the cached instance fails with
            // the assertion below.
            if (e.getValue() == ball.getDrawable()) {
                return (String) e.getKey();
            }
        }
        throw new AssertionError("ball not drawn by the page");
    }

    private static int[] opens(List<Draw> draws) {
        // Sized 40 so numbers 1 to 39 index directly; slot 0 stays unused.
        int[] open = new int[40];
        for (Draw d : draws) {
            for (int n : d.numbers) {
                open[n]++;
            }
        }
        return open;
    }

    private static int odd(Draw d) {
        int odd = 0;
        for (int n : d.numbers) {
            // n % 2 is 1 for odd numbers, so {1, 4, 7, 10, 13} gives 3.
            odd += n % 2;
        }
        return odd;
    }

    @Test
    public void combinationsListEachFrequencyWithItsPairsAndMarkThePairsOfTheLatestDraw() throws Exception {
        AnalysisFragment analysis = open(2);
        AnalysisCombinationFragment comb = page(analysis, 0);

        // Filled only at [i][j] with i < j, since each draw is taken in ascending order.
        int[][] count = new int[40][40];
        for (Draw d : TestServer.last(100)) {
            int[] s = d.ascending();
            for (int i = 0; i < 5; i++) {
                for (int j = i + 1; j < 5; j++) {
                    count[s[i]][s[j]]++;
                }
            }
        }
        // y - x sorts frequencies from highest down; counts are small, so the subtraction cannot
        // overflow.
        TreeMap<Integer, List<String>> groups = new TreeMap<>((x, y) -> y - x);
        for (int a = 1; a <= 39; a++) {
            for (int b = a + 1; b <= 39; b++) {
                // Only pairs seen at least three times are listed, added in ascending a then b
                // order, the order the shown list must match below.
                if (count[a][b] >= 3) {
                    groups.computeIfAbsent(count[a][b], k -> new ArrayList<>()).add(DataServer.two(a) + "|" + DataServer.two(b));
                }
            }
        }
        TableLayout table = comb.binding.table;
        // One row per frequency plus a header row.
        assertEquals(groups.size() + 1, table.getChildCount());
        assertEquals(comb.getString(R.string.lblFreqTitle), text(table.getChildAt(0), 0));
        assertEquals(comb.getString(R.string.CombinationAnalysisTitle, groups.size()), comb.binding.subtitle.titleView.getText().toString());
        Draw last = TestServer.last();
        int row = 1, marked = 0;
        for (Map.Entry<Integer, List<String>> group : groups.entrySet()) {
            TableRow tableRow = (TableRow) table.getChildAt(row++);
            assertEquals(String.valueOf(group.getKey()), text(tableRow, 0));
            List<String> shown = new ArrayList<>();
            TableLayout pairs = (TableLayout) tableRow.getChildAt(1);
            for (int r = 0; r < pairs.getChildCount(); r++) {
                TableRow line = (TableRow) pairs.getChildAt(r);
                // Each frequency's pairs wrap into lines of at most three cells.
                assertTrue(line.getChildCount() <= 3);
                for (int c = 0; c < line.getChildCount(); c++) {
                    LinearLayout cell = (LinearLayout) line.getChildAt(c);
                    String a = number(comb.bitmapCache, (ImageView) cell.getChildAt(0));
                    String b = number(comb.bitmapCache, (ImageView) cell.getChildAt(1));
                    shown.add(a + "|" + b);
                    boolean inLast = last.has(Integer.parseInt(a)) && last.has(Integer.parseInt(b));
                    marked += inLast ? 1 : 0;
                    assertSame(inLast ? comb.filledBorder : comb.greyBorder, cell.getBackground());
                }
            }
            assertEquals(group.getValue(), shown);
        }
        // Requires that at least one listed pair also occurs in the latest draw.
        assertTrue(marked > 0);
        assertEquals(View.INVISIBLE, comb.binding.progressBar.getVisibility());

        Thread first = comb.refreshThread;
        // The spinner must already be off when pull returns, and a new thread must have replaced
        // the first one.
        pull(comb.binding.refreshLayout);
        assertFalse(comb.binding.refreshLayout.isRefreshing());
        assertNotSame(first, comb.refreshThread);
        settle();
        assertEquals(groups.size() + 1, table.getChildCount());
    }

    @Test
    public void numbersShowTheirOpenCountsHotColdAndLatestMarksAndEachGroupsTotal() throws Exception {
        AnalysisFragment analysis = open(2);
        NumberAnalysisFragment numbers = page(analysis, 1);

        int[] open = opens(TestServer.last(100));
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        // Taken over 1 to 39 only, so the unused slot 0 cannot become the minimum.
        for (int n = 1; n <= 39; n++) {
            max = Math.max(max, open[n]);
            min = Math.min(min, open[n]);
        }
        Draw last = TestServer.last();
        Object[] tables = {numbers.binding.secondView, numbers.binding.thirdView, numbers.binding.fourthView};
        int n = 1;
        // The three tables hold 13 numbers each: after the first n is 14, after the second 27,
        // after the third 40, as the check below expects.
        for (int g = 0; g < 3; g++) {
            TableLayout table = (TableLayout) tables[g];
            int total = 0;
            for (int r = 1; r < table.getChildCount(); r++) {
                TableRow row = (TableRow) table.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++, n++) {
                    LinearLayout cell = (LinearLayout) row.getChildAt(c);
                    LinearLayout ring = (LinearLayout) cell.getChildAt(0);
                    assertEquals(DataServer.two(n), number(numbers.drawableCache, (ImageView) ring.getChildAt(0)));
                    TextView caption = (TextView) cell.getChildAt(1);
                    assertEquals(String.valueOf(open[n]), caption.getText().toString());
                    Drawable mark = caption.getBackground();
                    if (open[n] == max || open[n] == min) {
                        // The minimum is tested first, so if every count is equal, and max equals
                        // min, the cell must be blue.
                        assertEquals(open[n] == min ? numbers.blueColor : numbers.redColor, ((ColorDrawable) mark).getColor());
                    } else {
                        assertNull(mark);
                    }
                    // drawn in the latest draw: no draw since, the fewest of all
                    assertSame(last.has(n) ? numbers.ballBackground : null, ring.getBackground());
                    total += open[n];
                }
            }
            assertEquals(13 * g + 14, n);
            LinearLayout summary = (LinearLayout) ((TableRow) table.getChildAt(0)).getChildAt(0);
            TableRow totals = (TableRow) ((TableLayout) summary.getChildAt(1)).getChildAt(0);
            assertEquals(numbers.getString(R.string.NumberAnalysisTotalDrawinZone), text(totals, 0));
            assertEquals(String.valueOf(total), text(totals, 1));
        }
        assertEquals(View.INVISIBLE, ((View) numbers.binding.progressBar).getVisibility());

        Thread first = numbers.loaderThread;
        pull((SwipeRefreshLayout) numbers.binding.refreshLayout);
        assertNotSame(first, numbers.loaderThread);
        settle();
    }

    @Test
    public void oddEvenShowsEachPatternsDrawsAndTheTabReloadsAfterThirtyMinutes() throws Exception {
        AnalysisFragment analysis = open(2);
        // Selecting the third tab makes the tab listener store its key in AppState.analysisTab.
        analysis.binding.tabLayout.getTabAt(2).select();
        settle();
        assertEquals("OddEven", AppState.analysisTab);
        OddEvenFragment oddEven = page(analysis, 2);
        assertEquals(oddEven.getString(R.string.OddEvenTitle), oddEven.binding.subtitle.view.getText().toString());

        List<Draw> all = TestServer.draws();
        TableLayout table = oddEven.binding.table;
        // Six patterns (five down to zero odd numbers), five rows each.
        assertEquals(30, table.getChildCount());
        for (int k = 5; k >= 0; k--) {
            // k = 5 starts at row 0, k = 0 at row 25; within a block the balls come first, the
            // actual count at +3 and draws since at +4.
            int base = 5 * (5 - k), actual = 0, since = -1;
            for (Draw d : TestServer.last(100)) {
                actual += odd(d) == k ? 1 : 0;
            }
            // Scans newest first and stops at the first draw with k odd numbers; since counts
            // draws after it and stays -1 when none matches.
            for (int j = all.size() - 1; j >= 0 && since < 0; j--) {
                since = odd(all.get(j)) == k ? all.size() - 1 - j : -1;
            }
            TableRow balls = (TableRow) table.getChildAt(base);
            assertEquals(5, balls.getChildCount());
            for (int b = 0; b < 5; b++) {
                Drawable ball = ((ImageView) balls.getChildAt(b)).getDrawable();
                // The first k balls use one picture and the rest the other, so k = 2 gives two of
                // the first kind then three of the second.
                assertSame(b < k ? oddEven.ballDrawableA : oddEven.ballDrawableB, ball);
            }
            // since == 0 means the latest draw itself had this pattern.
            assertEquals(since == 0 ? oddEven.curBallColor : oddEven.analysisGrey, ((ColorDrawable) balls.getBackground()).getColor());
            assertEquals(oddEven.getString(R.string.lblOddEvenDrawActualFreq), text(table.getChildAt(base + 3), 0));
            assertEquals(String.valueOf(actual), text(table.getChildAt(base + 3), 1));
            String never = oddEven.getString(R.string.OddEvenNeverDraw);
            assertEquals(since < 0 ? never : String.valueOf(since), text(table.getChildAt(base + 4), 1));
        }

        Thread loaded = oddEven.loadThread;
        pull(oddEven.binding.refreshLayout);
        assertFalse(oddEven.binding.refreshLayout.isRefreshing());
        assertNotSame(loaded, oddEven.loadThread);
        settle();

        // coming back reloads the selected page only once the last load is over 30 minutes old
        loaded = oddEven.loadThread;
        long now = System.currentTimeMillis();
        // ANALYSIS_LV_TP holds the last load time; at 29 minutes the resume must keep the old
        // thread, at 31 it must start a new load.
        AppPreferences.getEditor().putLong("ANALYSIS_LV_TP", now - 29 * 60000L).commit();
        controller.pause().resume();
        assertSame(loaded, oddEven.loadThread);
        AppPreferences.getEditor().putLong("ANALYSIS_LV_TP", now - 31 * 60000L).commit();
        controller.pause().resume();
        assertNotSame(loaded, oddEven.loadThread);
        settle();
    }

    /** A horizontal swipe on the inner pager; true if the main pager takes swipes afterwards. */
    private static boolean swipe(RecyclerView inner, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 102, 0));
        // Read after the move and before the cancel, while the gesture is still in progress; the
        // cancel ends it so the next swipe starts fresh.
        boolean enabled = AppState.viewPager.isUserInputEnabled();
        inner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, toX, 102, 0));
        return enabled;
    }

    @Test
    public void theMainPagerTakesSwipesOnlyPastTheFirstAndLastAnalysisTab() throws Exception {
        AnalysisFragment analysis = open(2);
        RecyclerView inner = (RecyclerView) analysis.binding.viewPager.getChildAt(0);

        // On the first page a leftward swipe stays inside; a rightward one, past the first page,
        // goes to the main pager. The last page reverses this and the middle page keeps both.
        assertFalse(swipe(inner, 200, 100));
        assertTrue(swipe(inner, 100, 200));
        analysis.binding.tabLayout.getTabAt(1).select();
        settle();
        assertFalse(swipe(inner, 200, 100));
        assertFalse(swipe(inner, 100, 200));
        analysis.binding.tabLayout.getTabAt(2).select();
        settle();
        assertTrue(swipe(inner, 200, 100));
        assertFalse(swipe(inner, 100, 200));
    }

    /** The numbers the five balls show; each is drawn 1..39, distinct and ascending. */
    private static List<Integer> drawn(RandomFragment random) {
        List<Integer> numbers = new ArrayList<>();
        RandomBinding binding = random.binding;
        for (ImageView view : new ImageView[] {binding.ball1, binding.ball2, binding.ball3, binding.ball4, binding.ball5}) {
            int n = Integer.parseInt(number(random.bitmapCache, view));
            assertTrue(n >= 1 && n <= 39);
            // Requiring each number to exceed the previous one proves the five are distinct and
            // ascending.
            assertTrue(numbers.isEmpty() || numbers.get(numbers.size() - 1) < n);
            numbers.add(n);
        }
        return numbers;
    }

    @Test
    public void randomDrawsFiveDistinctSortedNumbersOnOpeningPullAndToggleOff() throws Exception {
        RandomFragment random = open(5);
        Set<List<Integer>> picks = new HashSet<>();
        picks.add(drawn(random));
        SwipeRefreshLayout refresh = random.binding.refreshLayout;
        // Ten pulls give eleven picks; the set check only fails if every one of them was the same.
        for (int i = 0; i < 10; i++) {
            pull(refresh);
            assertFalse(refresh.isRefreshing());
            picks.add(drawn(random));
        }
        assertTrue(picks.size() > 1);

        ToggleButton toggle = random.binding.toggle;
        // Checking starts the rolling animation on ball1's background; unchecking stops it, clears
        // the background and must leave five valid balls.
        toggle.setChecked(true);
        assertTrue(random.animating);
        Drawable rolling = random.binding.ball1.getBackground();
        assertTrue(((AnimationDrawable) rolling).isRunning());
        toggle.setChecked(false);
        assertFalse(random.animating);
        assertFalse(((AnimationDrawable) rolling).isRunning());
        assertNull(random.binding.ball1.getBackground());
        drawn(random);
    }
}
