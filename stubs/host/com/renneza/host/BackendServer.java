// Stand-in for the app's API server (not to be had): the HTTP server, its envelope and dispatch.
package com.renneza.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's API server, which can't be had: an HTTP server on 127.0.0.1 that answers
 * the paths of the app's Retrofit interfaces in the envelope {code, msg, data} that BaseObserver
 * reads. State lives in memory for the run; server-owned content comes from backend-seed.json.
 * Each path has a small handler (AccountApi, ContentApi, HealthApi, MineApi), found by
 * "METHOD path"; /files/ serves stored uploads and the pictures, PDFs and update package the server
 * makes. A timer raises the reminders that fall due and pushes their notices through the push
 * stand-in.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static BackendServer running;

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    /** Handles one path: returns the envelope's data, or throws Api.Fail. */
    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** One request: its query, form and text parts as params, its JSON body, its files and user. */
    static final class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Store.Upload> uploads = new ArrayList<>();
        JsonElement body;
        Store.User user;
        Store st;

        String p(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String key) {
            return params.getOrDefault(key, List.of());
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** Starts the server on this port of 127.0.0.1, or returns the one already running. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    private BackendServer(int port) throws IOException {
        String base = "http://127.0.0.1:" + port + "/";
        store = new Store(loadSeed(base), base);
        AccountApi.register(this);
        ContentApi.register(this);
        HealthApi.register(this);
        MineApi.register(this);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        // The push server's timer: raises the reminders that fell due, which pushes their notices.
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-push");
            t.setDaemon(true);
            return t;
        }).scheduleWithFixedDelay(this::raiseDue, 1, 1, TimeUnit.SECONDS);
        System.out.println("[backend] listening on " + base);
    }

    private void raiseDue() {
        try {
            synchronized (store) {
                store.users.values().forEach(u -> MineApi.fireDue(store, u));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The code the SMS stand-in last made for this phone, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** Logs this phone's account in (making it on first use) and returns a fresh token. */
    public String tokenFor(String phone) {
        synchronized (store) {
            return store.login(store.userFor(phone));
        }
    }

    /** Gives this phone's account (made on first use) a password, as the change-password call does. */
    public void setPassword(String phone, String pass) {
        synchronized (store) {
            store.userFor(phone).pass = pass;
        }
    }

    /** The operators' console: sends a system notice to this phone's account (made on first use). */
    public void sendSystemNotice(String phone, String title, String text, String pushTime) {
        synchronized (store) {
            MineApi.sendSystemNotice(store, store.userFor(phone), title, text, pushTime);
        }
    }

    /** The operators' console: gives this phone's account a coupon of the seed (yyyy-MM-dd expiry). */
    public void giveCoupon(String phone, String couponId, boolean used, String expireDate) {
        synchronized (store) {
            MineApi.giveCoupon(store, store.userFor(phone), couponId, used, expireDate);
        }
    }

    /** Adds an item (JSON) to a list of the server-owned content, as the server's editors would. */
    public void addContent(String list, String json) {
        synchronized (store) {
            store.seedList(list).add(JsonParser.parseString(json));
        }
    }

    /** The feedback texts this phone's account sent, oldest first. */
    public List<String> feedback(String phone) {
        synchronized (store) {
            List<String> texts = new ArrayList<>();
            Store.User u = store.users.get(phone);
            if (u != null) {
                u.feedback.forEach(f -> texts.add(Api.str(f, "content")));
            }
            return texts;
        }
    }

    /** The invoice mails the mail stand-in sent for this phone's account, each as "invoiceId address". */
    public List<String> mails(String phone) {
        synchronized (store) {
            return new ArrayList<>(store.userFor(phone).mails);
        }
    }

    /** A path that needs a logged-in user: without a known token it answers 401. */
    void on(String methodAndPath, Handler h) {
        routes.put(methodAndPath, new Route(true, h));
    }

    /** A path anyone may call; the user is known if the token is. */
    void open(String methodAndPath, Handler h) {
        routes.put(methodAndPath, new Route(false, h));
    }

    private static JsonObject loadSeed(String base) throws IOException {
        byte[] bytes;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            bytes = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/host-resources/backend-seed.json"));
        }
        String text = new String(bytes, StandardCharsets.UTF_8).replace("\"/files/", "\"" + base + "files/");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("files/")) {
                Store.Upload f;
                synchronized (store) {
                    f = store.file(path.substring(6));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.type == null ? "application/octet-stream" : f.type, f.bytes);
                }
                return;
            }
            JsonObject reply;
            Route route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                reply = envelope(404, "接口不存在: " + path, null);
            } else {
                Req req = parse(ex);
                synchronized (store) {
                    req.st = store;
                    req.user = store.byToken(ex.getRequestHeaders().getFirst("Authorization"));
                    if (route.needsUser && req.user == null) {
                        reply = envelope(401, "登录已过期,请重新登录", null);
                    } else {
                        try {
                            reply = envelope(0, "success", route.handler.handle(req));
                        } catch (Api.Fail f) {
                            reply = envelope(f.code, f.getMessage(), null);
                        }
                    }
                }
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8",
                    GSON.toJson(envelope(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        return Api.o("code", code, "msg", msg, "data", data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        decodeForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(
                    ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else if (body.length > 0) {
            try {
                r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                r.body = null; // not JSON: the handler finds its members missing
            }
        }
        return r;
    }

    private static void decodeForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart body: parts with a filename become uploads, the others params. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int split = indexOf(body, headEnd, start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String head = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            } else {
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                r.uploads.add(new Store.Upload(name, filename, t.find() ? t.group(1).trim() : null, content));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
