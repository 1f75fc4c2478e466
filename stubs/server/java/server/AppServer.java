/*
 * Stand-in for the app's own server (the API in dao/ApiService), which cannot be had: a small HTTP
 * server with in-memory state, seeded from server-seed.json on the class path. It also stands in
 * for the WeChat OAuth sign-in endpoints the app calls (GET /sns/...), as WeChat cannot be had.
 * Every app call is POST <base>/<path>; answers carry "transactionStatus" {errorCode, replyText}.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves one synchronized handler on the loopback address. GET requests get generated images,
 * placeholder pages, uploaded avatars and the two OAuth calls. POST requests to the listed paths
 * are parsed and routed by post, which checks the sessionContext access token and its bound user
 * before it reads or changes the in-memory maps. A client must call app/appIdApply, then
 * app/tokenApply with an MD5 sign, then log in, before token- or login-guarded paths succeed.
 * Failures come back as transactionStatus error replies with HTTP 200, not as HTTP errors. The
 * test hooks read and change the same state under the same lock.
 */
public class AppServer {

    /** Paths answered without an access token. */
    private static final List<String> FREE = Arrays.asList("app/appIdApply", "app/tokenApply",
            "user/loginWithTicket", "user/queryMyInfo");
    /** Paths that need a token only. */
    private static final List<String> OPEN = Arrays.asList("system/queryMenu", "system/sendVerifyCode",
            "app/getCooperationApp", "app/appUpdate", "app/getGlobalParams", "user/login", "user/weChatLogin");
    /** Paths that need a token bound to a logged-in user. */
    private static final List<String> LOGIN = Arrays.asList("user/logout", "user/getMyInfo",
            "user/modifyMyInfo", "user/addContact", "user/deleteContact", "user/contactDetailQuery",
            "app/qryContact", "user/avatarUpload", "user/queryMyCredit", "user/myBill",
            "user/couponCodeRecharge", "user/getEasemobInfo", "flight/FlightQueryHistory",
            "flight/CleanFlightQuery", "order/orderInfo", "cash/pay", "cash/payStatusQuery");
    private static final long TOKEN_SECONDS = 7200;

