package testsupport;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import stubserver.DataServer;
import stubserver.DataServer.Draw;

/**
 * Starts the stand-in data server (stubserver.DataServer, HTTPS on port 443 under the five host
 * names) once per JVM on the tests' own draw history, and hands the tests that history.
 * <p>
 * {@code List<Draw> h = TestServer.start();} in a @Before or @BeforeClass: idempotent across
 * Robolectric sandboxes (a System property marks the running server), never stopped mid-run.
 * The history is fixed: {@link #DRAWS} draws, oldest first, numbers 01..39 in draw order
 * ({@code Draw.numbers}, {@code Draw.ascending()}), winners and prizes of the four classes
 * ({@code Draw.prizes} in whole dollars; {@code DataServer.money(p)} is the "$8,000,000" text the
 * feed carries). No draw has five even numbers, so the odd/even pattern 0|5 never occurred.
 */
public final class TestServer {

    public static final int DRAWS = 130;
    private static final String MARKER = "testsupport.stubserver.data";
    private static final String[] PRIZES = {"8000000", "20000", "300", "50"};

    private TestServer() {
    }

    /** Starts the server if no test started it yet in this JVM; returns {@link #draws()}. */
    public static List<Draw> start() {
        // System properties are one object for the whole JVM, so this lock and the marker reach
        // across Robolectric sandboxes, whose own statics are separate.
        synchronized (System.getProperties()) {
            if (System.getProperty(MARKER) == null) {
                try {
                    Path dir = Files.createTempDirectory("stubdata");
                    Path draws = dir.resolve("draws.csv");
                    Path shops = dir.resolve("shops.csv");
                    StringBuilder d = new StringBuilder();
                    for (Draw x : draws()) {
                        d.append(x.drawNo).append(',').append(x.date);
                        for (int n : x.numbers) {
                            d.append(',').append(DataServer.two(n));
                        }
                        // A row has 15 fields: draw number, date, 5 numbers, 4 winner counts, 4
                        // prizes; draw 1 ends ",1,101,3007,40031,8000000,20000,300,50".
                        d.append(',').append(String.join(",", x.winners));
                        d.append(',').append(String.join(",", x.prizes)).append('\n');
                    }
                    Files.write(draws, d.toString().getBytes(StandardCharsets.UTF_8));
                    StringBuilder s = new StringBuilder();
                    for (String[] x : shops()) {
                        s.append(String.join(",", x)).append('\n');
                    }
                    Files.write(shops, s.toString().getBytes(StandardCharsets.UTF_8));
                    // Another test JVM on this machine may hold the port for a while: wait for it.
                    for (int tries = 1; ; tries++) {
                        try {
                            DataServer.start(draws, shops);
                            break;
                        } catch (java.net.BindException e) {
                            if (tries == 600) {
                                throw e;
                            }
                            Thread.sleep(1000);
                        }
                    }
                    // Set only after a successful start, so a failed start is tried again by the
                    // next caller.
                    System.setProperty(MARKER, dir.toString());
                } catch (Exception e) {
                    throw new IllegalStateException("stub data server did not start", e);
                }
            }
        }
        return draws();
    }

    /** All draws, oldest first (the same list every call). */
    public static List<Draw> draws() {
        // Fixed seed: every call rebuilds the same draws as new objects.
        Random random = new Random(539);
        List<Draw> list = new ArrayList<>();
        LocalDate date = LocalDate.of(2024, 1, 2);
        for (int i = 1; i <= DRAWS; i++) {
            // Draws skip Sundays; a Sunday moves the draw to Monday.
            if (date.getDayOfWeek() == DayOfWeek.SUNDAY) {
                date = date.plusDays(1);
            }
            int[] numbers;
            // Draws again while all five numbers are even, so the 0|5 odd/even pattern never
            // occurs.
            do {
                List<Integer> pool = new ArrayList<>();
                for (int n = 1; n <= 39; n++) {
                    pool.add(n);
                }
                Collections.shuffle(pool, random);
                numbers = pool.subList(0, 5).stream().mapToInt(Integer::intValue).toArray();
            } while (Arrays.stream(numbers).allMatch(n -> n % 2 == 0));
            // The first winner count equals the number of rows shops() gives for this draw.
            String[] winners = {String.valueOf(firstPrizeShops(i)), String.valueOf(100 + i), String.valueOf(3000 + 7 * i), String.valueOf(40000 + 31 * i)};
            // Each draw gets its own copy, so changing one draw's prizes leaves the others alone.
            list.add(new Draw(String.valueOf(113000000 + i), date.toString(), numbers, winners, PRIZES.clone()));
            date = date.plusDays(1);
        }
        return list;
    }

    public static Draw last() {
        List<Draw> h = draws();
        return h.get(h.size() - 1);
    }

    /** The last n draws, oldest first. */
    public static List<Draw> last(int n) {
        List<Draw> h = draws();
        // n above DRAWS gives the whole history; n of 0 gives an empty list.
        return h.subList(Math.max(0, h.size() - n), h.size());
    }

    /** First-prize shops, each {drawNo, shopName, shopAdd, shopCity, shopProvince}, oldest draw first. */
    public static List<String[]> shops() {
        List<String[]> list = new ArrayList<>();
        for (int i = 1; i <= DRAWS; i++) {
            for (int k = 1; k <= firstPrizeShops(i); k++) {
                list.add(new String[] {String.valueOf(113000000 + i), "Shop " + i + "-" + k, "No. " + i + " Lane " + k, "Taipei", "Da'an"});
            }
        }
        return list;
    }

    private static int firstPrizeShops(int i) {
        // Every third draw has no first-prize shop; otherwise a multiple of 4 has two and the rest
        // one, so draw 8 has 2, draw 12 has 0 and draw 5 has 1.
        return i % 3 == 0 ? 0 : i % 4 == 0 ? 2 : 1;
    }
}
