package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend, which cannot be had here (the JSON API of retrofit/HttpApi, the
 * upload of retrofit/HttpFile and the kiidwap pages of http/WebUrl). A small working server on
 * 127.0.0.1 at a free port, run in the same JVM by the tests and the start command. Every answer is
 * computed from the request and the in-memory state below, seeded from data.json beside this file.
 * Each screen area adds its endpoints in its own class (see install calls in start()).
 * Nothing marks a user VIP or a course bought but a test's own call on this object.
 */
public final class Backend {
    /** The reply codes, the same as com.dorvivan.kiid.rxjava.SubscriberCallBack reads them. */
    public static final int OK = 200;
    public static final int TOKEN_EXPIRED = 401;
    public static final int FAILED = 400;
    public static final int NOT_LOGGED_IN = 403;

    /** An answer that is not a success: its code and message go to the app. */
    public static class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Failure(String msg) {
            this(FAILED, msg);
        }
    }

    /** One JSON POST endpoint: takes the request body, returns the reply's data (or null). */
    public interface Route {
        Object answer(JsonObject body);
    }

    public static final class Baby {
        public int id;
        public String nickname;
        public long birthday;
        public String sex;
        public String relationship;
        public String headImg = "";
        /** quiz id → "yes"/"no", from the baby assessment */
        public final Map<Integer, String> answers = new LinkedHashMap<>();
    }

    public static final class User {
        public String phone;
        /** The password's md5, as the family invitation sends it; the plain ones are hashed on arrival. */
        public String pwd;
        public String nickname;
        public String token;
        public boolean vip;
        public long vipExpire;
        public boolean finishVipTest;
        public int defaultBabyId;
        public final List<Baby> babies = new ArrayList<>();
        /** What user/learn/add recorded (the AddHistoryReq body plus "time", ms), oldest first. */
        public final List<JsonObject> history = new ArrayList<>();
        /** Ids of the boutique courses bought: only a test's own call adds one. */
        public final java.util.Set<Integer> bought = new java.util.HashSet<>();

        public Baby baby(int id) {
            for (Baby baby : babies) {
                if (baby.id == id) {
                    return baby;
                }
            }
            return null;
        }
    }

    public final Gson gson = new Gson();
    /** The seeded content, data.json; each area reads its own part. */
    public final JsonObject data;
    public final List<User> users = new ArrayList<>();
    /** Tokens that were valid once and have expired: common/token renews them. */
    public final Map<String, User> expiredTokens = new HashMap<>();
    /** The SMS codes "sent", by phone + "/" + type. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded files and the data file's placeholders, by the name they are served under. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    private int nextId = 1000;

    private Backend() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static Backend start() {
        try {
            Backend backend = new Backend();
            CommonEndpoints.install(backend);
            LoginEndpoints.install(backend);
            HomeEndpoints.install(backend);
            CourseEndpoints.install(backend);
            AccountEndpoints.install(backend);
            backend.server.start();
            System.out.println("backend stand-in at " + backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Where the kiidwap pages are served; Config.BASE_HTML points here. */
    public String htmlUrl() {
        return baseUrl() + "kiidwap/";
    }

    public void post(String path, Route route) {
        routes.put(path, route);
    }

    public int newId() {
        return nextId++;
    }

    /** Makes and keeps a 6-digit code for the phone and type, and prints it as the SMS would show it. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, code);
        System.out.println("SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    /** Checks a code the user typed against the one kept; a used code is gone. */
    public void useCode(String phone, String type, String code) {
        if (code == null || !code.equals(codes.get(phone + "/" + type))) {
            throw new Failure("验证码错误");
        }
        codes.remove(phone + "/" + type);
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Creates a user with this phone, password md5 and nickname; used by registration and by tests. */
    public User addUser(String phone, String pwd, String nickname) {
        User user = new User();
        user.phone = phone;
        user.pwd = pwd;
        user.nickname = nickname;
        users.add(user);
        return user;
    }

    /** Adds a baby to the user, as the baby forms do. */
    public Baby addBaby(User user, String nickname, long birthday, String sex) {
        Baby baby = new Baby();
        baby.id = newId();
        baby.nickname = nickname;
        baby.birthday = birthday;
        baby.sex = sex;
        user.babies.add(baby);
        return baby;
    }

    /** Gives the user a new token, as a login does. */
    public String login(User user) {
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return user.token;
    }

    /** Makes the user's token expire, as time would: the next request answers TOKEN_EXPIRED. */
    public void expireToken(User user) {
        expiredTokens.put(user.token, user);
        user.token = null;
    }

    /** The user that the request's token names. */
    public User user(JsonObject body) {
        String token = string(body, "token");
        if (token != null && !token.isEmpty()) {
            for (User user : users) {
                if (token.equals(user.token)) {
                    return user;
                }
            }
            if (expiredTokens.containsKey(token)) {
                throw new Failure(TOKEN_EXPIRED, "登录已过期");
            }
        }
        throw new Failure(NOT_LOGGED_IN, "请先登录");
    }

    public static String string(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** md5 of the text's UTF-8 bytes, 32 lower-case hex digits: how the state keeps a password. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int integer(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (IOException ignored) {
                        // UTF-8 is always there
                    }
                }
            }
        }
        return query;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                CommonEndpoints.get(this, exchange, path);
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Object reply;
            if (type != null && type.startsWith("multipart/")) {
                reply = CommonEndpoints.upload(this, type, body);
            } else {
                Route route = routes.get(path);
                if (route == null) {
                    send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject request = body.length == 0 ? new JsonObject()
                        : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                reply = reply(OK, "成功", route.answer(request));
            }
            send(exchange, reply);
        } catch (Failure failure) {
            send(exchange, reply(failure.code, failure.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, reply(FAILED, "服务器错误", null));
        }
    }

    private Object reply(int code, String msg, Object answer) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        if (answer != null) {
            reply.put("data", answer);
        }
        return reply;
    }

    private void send(HttpExchange exchange, Object reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
