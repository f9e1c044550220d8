/*
 * Calls DeferredAction directly on the test thread, one download kind at a time, and checks the
 * Message it leaves on the main looper. It checks that message's what code and the row objects in
 * obj against values computed from TestServer's history. download() drains the queue before the
 * run, copies the head message, and clears the target's queue so the fragment never handles the
 * result. Fragments are only constructed and never attached. Success and failure codes differ for
 * each fragment kind, and badFeedsTakeTheFailurePath checks the failure side.
 */
package app.tasks;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.analysis.AnalysisCombinationFragment;
import app.analysis.HelpDialogFragment;
import app.analysis.HistoryFragment;
import app.analysis.LatestFragment;
import app.analysis.NumberAnalysisFragment;
import app.analysis.OddEvenFragment;
import app.analysis.PurchaseDialogFragment;
import lottery.data.CombinationRow;
import lottery.data.HistoryItem;
import lottery.data.LatestData;
import lottery.data.OddEvenData;
import lottery.data.ShopRecord;
import lottery.data.StatData;
import stubserver.DataServer;
import stubserver.DataServer.Draw;
import testsupport.TestServer;

/**
 * Each download kind of DeferredAction fetches its feed from the stand-in server (computed from
 * TestServer's draws) and hands the fragment's handler the rows the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDownloadTest {

    /**
     * Every feed URL shares this path prefix while the host differs from test to test.
     */
    private static final String XML = "/android/539/xml/";
    private List<Draw> h;

    @Before
    public void setUp() {
        // The full history, with the newest draw last, as the backward-counting loops below
        // assume.
        h = TestServer.start();
    }

    /** Runs the download on this thread and returns the message it queued, or null. */
    private Message download(Object fragment, int kind, String url) {
        // Draining the queue first makes the head message the one this run posted.
        shadowOf(getMainLooper()).idle();
        new DeferredAction(fragment, kind, url).run();
        // mMessages is the head of MessageQueue's private list. Reading it by reflection gets the
        // first queued message without delivering it.
        Message message = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages");
        if (message != null) {
            // The copy is needed because removeCallbacksAndMessages recycles the queued originals,
            // which clears their fields.
            message = Message.obtain(message);
            message.getTarget().removeCallbacksAndMessages(null);
        }
        return message;
    }

    /**
     * Varargs turn field values into an array for assertArrayEquals.
     */
    private static String[] numbers(String... n) {
        return n;
    }

    private static String[] two(int[] numbers) {
        String[] s = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            s[i] = DataServer.two(numbers[i]);
        }
        return s;
    }

    @Test
    public void latestCarriesTheLastDraw() {
        Message m = download(new LatestFragment(), 19, "https://data.example" + XML + "latest.xml");
        // Kind 19 with LatestFragment as owner yields code 101 and a single row.
        assertEquals(101, m.what);
        List<LatestData> rows = (List<LatestData>) m.obj;
        assertEquals(1, rows.size());
        LatestData r = rows.get(0);
        Draw last = TestServer.last();
        assertEquals(last.drawNo, r.drawNo);
        assertEquals(last.date, r.drawDate);
        assertArrayEquals(two(last.numbers), numbers(r.no1, r.no2, r.no3, r.no4, r.no5));
        assertArrayEquals(two(last.ascending()), numbers(r.sno1, r.sno2, r.sno3, r.sno4, r.sno5));
        assertArrayEquals(last.winners, numbers(r.winner1, r.winner2, r.winner3, r.winner4));
        // The four prize amounts are fixed strings in the feed, not taken from the draw.
        assertArrayEquals(numbers("$8,000,000", "$20,000", "$300", "$50"), numbers(r.prize1, r.prize2, r.prize3, r.prize4));
    }

    @Test
    public void historyListsTheLastDrawsOldestFirst() {
        Message m = download(new HistoryFragment(), 18, "https://feeds.example" + XML + "history100.xml");
        assertEquals(201, m.what);
        List<HistoryItem> rows = (List<HistoryItem>) m.obj;
        List<Draw> w = TestServer.last(100);
        assertEquals(100, rows.size());
        for (int i = 0; i < 100; i++) {
            HistoryItem r = rows.get(i);
            // Row ids start at 1 and follow the oldest-first order of the window.
            assertEquals(Integer.valueOf(i + 1), r.id);
            assertEquals(w.get(i).drawNo, r.drawNo);
            assertEquals(w.get(i).date, r.drawDate);
            assertArrayEquals(two(w.get(i).ascending()), numbers(r.no1, r.no2, r.no3, r.no4, r.no5));
        }
        // More draws asked than there are: the whole history, numbers in draw order.
        rows = (List<HistoryItem>) download(new HistoryFragment(), 18, "https://feeds.example" + XML + "history_draworder_200.xml").obj;
        assertEquals(h.size(), rows.size());
        HistoryItem r = rows.get(h.size() - 1);
        assertArrayEquals(two(TestServer.last().numbers), numbers(r.no1, r.no2, r.no3, r.no4, r.no5));
    }

    private static int opens(List<Draw> w, int n) {
        int open = 0;
        for (Draw d : w) {
            open += d.has(n) ? 1 : 0;
        }
        return open;
    }

    /** Checks 39 hot/cool rows against the opens over the last n draws and the draws since each number's last open. */
    private void assertHotCool(List<StatData> rows, int n) {
        assertEquals(39, rows.size());
        List<Draw> w = TestServer.last(n);
        // minOpen starts at n, the highest count possible in an n-draw window.
        int maxOpen = 0, minOpen = n, maxUnopen = 0;
        int[] unopen = new int[40];
        for (int x = 1; x <= 39; x++) {
            maxOpen = Math.max(maxOpen, opens(w, x));
            minOpen = Math.min(minOpen, opens(w, x));
            unopen[x] = h.size();
            // Counts back from the newest draw and stops at the first hit. A number in the newest
            // draw gets 0, and one never drawn keeps h.size().
            for (int j = h.size() - 1; j >= 0 && unopen[x] == h.size(); j--) {
                unopen[x] = h.get(j).has(x) ? h.size() - 1 - j : unopen[x];
            }
            maxUnopen = Math.max(maxUnopen, unopen[x]);
        }
        for (int x = 1; x <= 39; x++) {
            StatData r = rows.get(x - 1);
            assertEquals(DataServer.two(x), r.ballNo);
            assertEquals(String.valueOf(opens(w, x)), r.open);
            assertEquals(String.valueOf(unopen[x]), r.unopen);
            // Ties count as hot or cool, so every number equal to the maximum or minimum is "Yes".
            // coolUnopen is "Yes" only for numbers in the newest draw.
            assertEquals(opens(w, x) == maxOpen ? "Yes" : "No", r.hotOpen);
            assertEquals(opens(w, x) == minOpen ? "Yes" : "No", r.coolOpen);
            assertEquals(unopen[x] == maxUnopen ? "Yes" : "No", r.hotUnopen);
            assertEquals(TestServer.last().has(x) ? "Yes" : "No", r.coolUnopen);
        }
    }

    @Test
    public void hotCoolCountsOpensOverTheWindow() {
        Message m = download(new NumberAnalysisFragment(), 16, "https://apps.example" + XML + "hotcool_100.xml");
        assertEquals(1, m.what);
        assertHotCool((List<StatData>) m.obj, 100);
        // The statistics tabs come through the default branch (kind 21) with their own window.
        m = download(new HelpDialogFragment(), 21, "https://apps.lottery539.example" + XML + "hotcool_10.xml");
        assertEquals(301, m.what);
        assertHotCool((List<StatData>) m.obj, 10);
    }

    @Test
    public void pairsAreGroupedByHowOftenTheyWereDrawnTogether() {
        Message m = download(new AnalysisCombinationFragment(), 15, "https://data.numbers.example" + XML + "comb2.xml");
        assertEquals(1, m.what);
        List<CombinationRow> rows = (List<CombinationRow>) m.obj;
        List<Draw> w = TestServer.last(100);
        // previous starts at the largest int so that the first row passes the descending check.
        int listed = 0, previous = Integer.MAX_VALUE;
        for (CombinationRow r : rows) {
            int freq = Integer.parseInt(r.freq);
            // Rows must have strictly falling frequencies, each at least 3, so every frequency
            // appears once.
            assertTrue(freq >= 3 && freq < previous);
            previous = freq;
            // A row's pairs are joined by "#", each written as "a|b". curDraw carries a matching
            // "#"-separated flag for each pair.
            String[] pairs = r.pairs.split("#");
            String[] flags = r.curDraw.split("#");
            assertEquals(pairs.length, flags.length);
            for (int i = 0; i < pairs.length; i++) {
                String[] ab = pairs[i].split("\\|");
                int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]);
                int together = 0;
                for (Draw d : w) {
                    together += d.has(a) && d.has(b) ? 1 : 0;
                }
                // The pair text is the failure message, so a mismatch names the pair.
                assertEquals(pairs[i], freq, together);
                assertEquals(TestServer.last().has(a) && TestServer.last().has(b) ? "1" : "0", flags[i]);
            }
            listed += pairs.length;
        }
        // Counts every pair a<b of the 39 numbers, 741 pairs in all, that were drawn together at
        // least 3 times in the window. The listed total must equal this count.
        int expected = 0;
        for (int a = 1; a <= 39; a++) {
            for (int b = a + 1; b <= 39; b++) {
                int together = 0;
                for (Draw d : w) {
                    together += d.has(a) && d.has(b) ? 1 : 0;
                }
                expected += together >= 3 ? 1 : 0;
            }
        }
        assertTrue(expected > 0);
        assertEquals(expected, listed);
    }

    @Test
    public void oddEvenPatternsCountTheLastHundredDraws() {
        Message m = download(new OddEvenFragment(), 17, "https://data.example" + XML + "oddeven_100.xml");
        assertEquals(1, m.what);
        List<OddEvenData> rows = (List<OddEvenData>) m.obj;
        String[] props = {"2.69%", "15.99%", "33.86%", "31.98%", "13.46%", "2.02%"};
        assertEquals(6, rows.size());
        for (int i = 0; i < 6; i++) {
            // Row i has 5-i odd numbers and i even ones, so row 0 is "5|0" and row 5 is "0|5".
            int odd = 5 - i;
            OddEvenData r = rows.get(i);
            assertEquals(odd + "|" + i, r.comb);
            assertEquals(props[i], r.statProp);
            int actual = 0;
            for (Draw d : TestServer.last(100)) {
                actual += Arrays.stream(d.numbers).filter(x -> x % 2 == 1).count() == odd ? 1 : 0;
            }
            assertEquals(String.valueOf(actual), r.actualDraws);
            int lastOccur = -1;
            // lastOccur is how many draws back from the newest that odd count last appeared, or -1
            // if it never did.
            for (int j = h.size() - 1; j >= 0 && lastOccur < 0; j--) {
                lastOccur = Arrays.stream(h.get(j).numbers).filter(x -> x % 2 == 1).count() == odd ? h.size() - 1 - j : -1;
            }
            assertEquals(String.valueOf(lastOccur), r.lastOccur);
        }
        // The all-even row never occurs in the test history, so it reports -1.
        assertEquals("-1", rows.get(5).lastOccur);
    }

    @Test
    public void shopsOfTheLastTwentyDrawsNewestFirst() {
        Message m = download(new PurchaseDialogFragment(), 20, "https://apps.lottery539.example" + XML + "shops_20.xml");
        assertEquals(501, m.what);
        List<ShopRecord> rows = (List<ShopRecord>) m.obj;
        List<String[]> expected = new ArrayList<>();
        List<Draw> w = TestServer.last(20);
        // Newest draw first, each draw's shops in TestServer.shops() order.
        for (int i = w.size() - 1; i >= 0; i--) {
            for (String[] s : TestServer.shops()) {
                if (s[0].equals(w.get(i).drawNo)) {
                    expected.add(new String[] {s[0], w.get(i).date, s[1], s[2]});
                }
            }
        }
        assertEquals(expected.size(), rows.size());
        for (int i = 0; i < rows.size(); i++) {
            ShopRecord r = rows.get(i);
            assertArrayEquals(expected.get(i), numbers(r.drawNo, r.drawDate, r.shopName, r.shopAdd));
        }
    }

    @Test
    public void badFeedsTakeTheFailurePath() {
        // A 200 answer that is not XML: the parser fails, no rows, the failure code.
        String png = "https://apps.lottery539.example" + XML + "new_chart100_en.png";
        // This URL answers normally, but its body is not XML, so parsing fails and no rows are
        // attached.
        Message m = download(new LatestFragment(), 19, png);
        assertEquals(100, m.what);
        assertNull(m.obj);
        // Each owner has its own failure code: 200 for History and 300 for the Stat pages.
        assertEquals(200, download(new HistoryFragment(), 18, png).what);
        assertEquals(300, download(new HelpDialogFragment(), 21, png).what);
        // A feed the server does not have (404): the failure code too.
        assertEquals(100, download(new LatestFragment(), 19, "https://data.example" + XML + "latest_old.xml").what);
        assertEquals(500, download(new PurchaseDialogFragment(), 20, "https://apps.example" + XML + "shops.xml").what);
    }
}
