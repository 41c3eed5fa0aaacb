// Stand-in for the app's three back ends, served from one root with in-memory state:
// the config server (/api/app/func/list, AppApi), the account and goods server (/api/v1/..., UserApi
// and GoodsApi, with the SMS gateway: sent codes are logged and kept for codeFor) and the video
// server (/getVideos, /getVideoUrl, VideoService; /media/<vid>.mp4 is a placeholder file).
// Data files: /standin/app_config.json, /standin/goods.json, /standin/videos.json on the class path.
package com.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every request from one handler on the loopback address: query and form-encoded body
 * parameters are merged into one map, with the body winning on a shared name. Media paths are
 * answered outside the lock, while every other call has its raw query string recorded and is
 * routed under the instance lock, so the account, token, code and order state is touched by one
 * request at a time. Unknown calls get a 404 and any RuntimeException a 500, both as {code, msg}
 * JSON. Sign-up and sign-in hand out a random hex token bound to a user id, which later calls read
 * from the token header, and a verification code matches by numeric value and is dropped once
 * used. start(0) binds a free port, and reset clears the in-memory state and restarts user ids at
 * 10001 but keeps the loaded data files.
 */
public class StubServer {
    private static final byte[] MEDIA = "placeholder video".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject config = load("/standin/app_config.json");
    private final JsonArray goods = load("/standin/goods.json").getAsJsonArray("goods");
    private final JsonObject videos = load("/standin/videos.json");

    private final Map<Integer, Account> accounts = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<String> queries = new ArrayList<>();
    private int nextUserId;

    private static class Account {
        int userId;
        String userName, nickName, phone, password, desc = "", headUrl = "";
        int gender;
        boolean phoneActive;
    }

