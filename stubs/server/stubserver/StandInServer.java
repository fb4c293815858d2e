package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the servers the app talks to; it is not part of the app. It answers, from memory:
 * the channel SDK backend ({@code /v1/default/<Name>}, {@code /doc/protocol.html}), the aggregation
 * backend ({@code /v1/Juhe/Login}, {@code /v1/Juhe/OrderThird}), the app's config endpoint
 * ({@code /config}) and WeChat's sign-in server ({@code GET /sns/oauth2/access_token}, answered as
 * WeChat answers). Other requests are form posts of appid, str (Base64 JSON of the params) and sign
 * (MD5 of appkey + "k=v&..." in key order + appkey), checked against src/main/assets/config.properties.
 * Answers are {"code":..,"message":..,"data":{..}} computed from the request.
 */
public final class StandInServer {
    private static StandInServer instance;

    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private final String channelId;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>(); // by openid
    private final Map<String, String> tokens = new HashMap<>();    // token -> openid
    private final Map<String, String> codes = new HashMap<>();     // phone -> last code sent
    private int guests;
    private int orders;

    private static final class Account {
        String openid, username, password, phone;
        boolean guest, verified;
    }

    private static final class Reply extends RuntimeException {
        final int code;
        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StandInServer(int port) throws Exception {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config.properties")) {
            config.load(in);
        }
        appId = config.getProperty("axe_appid");
        appKey = config.getProperty("axe_appkey");
        channelId = config.getProperty("channelid");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lanlaria.host", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        return instance;
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        String body;
        if (path.equals("/doc/protocol.html")) {
            type = "text/html; charset=utf-8";
            body = "<html><body><h3>用户协议</h3><p>请遵守游戏规则，文明游戏。</p></body></html>";
        } else if (path.equals("/config")) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", appId);
            data.put("channelid", channelId);
            data.put("version", "1.0");
            body = answer(0, "", data);
        } else if (path.equals("/sns/oauth2/access_token")) {
            body = new JSONObject(wxToken(parseForm(String.valueOf(exchange.getRequestURI().getRawQuery())))).toString();
        } else {
            try {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = answer(0, "", route(path, checked(form)));
            } catch (Reply r) {
                body = answer(r.code, r.getMessage(), new HashMap<>());
            } catch (RuntimeException e) {
                body = answer(10001, "请求参数异常", new HashMap<>());
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Decodes str and checks appid and sign; gives the params in key order.
    private Map<String, String> checked(Map<String, String> form) {
        if (form.get("str") == null || form.get("sign") == null) throw new Reply(10001, "请求参数异常");
        if (!appId.equals(form.get("appid"))) throw new Reply(40001, "未找到该游戏");
        Map<String, String> p;
        try {
            p = parseJson(new String(Base64.getMimeDecoder().decode(form.get("str")), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Reply(10001, "请求参数异常");
        }
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
        }
        if (!md5(appKey + s + appKey).equals(form.get("sign"))) throw new Reply(10002, "签名验证失败");
        return p;
    }

    private Map<String, Object> route(String path, Map<String, String> p) {
        Map<String, Object> data = new LinkedHashMap<>();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Account a;
        switch (path.startsWith("/v1/Juhe/") ? "Juhe" + name : path.startsWith("/v1/default/") ? name : "") {
            case "register":
                if (byUsername(p.get("username")) != null) throw new Reply(20003, "该账号已存在");
                a = newAccount(p.get("username"), p.get("userpwd"));
                return login(a, data);
            case "LoginUserName":
                a = byUsername(p.get("username"));
                if (a == null) throw new Reply(20004, "账号未注册");
                if (!a.password.equals(p.get("userpwd"))) throw new Reply(20005, "用户密码错误");
                return login(a, data);
            case "LoginGuest":
                a = newAccount("yk" + (100000 + ++guests), Integer.toString(10000000 + random.nextInt(90000000)));
                a.guest = true;
                data.put("username", a.username);
                data.put("password", a.password);
                return login(a, data);
            case "LoginPhone":
                checkCode(p.get("phone"), p.get("code"));
                a = byPhone(p.get("phone"));
                if (a == null) {
                    a = newAccount(p.get("phone"), "");
                    a.phone = p.get("phone");
                }
                return login(a, data);
            case "LoginThird":
                String username = ("2".equals(p.get("type")) ? "qq_" : "wx_") + md5(p.get("openid_third")).substring(0, 10);
                a = byUsername(username);
                return login(a != null ? a : newAccount(username, ""), data);
            case "SendCode":
                phone(p.get("phone"));
                if ("2".equals(p.get("type")) && byPhone(p.get("phone")) == null) throw new Reply(20009, "该手机号未注册");
                if ("3".equals(p.get("type")) && byPhone(p.get("phone")) != null) throw new Reply(30002, "该手机号已注册或已绑定");
                codes.put(p.get("phone"), Integer.toString(100000 + random.nextInt(900000)));
                return data;
            case "ForgetPwd":
                phone(p.get("phone"));
                a = byPhone(p.get("phone"));
                if (a == null) throw new Reply(20009, "该手机号未注册");
                checkCode(p.get("phone"), p.get("code"));
                data.put("openid", a.openid);
                return data;
            case "ChangePwd":
                a = accounts.get(p.get("openid"));
                if (a == null) throw new Reply(20004, "账号未注册");
                if (p.get("newpwd") == null) throw new Reply(10001, "请求参数异常");
                a.password = p.get("newpwd");
                return data;
            case "CheckToken":
                if (p.get("openid") == null || !p.get("openid").equals(tokens.get(p.get("token")))) throw new Reply(10003, "登录状态失效");
                data.put("is_login", true);
                return data;
            case "Personal":
                a = issued(p.get("openid"));
                data.put("username", a.username);
                data.put("phone", a.phone == null ? "" : a.phone);
                data.put("isguest", a.guest ? 1 : 0);
                return data;
            case "CheckCertification":
                data.put("Verified", issued(p.get("openid")).verified);
                return data;
            case "Certification":
                a = issued(p.get("openid"));
                if (p.get("name") == null || p.get("name").isEmpty()) throw new Reply(10001, "请求参数异常");
                if (p.get("idcard") == null || !p.get("idcard").matches("\\d{17}[\\dXx]")) throw new Reply(30001, "身份证号码不合法");
                a.verified = true;
                data.put("Verified", true);
                return data;
            case "BindPhone":
                a = issued(p.get("openid"));
                checkCode(p.get("phone"), p.get("code"));
                if (byPhone(p.get("phone")) != null) throw new Reply(30002, "该手机号已注册或已绑定");
                a.phone = p.get("phone");
                data.put("phone", a.phone);
                return data;
            case "BindAccount":
                a = issued(p.get("openid"));
                if (!a.guest) throw new Reply(20011, "您已经绑定过账号");
                if (byUsername(p.get("username")) != null) throw new Reply(20003, "该账号已存在");
                if (p.get("username") == null || p.get("userpwd") == null) throw new Reply(10001, "请求参数异常");
                a.username = p.get("username");
                a.password = p.get("userpwd");
                a.guest = false;
                data.put("username", a.username);
                return data;
            case "WxPay":
                String order = orderSn(p);
                data.put("orderSn", order);
                data.put("appid", "wx" + md5(appId).substring(0, 16));
                data.put("partnerid", "1" + appId);
                data.put("prepayid", "wx" + order);
                data.put("package", "Sign=WXPay");
                data.put("noncestr", md5(order + random.nextInt()).substring(0, 16));
                data.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
                data.put("sign", md5(new TreeMap<>(data).toString()).toUpperCase());
                return data;
            case "OrderAliPay":
                order = orderSn(p);
                data.put("orderSn", order);
                data.put("alipay", "out_trade_no=" + order + "&total_amount=" + p.get("money") + "&subject=" + p.get("productName"));
                return data;
            case "JuheLogin":
                // ext carries the channel login: a JSON object with openid and token, or the openid itself.
                Map<String, String> ext;
                try {
                    ext = parseJson(p.get("ext"));
                } catch (RuntimeException e) {
                    ext = new HashMap<>();
                    ext.put("openid", p.get("ext"));
                }
                if (ext.get("openid") == null || ext.get("openid").isEmpty()) throw new Reply(10001, "请求参数异常");
                a = issued(ext.get("openid"));
                data.put("userId", a.openid);
                data.put("open_id", a.openid);
                data.put("userName", a.username);
                data.put("token", ext.getOrDefault("token", ""));
                data.put("channelId", p.get("channelId"));
                return data;
            case "JuheOrderThird":
                data.put("orderSn", orderSn(p));
                return data;
            default:
                throw new Reply(10001, "请求参数异常");
        }
    }

    // WeChat's sign-in server: trades an auth code for an openid; the same code gives the same openid.
    private Map<String, Object> wxToken(Map<String, String> q) {
        Map<String, Object> token = new LinkedHashMap<>();
        String code = q.get("code");
        if (code == null || code.isEmpty()) {
            token.put("errcode", 40029);
            token.put("errmsg", "invalid code");
            return token;
        }
        // Any non-empty code is accepted and can be used again, and secret and grant_type are
        // never read. WeChat's server rejects a code that was already used and requires both
        // secret and grant_type.
        token.put("access_token", md5(code + random.nextLong()));
        token.put("expires_in", 7200);
        token.put("refresh_token", md5(code + random.nextLong()));
        token.put("openid", "o" + md5(q.get("appid") + ":" + code).substring(0, 27));
        token.put("scope", "snsapi_userinfo");
        return token;
    }

    private Map<String, Object> login(Account a, Map<String, Object> data) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.openid);
        data.put("openid", a.openid);
        data.put("token", token);
        data.putIfAbsent("username", a.username);
        return data;
    }

    private Account newAccount(String username, String password) {
        if (username == null || username.isEmpty() || password == null) throw new Reply(10001, "请求参数异常");
        Account a = new Account();
        a.openid = md5(appId + ":" + username);
        a.username = username;
        a.password = password;
        accounts.put(a.openid, a);
        return a;
    }

    private Account byUsername(String username) {
        for (Account a : accounts.values()) if (a.username.equals(username)) return a;
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    private Account issued(String openid) {
        Account a = openid == null ? null : accounts.get(openid);
        if (a == null || !tokens.containsValue(openid)) throw new Reply(10003, "登录状态失效");
        return a;
    }

    private void phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Reply(20006, "手机号不合法");
    }

    private void checkCode(String phone, String code) {
        phone(phone);
        if (code == null || !code.equals(codes.get(phone))) throw new Reply(20007, "验证码错误");
    }

    private String orderSn(Map<String, String> p) {
        return appId + md5(p.toString()).substring(0, 12) + (++orders);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    // Reads a flat JSON object into a key-ordered map of its values as text.
    private static Map<String, String> parseJson(String s) {
        try {
            JSONObject json = new JSONObject(s);
            Map<String, String> map = new TreeMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            return map;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String answer(int code, String message, Map<String, Object> data) {
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", new JSONObject(data)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
