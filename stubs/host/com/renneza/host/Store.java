// Stand-in for the app's API server: its in-memory state and member rules.
package com.renneza.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: its state for the run - the seed's server-owned content, the
 * accounts with what each user wrote, tokens, SMS codes, stored files - and the member rules
 * (tasks, points, level) that several paths share. Callers hold the lock on this object.
 */
final class Store extends Api {

    final JsonObject seed;
    final String base;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** Reads of articles and courses on top of the seed's counts, by "a"/"c" and id. */
    final Map<String, Integer> reads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** One account and everything it has written. */
    static final class User {
        final String id, phone;
        String pass, deviceToken;
        int growth, integral;
        /** MineBean members the user set: nickName, sex, birth, idCard, name, avatarUrl... */
        final JsonObject profile = new JsonObject();
        /** Third-party accounts: 1 WeChat, 2 QQ, to their unionid. */
        final Map<Integer, String> thirds = new HashMap<>();
        /** Task uniCode to the day it was last done. */
        final Map<String, String> taskDone = new HashMap<>();
        final List<JsonObject> records = new ArrayList<>(), kits = new ArrayList<>(), medReminders = new ArrayList<>(),
                visits = new ArrayList<>(), folders = new ArrayList<>(), images = new ArrayList<>(),
                family = new ArrayList<>(), coupons = new ArrayList<>(), invoices = new ArrayList<>(),
                notices = new ArrayList<>(), assessments = new ArrayList<>(), diagnoses = new ArrayList<>(),
                pointsIn = new ArrayList<>(), pointsOut = new ArrayList<>(), feedback = new ArrayList<>();
        final Map<String, JsonObject> healthHistory = new HashMap<>();
        final Set<String> articleStars = new LinkedHashSet<>(), courseStars = new LinkedHashSet<>(),
                dietStars = new LinkedHashSet<>();
        final Set<Integer> sysRead = new HashSet<>(), sysDeleted = new HashSet<>();
        /** The invoice mails sent, each as "invoiceId address". */
        final List<String> mails = new ArrayList<>();
        /** System notices sent to this user alone, besides the seed's. */
        final List<JsonObject> sysNotices = new ArrayList<>();
        /** The face ("yun-diag") and tongue ("yun-shexiang") photos uploaded last, by type. */
        final Map<String, String> scans = new HashMap<>();

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** A stored file, served under /files/. */
    static final class Upload {
        final String name, filename, type;
        final byte[] bytes;

        Upload(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    Store(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
    }

    int nextId() {
        return nextId++;
    }

    JsonArray seedList(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The seed entry of a list whose member key equals value, or null. */
    JsonObject seedItem(String list, String key, String value) {
        for (JsonElement e : seedList(list)) {
            if (String.valueOf(value).equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account of this phone, made on first use (with the invoices the seed issues to it). */
    User userFor(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User(String.valueOf(nextId()), phone);
            for (JsonElement e : seedList("invoices")) {
                JsonObject inv = e.getAsJsonObject().deepCopy();
                String id = "FP" + nextId();
                inv.addProperty("invoiceId", id);
                inv.addProperty("pdfurl", base + "files/invoice/" + id + ".pdf");
                u.invoices.add(inv);
            }
            users.put(phone, u);
        }
        return u;
    }

    User byToken(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    User byThird(int third, String unionid) {
        for (User u : users.values()) {
            if (unionid.equals(u.thirds.get(third))) {
                return u;
            }
        }
        return null;
    }

    String login(User u) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        tokens.put(token.toString(), u);
        return token.toString();
    }

    /** The SMS stand-in: makes the phone's code and writes it on the server's log. */
    void sendCode(String phone, String business) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[sms] " + phone + " code " + code + (blank(business) ? "" : " (" + business + ")"));
    }

    boolean codeMatches(String phone, String code) {
        return code != null && code.trim().equals(codes.get(phone));
    }

    /** Refuses a wrong code; a used code is spent. */
    void checkCode(String phone, String code) {
        if (!codeMatches(phone, code)) {
            throw fail("验证码错误");
        }
        codes.remove(phone);
    }

    /** Ends the account: its tokens stop working, its phone may sign up afresh. */
    void remove(User u) {
        users.remove(u.phone);
        tokens.values().removeIf(x -> x == u);
        for (User other : users.values()) {
            other.family.removeIf(f -> u.id.equals(str(f, "familyId")));
        }
    }

    User byId(String id) {
        for (User u : users.values()) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    String putFile(String name, String filename, String type, byte[] bytes) {
        String ext = filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
        String id = nextId() + ext;
        files.put(id, new Upload(name, filename, type, bytes));
        return base + "files/" + id;
    }

    /** A file by its path under /files/: stored, a seed picture, the update package or an invoice PDF; null if none. */
    Upload file(String path) {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        JsonObject app = seed.getAsJsonObject("appVersion");
        if ((base + "files/" + path).equals(str(app, "apkFileUrl"))) {
            return new Upload(path, path, "application/vnd.android.package-archive", Drawn.apk(str(app, "newVersion")));
        }
        if (path.startsWith("seed/") && path.endsWith(".png")) {
            return new Upload(path, path, "image/png", Drawn.png(path));
        }
        if (path.startsWith("invoice/") && path.endsWith(".pdf")) {
            String id = path.substring(8, path.length() - 4);
            for (User u : users.values()) {
                for (JsonObject inv : u.invoices) {
                    if (id.equals(str(inv, "invoiceId"))) {
                        return new Upload(path, id + ".pdf", "application/pdf", Drawn.pdf(List.of("INVOICE",
                                "No.: " + id, "Buyer: " + u.phone, "Amount: " + str(inv, "zje") + " CNY",
                                "Date: " + str(inv, "ywrq"))));
                    }
                }
            }
        }
        return null;
    }

    // Member tasks, points and level.

    boolean done(User u, JsonObject task) {
        String day = u.taskDone.get(str(task, "uniCode"));
        return day != null && (num(task, "type", 1) == 1 || today().equals(day));
    }

    /** Marks the task done for its period (once, or once a day) and pays its points. */
    void award(User u, String uniCode) {
        JsonObject task = seedItem("tasks", "uniCode", uniCode);
        if (task == null || done(u, task)) {
            return;
        }
        u.taskDone.put(uniCode, today());
        int points = num(task, "integralValue", 0);
        u.growth += num(task, "growthValue", 0);
        u.integral += points;
        u.pointsIn.add(o("createTime", now(), "event", str(task, "taskTitle"), "value", String.valueOf(points)));
    }

    /** Level 1 up to the number of growth thresholds, one step per threshold reached. */
    int level(User u) {
        JsonArray steps = seed.getAsJsonObject("dict").getAsJsonArray("growth_value");
        int level = 1;
        for (JsonElement e : steps) {
            if (u.growth >= num(e.getAsJsonObject(), "value", Integer.MAX_VALUE)) {
                level++;
            }
        }
        return Math.min(level, steps.size());
    }
}
