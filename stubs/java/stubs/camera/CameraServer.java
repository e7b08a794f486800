/*
 * Matches are whatever folders holding match_meta.data sit in the served folder rather than
 * recordings the camera made, and an empty folder is filled with one made-up match.
 */
package stubs.camera;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Stand-in for the sports camera (a device), reached by the app at the gateway of the camera's
 * Wi-Fi on port 38888 (ApiOtherService, HttpRequest, VideoUtil.getCameraFileUrl). It serves a
 * folder as the camera's storage: one sub-folder a match with its videos, thumbnails and
 * match_meta.data (the match's details and its video list). An empty folder gets one sample match.
 * At start it writes its QR code (its Wi-Fi name and password, WIFI: form) as a PNG. Paths the
 * app sends are relative to the storage root, or start with {@link #STORAGE_ROOT}. Only loopback
 * is served.
 */
public class CameraServer {
    public static final int DEFAULT_PORT = 38888;
    /** Where the camera keeps its storage; the app names files as this root plus their path. */
    public static final String STORAGE_ROOT = "/mnt/sdcard";
    public static final String META = "match_meta.data";
    public static final String WIFI_FILE = "wifi.properties";
    public static final String QR_FILE = "wifi_qr.png";

    private final Gson gson = new Gson();
    private File root;
    private String ssid;
    private String password;
    private HttpServer server;

    /**
     * Serves folder on 127.0.0.1:port (0 takes a free one); creates the sample match in an empty
     * folder and writes the QR code picture.
     */
    public synchronized CameraServer start(File folder, int port) throws IOException {
        root = folder.getCanonicalFile();
        root.mkdirs();
        loadWifi();
        if (listMatches().isEmpty()) {
            createSampleMatch();
        }
        writeQrCode();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("serving " + root + " on http://127.0.0.1:" + getPort() + "/, Wi-Fi " + ssid + ", QR code " + getQrFile());
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public File getRoot() {
        return root;
    }

    public File getQrFile() {
        return new File(root, QR_FILE);
    }

    /**
     * The file a path names: relative to the storage root ("/match/a.mp4") or with STORAGE_ROOT
     * in front; null when it leaves the storage.
     */
    public File resolve(String path) throws IOException {
        if (path == null) {
            return null;
        }
        if (path.startsWith(STORAGE_ROOT + "/")) {
            path = path.substring(STORAGE_ROOT.length());
        }
        File file = new File(root, path).getCanonicalFile();
        if (!file.equals(root) && !file.getPath().startsWith(root.getPath() + File.separator)) {
            return null;
        }
        return file;
    }

    private void log(String line) {
        System.out.println("[camera] " + line);
    }

    // ---- Wi-Fi and QR code ----

    /** The camera's Wi-Fi name and password are made once and kept beside its storage. */
    private void loadWifi() throws IOException {
        File file = new File(root, WIFI_FILE);
        Properties wifi = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                wifi.load(in);
            }
        }
        SecureRandom random = new SecureRandom();
        if (wifi.getProperty("ssid") == null || wifi.getProperty("password") == null) {
            wifi.setProperty("ssid", String.format("CAM-%04X", random.nextInt(0x10000)));
            String letters = "abcdefghjkmnpqrstuvwxyz23456789";
            StringBuilder pw = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                pw.append(letters.charAt(random.nextInt(letters.length())));
            }
            wifi.setProperty("password", pw.toString());
            try (OutputStream out = new FileOutputStream(file)) {
                wifi.store(out, "camera Wi-Fi");
            }
        }
        ssid = wifi.getProperty("ssid");
        password = wifi.getProperty("password");
    }

    /** Escapes the characters the WIFI: form reserves. */
    static String escapeWifi(String text) {
        return text.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    private void writeQrCode() throws IOException {
        String text = "WIFI:S:" + escapeWifi(ssid) + ";T:WPA;P:" + escapeWifi(password) + ";;";
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ImageIO.write(image, "png", getQrFile());
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    // ---- matches ----

    /** Match folders (those holding match_meta.data), newest first. */
    private List<File> listMatches() {
        List<File> matches = new ArrayList<>();
        File[] dirs = root.listFiles(f -> f.isDirectory() && new File(f, META).isFile());
        if (dirs != null) {
            matches.addAll(Arrays.asList(dirs));
        }
        matches.sort((a, b) -> String.valueOf(readMeta(b).get("time")).compareTo(String.valueOf(readMeta(a).get("time"))));
        return matches;
    }

    private JsonObject readMeta(File match) {
        try {
            String text = new String(Files.readAllBytes(new File(match, META).toPath()), StandardCharsets.UTF_8);
            JsonObject meta = gson.fromJson(text, JsonObject.class);
            return meta != null ? meta : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One entry of video_list: the match's details and how many videos of each type it has. */
    private JsonObject matchEntry(File match) {
        JsonObject meta = readMeta(match);
        int[] counts = new int[5];
        JsonArray videos = meta.has("videos") ? meta.getAsJsonArray("videos") : new JsonArray();
        for (JsonElement v : videos) {
            int type = v.getAsJsonObject().get("type").getAsInt();
            if (type >= 0 && type < counts.length) {
                counts[type]++;
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("time", text(meta, "time"));
        entry.addProperty("path", "/" + match.getName());
        entry.addProperty("thumb", text(meta, "thumb"));
        entry.addProperty("competition_name", text(meta, "competition_name"));
        entry.addProperty("address", text(meta, "address"));
        entry.addProperty("full_video_number", String.valueOf(counts[0]));
        entry.addProperty("playback_number", String.valueOf(counts[1]));
        entry.addProperty("highlights_number", String.valueOf(counts[2]));
        entry.addProperty("home_goals", String.valueOf(counts[3]));
        entry.addProperty("away_goals", String.valueOf(counts[4]));
        return entry;
    }

    /** The entries of video_detail_list, with each file's size as it is on the storage. */
    private JsonArray detailEntries(File match) {
        JsonArray out = new JsonArray();
        JsonObject meta = readMeta(match);
        if (!meta.has("videos")) {
            return out;
        }
        String dir = "/" + match.getName() + "/";
        for (JsonElement e : meta.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("name", text(v, "name"));
            entry.addProperty("duration", v.has("duration") ? v.get("duration").getAsInt() : 0);
            entry.addProperty("thumb", dir + text(v, "thumb"));
            entry.addProperty("link", dir + text(v, "file"));
            entry.addProperty("size", new File(match, text(v, "file")).length());
            entry.addProperty("type", v.get("type").getAsInt());
            out.add(entry);
        }
        return out;
    }

    /**
     * A match recorded now: one video of each type 0-4 (full match, playback, highlight, home
     * goal, away goal), each a small MP4-style file with a PNG thumbnail, and the match's cover.
     */
    private void createSampleMatch() throws IOException {
        Date now = new Date();
        File match = new File(root, new SimpleDateFormat("yyyyMMdd_HHmmss").format(now));
        match.mkdirs();
        String[] names = {"全场录像", "全场回放", "精彩瞬间", "主队进球", "客队进球"};
        int[] durations = {5400, 600, 30, 20, 25};
        int[] colors = {0x2E7D32, 0x1565C0, 0xF16C2F, 0xC62828, 0x6A1B9A};
        JsonArray videos = new JsonArray();
        for (int type = 0; type < names.length; type++) {
            String base = "video_" + type;
            writeVideo(new File(match, base + ".mp4"), (type + 1) * 64 * 1024 + type * 1000);
            writeThumb(new File(match, base + ".png"), colors[type]);
            JsonObject v = new JsonObject();
            v.addProperty("name", names[type]);
            v.addProperty("duration", durations[type]);
            v.addProperty("file", base + ".mp4");
            v.addProperty("thumb", base + ".png");
            v.addProperty("type", type);
            videos.add(v);
        }
        writeThumb(new File(match, "cover.png"), 0x37474F);
        JsonObject meta = new JsonObject();
        meta.addProperty("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(now));
        meta.addProperty("competition_name", "示例比赛");
        meta.addProperty("address", "体育场");
        meta.addProperty("thumb", "cover.png");
        meta.add("videos", videos);
        Files.write(new File(match, META).toPath(), gson.toJson(meta).getBytes(StandardCharsets.UTF_8));
        log("created sample match " + match.getName());
    }

    /** An ftyp box and an mdat box filling the file to size bytes. */
    private static void writeVideo(File file, int size) throws IOException {
        // Unlike a camera's recordings, these files hold only an ftyp box and an mdat box of
        // filler bytes, with no moov box and no encoded frames, so they do not play as video.
        byte[] data = new byte[size];
        byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
        System.arraycopy(ftyp, 0, data, 0, ftyp.length);
        int mdat = size - ftyp.length;
        data[20] = (byte) (mdat >>> 24);
        data[21] = (byte) (mdat >>> 16);
        data[22] = (byte) (mdat >>> 8);
        data[23] = (byte) mdat;
        data[24] = 'm';
        data[25] = 'd';
        data[26] = 'a';
        data[27] = 't';
        for (int i = 28; i < size; i++) {
            data[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), data);
    }

    private static void writeThumb(File file, int rgb) throws IOException {
        // Each thumbnail is one flat colour, not a frame taken from the video as a camera's
        // preview would be.
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ImageIO.write(image, "png", file);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.equals("/file")) {
                File file = resolve(query(ex.getRequestURI().getRawQuery(), "p"));
                if (file == null || !file.isFile()) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (!method.equals("POST")) {
                send(ex, 405, "text/plain", new byte[0]);
                return;
            }
            JsonObject body = gson.fromJson(new String(read(ex), StandardCharsets.UTF_8), JsonObject.class);
            String p = body != null && body.has("p") && !body.get("p").isJsonNull() ? body.get("p").getAsString() : null;
            JsonObject answer = new JsonObject();
            switch (path) {
                case "/video_list": {
                    JsonArray videos = new JsonArray();
                    for (File match : listMatches()) {
                        videos.add(matchEntry(match));
                    }
                    answer.add("videos", videos);
                    break;
                }
                case "/video_detail_list": {
                    File match = resolve(p);
                    if (match == null || !new File(match, META).isFile()) {
                        send(ex, 404, "application/json", "{\"videos\":[]}".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    answer.add("videos", detailEntries(match));
                    break;
                }
                case "/list_files": {
                    File dir = resolve(p == null ? "/" : p);
                    if (dir == null || !dir.isDirectory()) {
                        send(ex, 404, "application/json", "{\"files\":[]}".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    JsonArray files = new JsonArray();
                    File[] list = dir.listFiles();
                    if (list != null) {
                        Arrays.sort(list);
                        for (File f : list) {
                            JsonObject entry = new JsonObject();
                            entry.addProperty("name", f.getName());
                            entry.addProperty("path", f.getPath().substring(root.getPath().length()).replace(File.separatorChar, '/'));
                            entry.addProperty("dir", f.isDirectory());
                            entry.addProperty("size", f.isDirectory() ? 0 : f.length());
                            files.add(entry);
                        }
                    }
                    answer.add("files", files);
                    break;
                }
                default:
                    send(ex, 404, "text/plain", new byte[0]);
                    return;
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static String query(String raw, String key) {
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * Serves args[0] (default: camera-storage in the working folder) on args[1] (default 38888),
     * with the sending side of the transfer on its port.
     */
    public static void main(String[] args) throws IOException {
        CameraServer camera = new CameraServer().start(new File(args.length > 0 ? args[0] : "camera-storage"),
                args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        new CameraTransferServer(camera).start(CameraTransferServer.DEFAULT_PORT);
    }
}
