// Stand-in for the app's data servers (data.example, apps.lottery539.example, feeds.example,
// data.numbers.example, apps.example under /android/539/xml/): an HTTPS server that answers by
// file name and computes every document from a draw history file and a winning shop file.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Data files (UTF-8, one record a line, comma separated, '#' starts a comment line):
 * draws: drawNo,yyyy-MM-dd,n1,n2,n3,n4,n5 (draw order),winner1..winner4,prize1..prize4
 * (prizes in whole dollars, or any other text such as "-" that is shown as it is), oldest first;
 * shops: drawNo,shopName,shopAdd,shopCity,shopProvince (the first-prize shops of that draw).
 */
public final class DataServer {

    /** One draw of the history file. */
    public static final class Draw {
        public final String drawNo;
        public final String date;
        /** The five numbers in draw order. */
        public final int[] numbers;
        public final String[] winners;
        public final String[] prizes;

        public Draw(String drawNo, String date, int[] numbers, String[] winners, String[] prizes) {
            this.drawNo = drawNo;
            this.date = date;
            this.numbers = numbers;
            this.winners = winners;
            this.prizes = prizes;
        }

        public int[] ascending() {
            int[] sorted = numbers.clone();
            Arrays.sort(sorted);
            return sorted;
        }

        public boolean has(int n) {
            for (int x : numbers) {
                if (x == n) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final Pattern HISTORY = Pattern.compile("history(_draworder_)?(\\d+)\\.xml");
    private static final Pattern HOTCOOL = Pattern.compile("hotcool_(\\d+)\\.xml");
    private static final Pattern ODDEVEN = Pattern.compile("oddeven_(\\d+)\\.xml");
    private static final Pattern SHOPS = Pattern.compile("shops_(\\d+)\\.xml");
    private static final Pattern CHART = Pattern.compile("new_chart(\\d+)_(en|tw|cn)\\.png");
    /** Window of the pair statistics in comb2.xml, and the least count a pair needs to be listed. */
    private static final int COMB_WINDOW = 100;
    private static final int COMB_MIN = 3;

    private final HttpsServer server;
    private final ExecutorService executor;
    private final Path draws;
    private final Path shops;

    private DataServer(HttpsServer server, ExecutorService executor, Path draws, Path shops) {
        this.server = server;
        this.executor = executor;
        this.draws = draws;
        this.shops = shops;
    }

    public static DataServer start(Path draws, Path shops) throws Exception {
        char[] password = System.getProperty("stub.storepass", "").toCharArray();
        java.security.KeyStore keyStore = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-data-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        DataServer dataServer = new DataServer(server, executor, draws, shops);
        server.createContext("/", dataServer::handle);
        server.start();
        return dataServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(System.getProperty("stub.data", "stubs/data"));
        start(dir.resolve("draws.csv"), dir.resolve("shops.csv"));
        System.out.println("stub data server on port " + Integer.getInteger("stub.port", 443));
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        try {
            body = document(name, readDraws(draws), shops);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".png") ? "image/png" : "application/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The document named name, or null when there is no such document. */
    static byte[] document(String name, List<Draw> h, Path shopFile) throws IOException {
        Matcher m;
        if (name.equals("latest.xml")) {
            return xml(latest(h));
        } else if ((m = HISTORY.matcher(name)).matches()) {
            return xml(history(h, Integer.parseInt(m.group(2)), m.group(1) != null));
        } else if ((m = HOTCOOL.matcher(name)).matches()) {
            return xml(hotCool(h, Integer.parseInt(m.group(1))));
        } else if (name.equals("comb2.xml")) {
            return xml(comb(h));
        } else if ((m = ODDEVEN.matcher(name)).matches()) {
            return xml(oddEven(h, Integer.parseInt(m.group(1))));
        } else if ((m = SHOPS.matcher(name)).matches()) {
            return xml(shops(h, readShops(shopFile), Integer.parseInt(m.group(1))));
        } else if ((m = CHART.matcher(name)).matches()) {
            return chart(opens(window(h, Integer.parseInt(m.group(1)))));
        }
        return null;
    }

    // ---- data files ----

    public static List<Draw> readDraws(Path file) throws IOException {
        List<Draw> list = new ArrayList<>();
        for (String[] f : records(file)) {
            int[] numbers = new int[5];
            for (int i = 0; i < 5; i++) {
                numbers[i] = Integer.parseInt(f[2 + i]);
            }
            list.add(new Draw(f[0], f[1], numbers, Arrays.copyOfRange(f, 7, 11), Arrays.copyOfRange(f, 11, 15)));
        }
        return list;
    }

    /** Shop rows: drawNo, shopName, shopAdd, shopCity, shopProvince. */
    public static List<String[]> readShops(Path file) throws IOException {
        return records(file);
    }

    private static List<String[]> records(Path file) throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] fields = line.split(",", -1);
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i].trim();
                }
                list.add(fields);
            }
        }
        return list;
    }

    // ---- documents ----

    static List<Draw> window(List<Draw> h, int n) {
        return h.subList(Math.max(0, h.size() - n), h.size());
    }

    private static String latest(List<Draw> h) {
        StringBuilder b = new StringBuilder("<latest>");
        if (!h.isEmpty()) {
            Draw d = h.get(h.size() - 1);
            b.append("<draw>");
            leaf(b, "drawno", d.drawNo);
            leaf(b, "date", d.date);
            numbers(b, "no", d.numbers);
            numbers(b, "sno", d.ascending());
            for (int i = 0; i < 4; i++) {
                leaf(b, "winner" + (i + 1), d.winners[i]);
            }
            for (int i = 0; i < 4; i++) {
                leaf(b, "prize" + (i + 1), money(d.prizes[i]));
            }
            b.append("</draw>");
        }
        return b.append("</latest>").toString();
    }

    private static String history(List<Draw> h, int n, boolean drawOrder) {
        StringBuilder b = new StringBuilder("<histories>");
        int id = 1;
        for (Draw d : window(h, n)) {
            b.append("<history id=\"").append(id++).append("\">");
            leaf(b, "drawNo", d.drawNo);
            leaf(b, "drawDate", d.date);
            numbers(b, "no", drawOrder ? d.numbers : d.ascending());
            b.append("</history>");
        }
        return b.append("</histories>").toString();
    }

    static int[] opens(List<Draw> w) {
        int[] open = new int[40];
        for (Draw d : w) {
            for (int x : d.numbers) {
                open[x]++;
            }
        }
        return open;
    }

    private static String hotCool(List<Draw> h, int n) {
        int[] open = opens(window(h, n));
        int[] unopen = new int[40];
        for (int x = 1; x <= 39; x++) {
            unopen[x] = h.size();
            for (int j = h.size() - 1; j >= 0; j--) {
                if (h.get(j).has(x)) {
                    unopen[x] = h.size() - 1 - j;
                    break;
                }
            }
        }
        int maxOpen = Integer.MIN_VALUE, minOpen = Integer.MAX_VALUE, maxUnopen = Integer.MIN_VALUE, minUnopen = Integer.MAX_VALUE;
        for (int x = 1; x <= 39; x++) {
            maxOpen = Math.max(maxOpen, open[x]);
            minOpen = Math.min(minOpen, open[x]);
            maxUnopen = Math.max(maxUnopen, unopen[x]);
            minUnopen = Math.min(minUnopen, unopen[x]);
        }
        StringBuilder b = new StringBuilder("<hotcool>");
        for (int x = 1; x <= 39; x++) {
            b.append("<Number id=\"").append(x).append("\">");
            leaf(b, "no", two(x));
            leaf(b, "open", String.valueOf(open[x]));
            leaf(b, "unopen", String.valueOf(unopen[x]));
            leaf(b, "hotopen", yesNo(open[x] == maxOpen));
            leaf(b, "hotunopen", yesNo(unopen[x] == maxUnopen));
            leaf(b, "coolopen", yesNo(open[x] == minOpen));
            leaf(b, "coolunopen", yesNo(unopen[x] == minUnopen));
            b.append("</Number>");
        }
        return b.append("</hotcool>").toString();
    }

    private static String comb(List<Draw> h) {
        int[][] count = new int[40][40];
        for (Draw d : window(h, COMB_WINDOW)) {
            int[] s = d.ascending();
            for (int i = 0; i < 5; i++) {
                for (int j = i + 1; j < 5; j++) {
                    count[s[i]][s[j]]++;
                }
            }
        }
        Draw last = h.isEmpty() ? null : h.get(h.size() - 1);
        // freq (descending) -> pairs and their flags, pairs in ascending order
        TreeMap<Integer, StringBuilder[]> groups = new TreeMap<>((x, y) -> y - x);
        for (int a = 1; a <= 39; a++) {
            for (int c = a + 1; c <= 39; c++) {
                if (count[a][c] >= COMB_MIN) {
                    StringBuilder[] g = groups.computeIfAbsent(count[a][c], k -> new StringBuilder[] {new StringBuilder(), new StringBuilder()});
                    if (g[0].length() > 0) {
                        g[0].append('#');
                        g[1].append('#');
                    }
                    g[0].append(two(a)).append('|').append(two(c));
                    g[1].append(last != null && last.has(a) && last.has(c) ? "1" : "0");
                }
            }
        }
        StringBuilder b = new StringBuilder("<combs>");
        int id = 1;
        for (java.util.Map.Entry<Integer, StringBuilder[]> e : groups.entrySet()) {
            b.append("<comb id=\"").append(id++).append("\">");
            leaf(b, "freq", String.valueOf(e.getKey()));
            leaf(b, "pairs", e.getValue()[0].toString());
            leaf(b, "curDraw", e.getValue()[1].toString());
            b.append("</comb>");
        }
        return b.append("</combs>").toString();
    }

    static int odd(Draw d) {
        int odd = 0;
        for (int x : d.numbers) {
            odd += x % 2;
        }
        return odd;
    }

    private static String oddEven(List<Draw> h, int n) {
        List<Draw> w = window(h, n);
        StringBuilder b = new StringBuilder("<oddevens>");
        double all = binomial(39, 5);
        for (int k = 5; k >= 0; k--) {
            double prop = binomial(20, k) * binomial(19, 5 - k) / all;
            int actual = 0;
            for (Draw d : w) {
                if (odd(d) == k) {
                    actual++;
                }
            }
            int lastOccur = -1;
            for (int j = h.size() - 1; j >= 0; j--) {
                if (odd(h.get(j)) == k) {
                    lastOccur = h.size() - 1 - j;
                    break;
                }
            }
            b.append("<oddeven id=\"").append(6 - k).append("\">");
            leaf(b, "comb", k + "|" + (5 - k));
            leaf(b, "stat_prop", String.format(Locale.US, "%.2f%%", prop * 100));
            leaf(b, "stat_draws", String.format(Locale.US, "%.2f", prop * n));
            leaf(b, "actual_draws", String.valueOf(actual));
            leaf(b, "lastoccur", String.valueOf(lastOccur));
            b.append("</oddeven>");
        }
        return b.append("</oddevens>").toString();
    }

    private static String shops(List<Draw> h, List<String[]> shopRows, int n) {
        List<Draw> w = window(h, n);
        StringBuilder b = new StringBuilder("<shops>");
        int id = 1;
        for (int i = w.size() - 1; i >= 0; i--) {
            Draw d = w.get(i);
            for (String[] s : shopRows) {
                if (s[0].equals(d.drawNo)) {
                    b.append("<shop id=\"").append(id++).append("\">");
                    leaf(b, "drawNo", d.drawNo);
                    leaf(b, "drawDate", d.date);
                    leaf(b, "drawDay", LocalDate.parse(d.date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
                    leaf(b, "shopName", s[1]);
                    leaf(b, "shopAdd", s[2]);
                    leaf(b, "shopCity", s[3]);
                    leaf(b, "shopProvince", s[4]);
                    b.append("</shop>");
                }
            }
        }
        return b.append("</shops>").toString();
    }

    // ---- helpers ----

    private static double binomial(int n, int k) {
        double r = 1;
        for (int i = 1; i <= k; i++) {
            r = r * (n - k + i) / i;
        }
        return r;
    }

    public static String two(int n) {
        return String.format(Locale.US, "%02d", n);
    }

    private static String yesNo(boolean b) {
        return b ? "Yes" : "No";
    }

    /** Whole dollars as "$8,000,000"; other text as it is. */
    public static String money(String prize) {
        return prize.matches("\\d+") ? String.format(Locale.US, "$%,d", Long.parseLong(prize)) : prize;
    }

    private static void numbers(StringBuilder b, String prefix, int[] numbers) {
        for (int i = 0; i < numbers.length; i++) {
            leaf(b, prefix + (i + 1), two(numbers[i]));
        }
    }

    private static void leaf(StringBuilder b, String tag, String text) {
        b.append('<').append(tag).append('>');
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&' -> b.append("&amp;");
                case '<' -> b.append("&lt;");
                case '>' -> b.append("&gt;");
                default -> b.append(c);
            }
        }
        b.append("</").append(tag).append('>');
    }

    private static byte[] xml(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** A bar chart of the opens of 01..39 as a PNG: one bar a number, its height opens / most opens. */
    private static byte[] chart(int[] open) throws IOException {
        int bar = 12, gap = 4, margin = 10, height = 240;
        int width = margin * 2 + 39 * (bar + gap) - gap;
        int max = 1;
        for (int x = 1; x <= 39; x++) {
            max = Math.max(max, open[x]);
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int rgb = 0xFFFFFF;
                int k = (x - margin) / (bar + gap);
                boolean inBar = x >= margin && k < 39 && (x - margin) % (bar + gap) < bar;
                int top = height - margin - (height - 2 * margin) * (inBar ? open[k + 1] : 0) / max;
                if (y == height - margin) {
                    rgb = 0x333333;
                } else if (inBar && y >= top && y < height - margin) {
                    rgb = open[k + 1] == max ? 0xD32F2F : 0x1976D2;
                }
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, width);
        int32(ihdr, height);
        ihdr.write(new byte[] {8, 2, 0, 0, 0});
        chunk(png, "IHDR", ihdr.toByteArray());
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        int32(png, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        png.write(t);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(png, (int) crc.getValue());
    }
}
