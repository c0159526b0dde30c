/*
 * Stand-in for the app's web servers (http://media-host.example, http://api.example,
 * http://audio-api.example), for the tests and the start command on this machine. It is not part
 * of the app. start() binds 127.0.0.1 on a free port and points the JVM's http proxy setting at
 * it, so the app's fixed http URLs reach it whatever their host; it routes on the path.
 *
 * Routes (GET; HEAD answers the same status without a body; anything else is 404):
 *   /freebibleimages_apis/api/audiolink  -> {"status":1,"audio_link":"http://media-host.example/audio/"}
 *   /audio/<Language>/<Old|old|New>/<book>/<chapter>.mp3 -> a silent placeholder MP3 when the
 *       language is one of MyData.nameArray (in any case), the folder is that language's Old Testament folder
 *       ("old" for Telugu, Malayalam and Czech, none for Greek, Latin and Swedish, "Old" for the rest)
 *       with book 1..39, or "New" with book 40..66, and 1 <= chapter <= that book's chapter count.
 *       Otherwise (and for any URL containing "null") 404.
 *   /bible_api/v1/bible/<lang>/imageversus?category=<key>&page=<n>
 *       -> {"response":{"count":<total>,"Details":[{"image","id","title","verse"}...]}}, 10 per page,
 *       from /standin/imageversus.tsv; unknown language or category gives count 0 and no Details.
 *   /images/<category>_<n>.png -> a solid-colour placeholder PNG for the names the verses use.
 *   /remote-config -> JSON object of /standin/remote_config.properties (Audiobible = newest
 *       version); the System property standin.remoteconfig.<key> overrides a value.
 *
 * JDK only (com.sun.net.httpserver); JSON is written by hand.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

    private static final String AUDIO_PATH = "/audio/";
    private static final String AUDIO_LINK = "http://media-host.example" + AUDIO_PATH;
    private static final String IMAGE_URL = "http://media-host.example/images/";
    private static final String IMAGEVERSUS_PREFIX = "/bible_api/v1/bible/";
    private static final String IMAGEVERSUS_SUFFIX = "/imageversus";
    private static final int PAGE_SIZE = 10;

    /** MyData.nameArray. */
    private static final List<String> LANGUAGES = Arrays.asList("Bulgarian", "Czech", "English",
            "French", "German", "Greek", "Hindi", "Italian", "Latin", "Malayalam", "Polish",
            "Portuguese", "Romanian", "Russian", "Serbian", "Spanish", "Swedish", "Tamil", "Telugu");
    private static final List<String> LOWER_CASE_OLD = Arrays.asList("Telugu", "Malayalam", "Czech");
    private static final List<String> NO_OLD = Arrays.asList("Greek", "Latin", "Swedish");

    /** Chapters of books 1 (Genesis) .. 66 (Revelation). */
    private static final int[] CHAPTERS = {
            50, 40, 27, 36, 34, 24, 21, 4, 31, 24, 22, 25, 29, 36, 10, 13, 10, 42, 150, 31,
            12, 8, 66, 52, 5, 48, 12, 14, 3, 9, 1, 4, 7, 3, 3, 3, 2, 14, 4,
            28, 16, 24, 21, 28, 16, 16, 13, 6, 6, 4, 4, 5, 3, 6, 4, 3, 1, 13, 5, 5, 3, 5, 1, 1, 1, 22};

    private static final byte[] MP3 = silentMp3(8);

    private static HttpServer server;
    private static int port;
    /** "lang/category" -> rows {id, title, verse, image}, in file order. */
    private static final Map<String, List<String[]>> VERSES = new LinkedHashMap<>();
    private static final Set<String> IMAGES = new HashSet<>();

    private StandInServer() {
    }

    /** Starts the server once; later calls return the same port. */
    public static synchronized int start() {
        if (server != null) {
            return port;
        }
        try {
            loadVerses();
            // Without TCP_NODELAY each response waits ~40 ms on the delayed ACK (read once, when
            // the JDK's server classes load).
            if (System.getProperty("sun.net.httpserver.nodelay") == null) {
                System.setProperty("sun.net.httpserver.nodelay", "true");
            }
            final HttpServer s = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.createContext("/", StandInServer::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread starter = new Thread(s::start, "standin-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            port = s.getAddress().getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        // These JVM-wide properties send every plain http request in this process, whatever its
        // host, to this server; https requests are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // FirebaseRemoteConfig.fetch in these stubs reads this property, so a fetch made before
        // start() fails.
        System.setProperty("standin.server.url", "http://127.0.0.1:" + port);
        return port;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            boolean head = "HEAD".equals(method);
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath();
            Object[] r;
            try {
                r = head || "GET".equals(method) ? route(uri.toString(), path, uri.getRawQuery()) : notFound();
            } catch (RuntimeException e) {
                r = new Object[]{500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)};
            }
            ex.getResponseHeaders().set("Content-Type", (String) r[1]);
            byte[] body = (byte[]) r[2];
            if (head || body.length == 0) {
                ex.sendResponseHeaders((Integer) r[0], -1);
            } else {
                ex.sendResponseHeaders((Integer) r[0], body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.flush();
            }
        } finally {
            ex.close();
        }
    }

    /** Returns {status, content type, body}. */
    private static Object[] route(String url, String path, String rawQuery) {
        if (path.equals("/freebibleimages_apis/api/audiolink")) {
            return json("{\"status\":1,\"audio_link\":" + q(AUDIO_LINK) + "}");
        }
        if (path.startsWith(AUDIO_PATH)) {
            return !url.contains("null") && audioExists(path.substring(AUDIO_PATH.length()))
                    ? new Object[]{200, "audio/mpeg", MP3} : notFound();
        }
        if (path.startsWith(IMAGEVERSUS_PREFIX) && path.endsWith(IMAGEVERSUS_SUFFIX)
                && path.length() >= IMAGEVERSUS_PREFIX.length() + IMAGEVERSUS_SUFFIX.length()) {
            String lang = path.substring(IMAGEVERSUS_PREFIX.length(),
                    path.length() - IMAGEVERSUS_SUFFIX.length());
            return json(imageVersus(lang, param(rawQuery, "category"), param(rawQuery, "page")));
        }
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            String name = path.substring("/images/".length(), path.length() - ".png".length());
            return IMAGES.contains(name) ? new Object[]{200, "image/png", png(64, 48, name.hashCode())}
                    : notFound();
        }
        if (path.equals("/remote-config")) {
            return json(remoteConfig());
        }
        return notFound();
    }

    private static Object[] json(String s) {
        return new Object[]{200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] notFound() {
        return new Object[]{404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8)};
    }

    // ---- audio ----

    /** rest is "<Language>/<folder>/<book>/<chapter>.mp3". */
    private static boolean audioExists(String rest) {
        String[] p = rest.split("/", -1);
        if (p.length != 4 || !p[3].endsWith(".mp3")) {
            return false;
        }
        // The players ask for Swedish as "swedish" too: the language matches in any case.
        for (String language : LANGUAGES) {
            if (language.equalsIgnoreCase(p[0])) {
                p[0] = language;
            }
        }
        if (!LANGUAGES.contains(p[0])) {
            return false;
        }
        int book = number(p[2]);
        int chapter = number(p[3].substring(0, p[3].length() - 4));
        if (book < 1 || book > 66 || chapter < 1 || chapter > CHAPTERS[book - 1]) {
            return false;
        }
        if (book >= 40) {
            return p[1].equals("New");
        }
        if (NO_OLD.contains(p[0])) {
            return false;
        }
        return p[1].equals(LOWER_CASE_OLD.contains(p[0]) ? "old" : "Old");
    }

    /** A plain decimal number without sign or leading zero, else -1. */
    private static int number(String s) {
        if (s.isEmpty() || s.length() > 4 || s.charAt(0) == '0') {
            return -1;
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return -1;
            }
        }
        return Integer.parseInt(s);
    }

    /** frames of silent MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, joint stereo (417 bytes each). */
    private static byte[] silentMp3(int frames) {
        byte[] b = new byte[417 * frames];
        for (int f = 0; f < frames; f++) {
            b[f * 417] = (byte) 0xFF;
            b[f * 417 + 1] = (byte) 0xFB;
            b[f * 417 + 2] = (byte) 0x90;
            b[f * 417 + 3] = (byte) 0x64;
        }
        return b;
    }

    // ---- image verses ----

    private static void loadVerses() throws IOException {
        if (!VERSES.isEmpty()) {
            return;
        }
        Map<String, List<String[]>> verses = new LinkedHashMap<>();
        for (String line : readLines("/standin/imageversus.tsv")) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t", -1);
            if (f.length != 5) {
                throw new IOException("imageversus.tsv: expected 5 tab-separated fields: " + line);
            }
            List<String[]> rows = verses.computeIfAbsent(f[0] + "/" + f[1], k -> new ArrayList<>());
            String image = f[1] + "_" + (rows.size() + 1);
            rows.add(new String[]{f[2], f[3], f[4], IMAGE_URL + image + ".png"});
            IMAGES.add(image);
        }
        VERSES.putAll(verses);
    }

    private static String imageVersus(String lang, String category, String page) {
        List<String[]> rows = VERSES.get(lang + "/" + category);
        if (rows == null) {
            rows = new ArrayList<>();
        }
        int n = page == null ? 1 : number(page);
        StringBuilder details = new StringBuilder();
        for (int i = Math.max(0, (n - 1) * PAGE_SIZE); n >= 1 && i < Math.min(rows.size(), n * PAGE_SIZE); i++) {
            String[] r = rows.get(i);
            details.append(details.length() == 0 ? "" : ",")
                    .append("{\"image\":").append(q(r[3]))
                    .append(",\"id\":").append(q(r[0]))
                    .append(",\"title\":").append(q(r[1]))
                    .append(",\"verse\":").append(q(r[2])).append('}');
        }
        return "{\"response\":{\"count\":" + rows.size() + ",\"Details\":[" + details + "]}}";
    }

    private static String param(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (key.equals(name)) {
                    return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    /** A solid-colour RGB PNG; the colour comes from seed. */
    private static byte[] png(int width, int height, int seed) {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            int row = y * (width * 3 + 1);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (0x40 | (seed >> 16));
                raw[row + 2 + x * 3] = (byte) (0x40 | (seed >> 8));
                raw[row + 3 + x * 3] = (byte) (0x40 | seed);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width,
                0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---- remote config ----

    private static String remoteConfig() {
        Map<String, String> values = new TreeMap<>();
        Properties p = new Properties();
        try (InputStream in = resource("/standin/remote_config.properties")) {
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String key : p.stringPropertyNames()) {
            values.put(key, System.getProperty("standin.remoteconfig." + key, p.getProperty(key)));
        }
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : values.entrySet()) {
            b.append(b.length() == 1 ? "" : ",").append(q(e.getKey())).append(':').append(q(e.getValue()));
        }
        return b.append('}').toString();
    }

    // ---- helpers ----

    private static InputStream resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing class-path resource " + name);
        }
        return in;
    }

    private static List<String> readLines(String name) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(resource(name), StandardCharsets.UTF_8))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** A JSON string literal. */
    private static String q(String s) {
        StringBuilder b = new StringBuilder(s.length() + 2).append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c == '\n') {
                b.append("\\n");
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
