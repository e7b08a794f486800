/*
 * Accounts, sign-in tokens, pending codes, daily send counts and uploaded avatars live only in the
 * maps of one running instance, so stopping the process forgets every user, where a real account
 * service keeps its accounts across restarts.
 */
package stubs.account;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the account server behind com.bj.rwkc.net.ApiLoginService (paths kuaichuan-api/...),
 * which can't be had here. It keeps users by phone number in memory and answers the envelope
 * {code, msg, data}, code 200 on success. The SMS gateway is a plain stand-in: sendSmsCode writes
 * the code to this server's log (and {@link #sentCode} hands it out). Only loopback is served.
 */
public class AccountServer {
    public static final int DEFAULT_PORT = 18080;
    static final String API = "/kuaichuan-api/";
    /** Sends a phone may have a day, as the login screen counts them. */
    static final int MAX_SENDS_A_DAY = 10;

    static class User {
        String phone;
        String nickName;
        String avatar = "";
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** key: kind + ":" + phone */
    private final Map<String, String> codes = new HashMap<>();
    /** key: phone + ":" + day */
    private final Map<String, Integer> sends = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private HttpServer server;

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public synchronized AccountServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        log("listening on http://127.0.0.1:" + getPort() + "/");
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The code last "sent" to this phone for this kind (LOGIN, UPDATE_PHONE), as the log shows it. */
    public synchronized String sentCode(String phone, String kind) {
        return codes.get(kind + ":" + phone);
    }

    private void log(String line) {
        System.out.println("[account-server] " + line);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API + "avatar/") && ex.getRequestMethod().equals("GET")) {
                byte[] img;
                synchronized (this) {
                    img = images.get(path.substring((API + "avatar/").length()));
                }
                send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
            } else if (path.startsWith(API + "page/")) {
                page(ex, path.substring((API + "page/").length()));
            } else {
                Object[] answer;
                synchronized (this) {
                    answer = api(ex, ex.getRequestMethod() + " " + path.substring(Math.min(path.length(), API.length())));
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", answer[0]);
                body.put("msg", answer[1]);
                body.put("data", answer.length > 2 ? answer[2] : null);
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Answers {code, msg[, data]}. */
    private Object[] api(HttpExchange ex, String call) throws IOException {
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        switch (call) {
            case "POST hm/device/sendSmsCode": {
                JsonObject body = gson.fromJson(new String(read(ex), StandardCharsets.UTF_8), JsonObject.class);
                String phone = body != null && body.has("mobile") ? body.get("mobile").getAsString() : "";
                String kind = body != null && body.has("smsType") ? body.get("smsType").getAsString() : "";
                if (!phone.matches("1\\d{10}")) return new Object[]{400, "手机号码格式错误"};
                if (!kind.equals("LOGIN") && !kind.equals("UPDATE_PHONE")) return new Object[]{400, "短信类型错误"};
                String day = phone + ":" + LocalDate.now();
                int count = sends.getOrDefault(day, 0);
                if (count >= MAX_SENDS_A_DAY) return new Object[]{429, "每天最多发送10次验证码"};
                sends.put(day, count + 1);
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(kind + ":" + phone, code);
                log("SMS to " + phone + " (" + kind + "): code " + code);
                return new Object[]{200, "发送成功"};
            }
            case "GET app/user/mobileLogin": {
                String phone = query.getOrDefault("mobile", "");
                if (!takeCode("LOGIN", phone, query.get("code"))) return new Object[]{400, "验证码错误"};
                User user = users.get(phone);
                if (user == null) {
                    user = new User();
                    user.phone = phone;
                    user.nickName = "用户" + phone.substring(phone.length() - 4);
                    users.put(phone, user);
                    log("new user " + phone);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                return new Object[]{200, "登录成功", tokenData(token)};
            }
            default:
                break;
        }
        // every other call acts on the signed-in user
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        User user = tokens.get(token);
        if (user == null) return new Object[]{401, "登录已失效，请重新登录"};
        if (users.get(user.phone) != user) return new Object[]{404, "用户不存在"};
        switch (call) {
            case "GET app/user/checkUserLoginStatus":
                return new Object[]{200, "已登录", tokenData(token)};
            case "GET app/user/userInfo": {
                Map<String, String> info = new LinkedHashMap<>();
                info.put("nickName", user.nickName);
                info.put("phone", user.phone);
                info.put("avatar", user.avatar);
                return new Object[]{200, "成功", info};
            }
            case "PUT app/user": {
                String nickName = query.getOrDefault("nickName", "").trim();
                if (nickName.isEmpty()) return new Object[]{400, "昵称不能为空"};
                user.nickName = nickName;
                return new Object[]{200, "修改成功"};
            }
            case "PUT system/user/profile/updatePhone": {
                String phone = query.getOrDefault("phone", "");
                if (!takeCode("UPDATE_PHONE", phone, query.get("code"))) return new Object[]{400, "验证码错误"};
                if (users.containsKey(phone)) return new Object[]{400, "该手机号已被绑定"};
                users.remove(user.phone);
                user.phone = phone;
                users.put(phone, user);
                return new Object[]{200, "修改成功"};
            }
            case "DELETE app/user":
                users.remove(user.phone);
                tokens.values().removeIf(u -> u == user);
                log("user " + user.phone + " cancelled");
                return new Object[]{200, "注销成功"};
            case "POST system/user/profile/avatar": {
                byte[] img = filePart(ex);
                if (img == null || img.length == 0) return new Object[]{400, "请上传图片"};
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                images.put(name, img);
                String host = ex.getRequestHeaders().getFirst("Host");
                user.avatar = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + API + "avatar/" + name;
                Map<String, String> data = new LinkedHashMap<>();
                data.put("imgUrl", user.avatar);
                return new Object[]{200, "上传成功", data};
            }
            default:
                return new Object[]{404, "接口不存在: " + call};
        }
    }

    /** A code is good once: the right one is used up, a wrong one leaves it in place. */
    private boolean takeCode(String kind, String phone, String code) {
        String key = kind + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private static Map<String, String> tokenData(String token) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private void page(HttpExchange ex, String name) throws IOException {
        String title = name.equals("user_agreement.html") ? "用户协议" : name.equals("privacy_policy.html") ? "隐私政策" : null;
        if (title == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + title + "（账号服务替身）</p></body></html>";
        send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = type.substring(at + 9).replace("\"", "");
        byte[] body = read(ex);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
            if (next < 0) return null;
            if (head.contains("name=\"file\"")) {
                byte[] part = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, part, 0, part.length);
                return part;
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new AccountServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