    private static class Token {
        String userId;
        long expires;
        String appSecret;
        String sessionSecret;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String text) {
            super(text, null, false, false);
            this.code = code;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Map<String, String[]> apps = new HashMap<>(); // deviceId -> {appId, appSecret}
    private final Map<String, Token> tokens = new HashMap<>();
    private String newestToken;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone -> SMS code
    private final Map<String, String> coupons = new HashMap<>(); // code -> T coins, until redeemed
    private final Set<String> usedCoupons = new HashSet<>();
    private final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    private String lastOrderId;
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>(); // OAuth code -> openid
    private final Map<String, String> wxTokens = new HashMap<>(); // OAuth access_token -> openid
    private int nextUserId = 20001, nextContactId = 1001, nextOrder = 1;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = AppServer.class.getResourceAsStream("/server-seed.json")) {
            String text = new String(readAll(in), UTF_8).replace("${base}", base);
            seed = new JsonParser().parse(text).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy(); // seed kept for restoreSeed; gaps from "newUser"
            for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("newUser").entrySet()) {
                if (!u.has(d.getKey())) u.add(d.getKey(), d.getValue().deepCopy());
            }
            users.put(str(u, "userId"), u);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("coupons").entrySet()) {
            coupons.put(e.getKey(), e.getValue().getAsString());
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the given port (0 = a free one). */
    public static AppServer start(int port) {
        try {
            return new AppServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks

    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void expireTokens() {
        for (Token t : tokens.values()) t.expires = 0;
    }

    public synchronized void markPaid(String orderId) {
        JsonObject o = payOrders.get(orderId);
        o.addProperty("tranStatus", "1");
        JsonObject u = users.get(str(o, "userId"));
        double amount = o.get("tranAmt").getAsDouble();
        boolean repay = "repay".equals(str(o, "tranType"));
        if (repay) {
            JsonObject credit = u.getAsJsonObject("credit");
            credit.addProperty("needRepay", credit.get("needRepay").getAsDouble() - amount);
        }
        addBill(u, repay ? "03" : "02", repay ? "还款" : "充值", str(o, "tranChannel"), "微信支付", amount);
    }

    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    public synchronized void setVersionCode(int verCode) {
        seed.getAsJsonObject("version").addProperty("verCode", verCode);
    }

    /** Gives the user with this phone the seed's value of key ("history", "credit") again. */
    public synchronized void restoreSeed(String phone, String key) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (phone.equals(str(e.getAsJsonObject(), "mobile"))) find("mobile", phone).add(key, e.getAsJsonObject().get(key).deepCopy());
        }
    }

    /** Issues a one-time WeChat OAuth code that signs in as the given openid. */
    public synchronized String wxCode(String openId) {
        String code = hex(16);
        wxCodes.put(code, openId);
        return code;
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else if (!"POST".equals(ex.getRequestMethod())
                    || !(FREE.contains(path) || OPEN.contains(path) || LOGIN.contains(path))) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else {
                JsonObject res;
                try {
                    res = post(path, parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
                } catch (Fail f) {
                    res = status(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    res = status(-101, "请求参数错误: " + e);
                }
                json(ex, res);
            }
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        JsonObject q = form(ex.getRequestURI().getRawQuery());
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", png(name));
        } else if (path.startsWith("page/")) {
            send(ex, 200, "text/html;charset=UTF-8", ("<html><head><title>" + name + "</title></head><body><h1>"
                    + name + "</h1></body></html>").getBytes(UTF_8));
        } else if (path.startsWith("avatar/") && avatars.containsKey(name)) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type == null ? "application/octet-stream" : type, avatars.get(name));
        } else if (path.equals("sns/oauth2/access_token")) {
            json(ex, wxAccessToken(q));
        } else if (path.equals("sns/userinfo")) {
            json(ex, wxUserInfo(q));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", gson.toJson(o).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    /** JSON, form-urlencoded or multipart (its file part kept as an ISO-8859-1 string). */
    private JsonObject parse(String type, byte[] body) {
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            return form(new String(body, ISO_8859_1));
        }
        if (type == null || !type.startsWith("multipart/")) {
            return new JsonParser().parse(new String(body, UTF_8)).getAsJsonObject();
        }
        JsonObject req = new JsonObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!n.find()) continue;
            String data = part.substring(h + 4, part.length() - 2);
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (f.find()) {
                req.addProperty(n.group(1), data);
                req.addProperty(n.group(1) + "Name", f.group(1));
            } else if (n.group(1).equals("sessionContext")) {
                req.add("sessionContext", new JsonParser().parse(new String(data.getBytes(ISO_8859_1), UTF_8)));
            } else {
                req.addProperty(n.group(1), new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return req;
    }

    private static JsonObject form(String raw) {
        JsonObject o = new JsonObject();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                o.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return o;
    }

    // ---- the app's API

    private JsonObject post(String path, JsonObject req) {
        JsonObject r = ok();
        switch (path) {
            case "app/appIdApply": {
                String[] app = apps.computeIfAbsent(need(req, "deviceId"), d -> new String[]{hex(8), hex(16)});
                r.addProperty("appId", app[0]);
                r.addProperty("appSecret", app[1]);
                return r;
            }
            case "app/tokenApply":
                return tokenApply(req, r);
            case "user/loginWithTicket":
                return loginWithTicket(req);
            case "user/queryMyInfo":
                r.add("data", myInfo(user(need(req, "userId"))));
                return r;
        }
        JsonElement ctx = req.get("sessionContext");
        Token t = tokens.get(ctx != null && ctx.isJsonObject() ? str(ctx.getAsJsonObject(), "accessToken") : null);
        if (t == null || t.expires < System.currentTimeMillis()) throw new Fail(100008, "令牌无效");
        JsonObject u = t.userId == null ? null : users.get(t.userId);
        if (u == null && LOGIN.contains(path)) throw new Fail(-105, "登录信息已失效，请重新登录");
        switch (path) {
            case "system/queryMenu":
                r.add("menuArray", seed.get("menu"));
                return r;
            case "app/getCooperationApp":
                r.add("appArray", seed.get("apps"));
                return r;
            case "app/appUpdate":
                return merge(r, seed.getAsJsonObject("version"));
            case "app/getGlobalParams":
                return merge(r, seed.getAsJsonObject("globalParams"));
            case "system/sendVerifyCode": {
                String phone = need(req, "mobile");
                if (!phone.matches("1\\d{10}")) throw new Fail(-101, "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return r;
            }
            case "user/login": {
                String phone = need(req, "mobile");
                if (!need(req, "verifyCode").equals(codes.get(phone))) throw new Fail(-1, "验证码错误");
                codes.remove(phone);
                JsonObject known = find("mobile", phone);
                return login(t, known != null ? known
                        : newUser("01", phone, "用户" + phone.substring(phone.length() - 4), null), false);
            }
            case "user/weChatLogin": {
                String openId = need(req, "openId");
                JsonObject known = find("openId", openId);
                if (known == null) {
                    String nick = str(req, "nickname");
                    known = newUser("02", "", empty(nick) ? "微信用户" : nick, str(req, "avatar"));
                    known.addProperty("openId", openId);
                }
                return login(t, known, true);
            }
            case "user/logout":
                t.userId = null;
                return r;
            case "user/getMyInfo":
                return merge(r, myInfo(u));
            case "user/modifyMyInfo":
                for (String k : new String[]{"userName", "mobile", "certNo"}) {
                    if (!empty(str(req, k))) u.addProperty(k, str(req, k));
                }
                r.addProperty("contactId", "");
                return r;
            case "user/addContact":
                r.addProperty("contactId", addContact(u, req));
                return r;
            case "user/deleteContact": {
                JsonArray cs = u.getAsJsonArray("contacts");
                cs.remove(contact(u, need(req, "contactId")));
                r.addProperty("contactId", need(req, "contactId"));
                return r;
            }
            case "user/contactDetailQuery":
                return merge(r, contact(u, need(req, "contactId")));
            case "app/qryContact": {
                String type = str(req, "contactType"), flag = str(req, "friendFlag");
                JsonArray out = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("contacts")) {
                    JsonObject c = e.getAsJsonObject();
                    if ((empty(type) || type.equals(str(c, "contactType")))
                            && (empty(flag) || flag.equals(str(c, "friendFlag")))) out.add(c);
                }
                r.add("contacts", out);
                return r;
            }
            case "user/avatarUpload": {
                String file = need(req, "file"), fileName = str(req, "fileName");
                Matcher ext = Pattern.compile("\\.[A-Za-z0-9]+$").matcher(fileName == null ? "" : fileName);
                String name = str(u, "userId") + "-" + (avatars.size() + 1) + (ext.find() ? ext.group().toLowerCase() : ".png");
                avatars.put(name, file.getBytes(ISO_8859_1));
                u.addProperty("avatar", base + "avatar/" + name);
                r.addProperty("avatar", base + "avatar/" + name);
                return r;
            }
            case "user/queryMyCredit":
                return merge(r, u.getAsJsonObject("credit"));
            case "user/myBill":
                r.add("billList", u.get("bills"));
                return r;
            case "user/couponCodeRecharge": {
                String code = need(req, "couponCode");
                if (usedCoupons.contains(code)) throw new Fail(-1, "该券码已被使用");
                String cnt = coupons.remove(code);
                if (cnt == null) throw new Fail(-1, "券码无效");
                usedCoupons.add(code);
                addBill(u, "04", "券码充值", "coupon", "券码", Double.parseDouble(cnt));
                r.addProperty("tcoinCnt", cnt);
                return r;
            }
            case "user/getEasemobInfo": {
                JsonObject o = find("easemobId", need(req, "easemobId"));
                if (o == null) throw new Fail(-1, "用户不存在");
                r.addProperty("mobile", str(o, "mobile"));
                r.addProperty("nikename", str(o, "userName"));
                r.addProperty("avatar", str(o, "avatar"));
                return r;
            }
            case "flight/FlightQueryHistory": {
                int page = Integer.parseInt(need(req, "pageNo"));
                if (page < 1) throw new Fail(-101, "页码错误");
                JsonArray h = u.getAsJsonArray("history"), out = new JsonArray();
                for (int i = (page - 1) * 10; i < Math.min(h.size(), page * 10); i++) out.add(h.get(i));
                r.add("historyInfo", out);
                r.addProperty("hasMore", h.size() > page * 10 ? "1" : "0");
                return r;
            }
            case "flight/CleanFlightQuery":
                u.add("history", new JsonArray());
                return r;
            case "order/orderInfo": {
                String id = need(req, "orderId");
                for (JsonElement e : u.getAsJsonArray("orders")) {
                    if (id.equals(str(e.getAsJsonObject(), "orderId"))) return merge(r, e.getAsJsonObject());
                }
                throw new Fail(-1, "订单不存在");
            }
            case "cash/pay":
                return pay(u, t, req, r);
            case "cash/payStatusQuery": {
                JsonObject o = payOrders.get(need(req, "orderId"));
                if (o == null || !str(o, "userId").equals(str(u, "userId"))) throw new Fail(-1, "订单不存在");
                r.addProperty("tranStatus", str(o, "tranStatus"));
                return r;
            }
        }
        throw new IllegalStateException(path);
    }

    private JsonObject tokenApply(JsonObject req, JsonObject r) {
        String deviceId = need(req, "deviceId"), timestamp = need(req, "timestamp");
        String[] app = apps.get(deviceId);
        if (app == null || !app[0].equals(need(req, "appId"))) throw new Fail(-102, "应用未注册");
        if (!md5(deviceId + app[1] + timestamp).equalsIgnoreCase(need(req, "sign"))) throw new Fail(-102, "签名错误");
        Token t = new Token();
        t.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        t.appSecret = app[1];
        t.sessionSecret = hex(16);
        newestToken = hex(16);
        tokens.put(newestToken, t);
        r.addProperty("accessToken", newestToken);
        r.addProperty("sessionKey", hex(8));
        r.addProperty("sessionSecret", t.sessionSecret);
        r.addProperty("expireTime", TOKEN_SECONDS);
        return r;
    }

    /** Re-login by ticket binds the user to the newest token: the app applies for one right before. */
    private JsonObject loginWithTicket(JsonObject req) {
        String userId = need(req, "userId"), ticket = need(req, "ticket");
        JsonObject u = users.get(userId);
        if (u == null || !ticket.equals(str(u, "authenTicket"))
                || !md5(userId + ticket + need(req, "timestamp")).equalsIgnoreCase(need(req, "signature"))) {
            throw new Fail(-1, "登录已过期，请重新登录");
        }
        Token t = tokens.get(newestToken);
        if (t != null) t.userId = userId;
        u.addProperty("loginTime", now());
        return userJson(u);
    }

    private JsonObject login(Token t, JsonObject u, boolean wx) {
        u.addProperty("authenTicket", hex(16));
        u.addProperty("loginTime", now());
        u.addProperty("isWxLogin", wx);
        t.userId = str(u, "userId");
        return userJson(u);
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject r = ok();
        r.addProperty("authenUserId", str(u, "userId"));
        r.addProperty("phone", str(u, "mobile"));
        r.addProperty("displayName", str(u, "userName"));
        merge(r, copy(u, "avatar", "authenTicket", "loginTime", "easemobId", "isWxLogin"));
        return r;
    }

    private JsonObject newUser(String registerType, String mobile, String name, String avatar) {
        JsonObject u = seed.getAsJsonObject("newUser").deepCopy();
        String id = String.valueOf(nextUserId++);
        u.addProperty("userId", id);
        u.addProperty("mobile", mobile);
        u.addProperty("userName", name);
        u.addProperty("registerType", registerType);
        u.addProperty("easemobId", "u" + id);
        if (!empty(avatar)) u.addProperty("avatar", avatar);
        users.put(id, u);
        return u;
    }

    private JsonObject user(String userId) {
        JsonObject u = users.get(userId);
        if (u == null) throw new Fail(-1, "用户不存在");
        return u;
    }

    private JsonObject myInfo(JsonObject u) {
        JsonObject m = copy(u, "userId", "userName", "avatar", "mobile", "registerType", "certType", "certNo",
                "realnameStatus");
        m.add("flyCreditInfo", copy(u.getAsJsonObject("credit"), "creditLimit", "totalFlight", "totalMileage", "flylevel"));
        JsonArray passengers = new JsonArray(), secretaries = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("contacts")) {
            JsonObject c = e.getAsJsonObject(), i = copy(c, "certType", "certNo", "contactType", "mobile");
            i.addProperty("contactId", Integer.parseInt(str(c, "contactId")));
            i.addProperty("userName", str(c, "name"));
            if ("1".equals(str(c, "contactType"))) passengers.add(i);
            if ("2".equals(str(c, "contactType"))) secretaries.add(i);
        }
        m.add("passengerInfos", passengers);
        m.add("secretaryInfos", secretaries);
        return m;
    }

    /** Keeps the whole request object; a secretary (type "2") is added by mobile and filled in from that user. */
    private String addContact(JsonObject u, JsonObject req) {
        JsonObject c = req.deepCopy();
        c.remove("sessionContext");
        if ("2".equals(str(c, "contactType"))) {
            JsonObject o = find("mobile", need(c, "mobile"));
            if (o != null) {
                c.addProperty("othUserId", str(o, "userId"));
                c.addProperty("easemobId", str(o, "easemobId"));
                c.addProperty("avatar", str(o, "avatar"));
            }
            if (empty(str(c, "name"))) c.addProperty("name", o != null ? str(o, "userName") : str(c, "mobile"));
        }
        need(c, "name");
        String id = String.valueOf(nextContactId++);
        c.addProperty("contactId", id);
        c.addProperty("userId", str(u, "userId"));
        if (!c.has("friendFlag")) c.addProperty("friendFlag", "0");
        u.getAsJsonArray("contacts").add(c);
        return id;
    }

    private JsonObject contact(JsonObject u, String contactId) {
        for (JsonElement e : u.getAsJsonArray("contacts")) {
            if (contactId.equals(str(e.getAsJsonObject(), "contactId"))) return e.getAsJsonObject();
        }
        throw new Fail(-1, "联系人不存在");
    }

    /** The order's sign is what the app's WeiXinPayManager.makeSign checks before paying. */
    private JsonObject pay(JsonObject u, Token t, JsonObject req, JsonObject r) {
        double amount = Double.parseDouble(need(req, "tranAmt"));
        if (amount <= 0) throw new Fail(-101, "充值金额错误");
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        JsonObject o = copy(req, "referenceId", "tranAmt", "tranChannel", "tranType");
        o.addProperty("userId", str(u, "userId"));
        o.addProperty("tranStatus", "0");
        payOrders.put(id, o);
        lastOrderId = id;
        String nonce = hex(16), prepayId = "wx" + hex(14);
        long timestamp = System.currentTimeMillis() / 1000;
        r.addProperty("orderDesc", String.format("账户充值 %.2f元", amount));
        r.addProperty("orderId", id);
        r.addProperty("sign", md5(t.appSecret + String.format("%.2f", amount) + "wechat" + id + prepayId
                + timestamp + nonce + t.sessionSecret));
        r.addProperty("nonestr", nonce);
        r.addProperty("prepayId", prepayId);
        r.addProperty("timestamp", timestamp);
        r.addProperty("tranAmt", amount);
        r.addProperty("supportTcoin", "1");
        return r;
    }

    private void addBill(JsonObject u, String type, String typeDesc, String channel, String channelDesc, double amount) {
        JsonObject b = new JsonObject();
        b.addProperty("tranType", type);
        b.addProperty("tranTypeDesc", typeDesc);
        b.addProperty("tranChannelDesc", channelDesc);
        b.addProperty("tranAmt", amount);
        b.addProperty("tranDatetime", now());
        b.addProperty("tranChannel", channel);
        JsonArray bills = new JsonArray();
        bills.add(b);
        bills.addAll(u.getAsJsonArray("bills"));
        u.add("bills", bills);
    }

    // ---- WeChat OAuth stand-in

    private JsonObject wxAccessToken(JsonObject q) {
        // Only the code parameter is read, and appid, secret and grant_type are ignored, unlike
        // WeChat, which checks them. Codes here are single-use as there, but they never lapse
        // after a few minutes as WeChat's do.
        String openId = wxCodes.remove(String.valueOf(str(q, "code")));
        if (openId == null) return wxError(40029, "invalid code");
        String token = hex(16);
        // Tokens stored here never expire despite the expires_in sent back, unlike WeChat's, which
        // stop working after that many seconds.
        wxTokens.put(token, openId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", TOKEN_SECONDS);
        // The refresh token is not stored, and no refresh path exists (it gets 404), unlike
        // WeChat, where it renews the access token.
        o.addProperty("refresh_token", hex(16));
        o.addProperty("openid", openId);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "un" + openId);
        return o;
    }

    private JsonObject wxUserInfo(JsonObject q) {
        String openId = wxTokens.get(String.valueOf(str(q, "access_token")));
        if (openId == null || !openId.equals(str(q, "openid"))) return wxError(40001, "invalid credential");
        // Every openid gets the same fixed sex, language, city, province and country, and a
        // nickname built from its last four characters, unlike WeChat, which returns that user's
        // own profile.
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", "微信用户" + openId.substring(Math.max(0, openId.length() - 4)));
        o.addProperty("sex", 1);
        o.addProperty("language", "zh_CN");
        o.addProperty("city", "深圳");
        o.addProperty("province", "广东");
        o.addProperty("country", "中国");
        // The head image points to this server's generated solid square, not to an image hosted by
        // WeChat.
        o.addProperty("headimgurl", base + "img/wx-" + openId + ".png");
        o.addProperty("unionid", "un" + openId);
        return o;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    // ---- small helpers

    private static JsonObject status(int code, String text) {
        JsonObject s = new JsonObject(), r = new JsonObject();
        s.addProperty("errorCode", code);
        s.addProperty("replyText", text);
        r.add("transactionStatus", s);
        return r;
    }

    private static JsonObject ok() {
        return status(0, "成功");
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private JsonObject find(String key, String value) {
        for (JsonObject u : users.values()) if (value.equals(str(u, key))) return u;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (empty(v)) throw new Fail(-101, "缺少参数: " + key);
        return v;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String hex(int bytes) {
        return String.format("%0" + bytes * 2 + "x", new BigInteger(bytes * 8, random));
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A small solid square whose colour follows the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, name.hashCode() & 0x7f7f7f | 0x404040);
        img.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