    private StubServer(int port) throws IOException {
        config.remove("_");
        videos.remove("_");
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        codes.clear();
        orders.clear();
        queries.clear();
        nextUserId = 10001;
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, Object> lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The raw query strings of the requests so far, to see what went into URLs. */
    public synchronized List<String> queries() {
        return new ArrayList<>(queries);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer on http://127.0.0.1:" + server.port() + "/");
    }

    private static JsonObject load(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("missing data file " + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/media/")) {
                String vid = path.substring(7).replaceFirst("\\.mp4$", "");
                if (videoIndex(vid) > 0) send(ex, 200, "video/mp4", MEDIA);
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply;
            synchronized (this) {
                if (ex.getRequestURI().getRawQuery() != null) queries.add(ex.getRequestURI().getRawQuery());
                reply = route(ex.getRequestMethod(), path, p, ex.getRequestHeaders().getFirst("token"),
                        ex.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) {
                send(ex, 404, "application/json", gson.toJson(result(404, "no such call: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", gson.toJson(result(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> p, String token, String host) {
        switch (method + " " + path) {
            case "GET /api/app/func/list": return appFuncs(p.get("app_id"));
            case "GET /getVideos": return videoList(p.get("pid"));
            case "GET /getVideoUrl": return videoUrl(p.get("vid"), host);
            case "POST /api/v1/users/signUp": return signUp(p);
            case "POST /api/v1/users/signIn": return signIn(p);
            case "POST /api/v1/sendCode": return sendCode(p.get("phone"));
            case "PATCH /api/v1/users/resetPassword": return resetPassword(p);
            case "POST /api/v1/users/accountExists": return data(200, "", byPhone(p.get("account")) != null);
            case "PATCH /api/v1/users/editPhone": return editPhone(token, p, false, "修改成功");
            case "POST /api/v1/users/editVerifiedPhone": return editPhone(token, p, true, "修改成功");
            case "PATCH /api/v1/users/activePhone": return editPhone(token, p, true, "激活成功");
            case "PATCH /api/v1/users/editPassword": return editPassword(token, p);
            case "PATCH /api/v1/users/editUserInfo": return editUserInfo(token, p);
            case "GET /api/v1/users/getUserInfo": return getUserInfo(token);
            case "GET /api/v1/goods": return goodsList(p.get("channel"));
            case "POST /api/v1/pay/preOrder": return preOrder(token, p);
        }
        if (method.equals("DELETE") && path.matches("/api/v1/users/[^/]+")) {
            return remove(token, path.substring("/api/v1/users/".length()), p);
        }
        return null;
    }

    // ---- replies in the entities' shapes: {code, msg} and {code, msg, data}

    private static Map<String, Object> result(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> data(int code, String msg, Object data) {
        Map<String, Object> m = result(code, msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("vip_type", 0);
        vip.put("status", 0);
        vip.put("days", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", a.userId);
        m.put("user_name", a.userName);
        m.put("nick_name", a.nickName);
        m.put("phone", a.phone);
        m.put("phone_active", a.phoneActive);
        m.put("vip_info", vip);
        m.put("desc", a.desc);
        m.put("head_url", a.headUrl);
        m.put("gender", a.gender);
        return m;
    }

    // ---- config

    private Object appFuncs(String appId) {
        List<Map<String, String>> list = new ArrayList<>();
        JsonElement entries = appId == null ? null : config.get(appId);
        if (entries != null && entries.isJsonArray()) {
            for (JsonElement e : entries.getAsJsonArray()) {
                JsonElement v = e.getAsJsonObject().get("app_func_val");
                Map<String, String> m = new LinkedHashMap<>();
                m.put("app_func_key", e.getAsJsonObject().get("app_func_key").getAsString());
                m.put("app_func_val", v.isJsonPrimitive() ? v.getAsString() : v.toString());
                list.add(m);
            }
        }
        return data(200, "", list);
    }

    // ---- accounts

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private Account byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    private String newToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        tokens.put(s.toString(), a.userId);
        return s.toString();
    }

    // The code last sent to that phone; a used code is gone.
    private boolean takeCode(String phone, String code) {
        String sent = codes.get(phone);
        try {
            if (sent == null || code == null || Integer.parseInt(code.trim()) != Integer.parseInt(sent)) return false;
        } catch (NumberFormatException e) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private Object signedIn(Account a, String msg) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", newToken(a));
        d.put("userInfo", userInfo(a));
        return data(200, msg, d);
    }

    private Object signUp(Map<String, String> p) {
        String phone = p.getOrDefault("phone", ""), password = p.getOrDefault("password", "");
        if (blank(phone) || blank(password)) return result(400, "手机号和密码不能为空");
        if (byPhone(phone) != null) return result(409, "该手机号已注册");
        if (p.containsKey("code")) {
            if (!takeCode(phone, p.get("code"))) return result(403, "验证码错误");
        } else {
            if (!phone.equals(p.get("confirm_phone"))) return result(400, "两次输入的手机号不一致");
            if (!password.equals(p.get("confirm_password"))) return result(400, "两次输入的密码不一致");
        }
        Account a = new Account();
        a.userId = nextUserId++;
        a.phone = phone;
        a.password = password;
        a.userName = blank(p.get("user_name")) ? phone : p.get("user_name");
        a.nickName = a.userName;
        accounts.put(a.userId, a);
        return signedIn(a, "注册成功");
    }

    private Object signIn(Map<String, String> p) {
        Account a = byPhone(p.getOrDefault("account", ""));
        if (a == null) return result(404, "账号不存在");
        if (p.containsKey("code")) {
            if (!takeCode(a.phone, p.get("code"))) return result(403, "验证码错误");
        } else if (!a.password.equals(p.get("password"))) {
            return result(403, "密码错误");
        }
        return signedIn(a, "登录成功");
    }

    private Object sendCode(String phone) {
        if (blank(phone)) return result(400, "手机号不能为空");
        int digits = 4 + random.nextInt(3);
        int low = (int) Math.pow(10, digits - 1);
        String code = String.valueOf(low + random.nextInt(9 * low));
        codes.put(phone, code);
        System.out.println("[StubServer SMS] code " + code + " to " + phone);
        return result(200, "发送成功");
    }

    private Object resetPassword(Map<String, String> p) {
        Account a = byPhone(p.getOrDefault("phone", ""));
        if (a == null) return result(404, "账号不存在");
        if (blank(p.get("password"))) return result(400, "密码不能为空");
        if (!takeCode(a.phone, p.get("code"))) return result(403, "验证码错误");
        a.password = p.get("password");
        return result(200, "密码重置成功");
    }

    private Object editPhone(String token, Map<String, String> p, boolean verified, String done) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        String phone = p.getOrDefault("phone", "");
        Account other = byPhone(phone);
        if (other != null && other != a) return result(409, "该手机号已被使用");
        if (!takeCode(phone, p.get("code"))) return result(403, "验证码错误");
        a.phone = phone;
        a.phoneActive = verified;
        return result(200, done);
    }

    private Object editPassword(String token, Map<String, String> p) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        if (blank(p.get("password"))) return result(400, "密码不能为空");
        if (!takeCode(a.phone, p.get("code"))) return result(403, "验证码错误");
        a.password = p.get("password");
        return result(200, "修改成功");
    }

    private Object editUserInfo(String token, Map<String, String> p) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        a.nickName = p.getOrDefault("nick_name", a.nickName);
        a.desc = p.getOrDefault("desc", a.desc);
        a.headUrl = p.getOrDefault("head_url", a.headUrl);
        try {
            a.gender = Integer.parseInt(p.getOrDefault("gender", String.valueOf(a.gender)));
        } catch (NumberFormatException e) {
            return result(400, "性别有误");
        }
        return data(200, "修改成功", userInfo(a));
    }

    private Object getUserInfo(String token) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        return data(200, "", userInfo(a));
    }

    private Object remove(String token, String userId, Map<String, String> p) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        if (!String.valueOf(a.userId).equals(userId)) return result(403, "无权注销该账号");
        if (!a.phone.equals(p.get("phone"))) return result(403, "手机号不符");
        if (!a.password.equals(p.get("password"))) return result(403, "密码错误");
        if (!takeCode(a.phone, p.get("code"))) return result(403, "验证码错误");
        accounts.remove(a.userId);
        tokens.values().removeIf(id -> id == a.userId);
        return result(200, "账号已注销");
    }

    // ---- goods and orders (an order stays unpaid: payment is the payment app's business)

    private Object goodsList(String channel) {
        return data(200, "", "1".equals(channel) ? goods : new JsonArray());
    }

    private Object preOrder(String token, Map<String, String> p) {
        Account a = byToken(token);
        if (a == null) return result(401, "登录已失效");
        JsonObject g = null;
        for (JsonElement e : goods) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(p.get("goods_id"))) g = e.getAsJsonObject();
        }
        if (g == null) return result(404, "商品不存在");
        String channel = p.get("channel");
        if (!"1".equals(channel) && !"2".equals(channel)) return result(400, "不支持的支付方式");
        String orderNo = "SO" + System.currentTimeMillis() + (1000 + random.nextInt(9000));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", orderNo);
        order.put("user_id", a.userId);
        order.put("goods_id", g.get("goods_id").getAsInt());
        order.put("channel", channel);
        order.put("amount", g.get("amount").getAsString());
        order.put("state", "unpaid");
        orders.add(order);
        String sign = Integer.toHexString((orderNo + a.userId).hashCode());
        if (channel.equals("1")) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-standin");
            wx.put("partnerid", "1900000001");
            wx.put("prepayid", "wx" + orderNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(random.nextLong()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", sign);
            return data(200, "", gson.toJson(wx));
        }
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", orderNo);
        biz.put("total_amount", order.get("amount"));
        biz.put("subject", g.get("name").getAsString());
        return data(200, "", "app_id=alipay-standin&method=alipay.trade.app.pay&biz_content="
                + gson.toJson(biz) + "&sign=" + sign);
    }

    // ---- videos: catalogue pid -> [title, count]; video n of a course is <pid>_<n>

    private Object videoList(String pid) {
        JsonElement c = pid == null ? null : videos.get(pid);
        if (c == null) return data(404, "课程不存在", new ArrayList<>());
        String title = c.getAsJsonArray().get(0).getAsString();
        int count = c.getAsJsonArray().get(1).getAsInt();
        List<Map<String, String>> list = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            Map<String, String> v = new LinkedHashMap<>();
            v.put("title", title);
            v.put("desc", title + " 第" + n + "节");
            v.put("vid", pid + "_" + n);
            list.add(v);
        }
        return data(200, "", list);
    }

    // n when vid names video n of a catalogued course, else 0
    private int videoIndex(String vid) {
        int i = vid == null ? -1 : vid.lastIndexOf('_');
        if (i < 0) return 0;
        JsonElement c = videos.get(vid.substring(0, i));
        if (c == null) return 0;
        try {
            int n = Integer.parseInt(vid.substring(i + 1));
            return n >= 1 && n <= c.getAsJsonArray().get(1).getAsInt() ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object videoUrl(String vid, String host) {
        if (videoIndex(vid) == 0) return data(404, "视频不存在", "");
        if (host == null) host = "127.0.0.1:" + port();
        return data(200, "", "http://" + host + "/media/" + vid + ".mp4");
    }
}
