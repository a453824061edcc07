// Stand-in for the app's API server: helpers its handlers share.
package com.renneza.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.List;

/**
 * Part of the backend stand-in: what the handler classes share - the error a handler throws,
 * JSON building, paging and the server's time formats.
 */
abstract class Api {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** A refused request: answered as the error envelope with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** An object from name/value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of a list, as the app's page beans read it: records, total, pages, current, size. */
    static JsonObject page(List<? extends JsonElement> all, int page, int limit) {
        page = Math.max(page, 1);
        limit = limit < 1 ? 10 : limit;
        int from = Math.min((page - 1) * limit, all.size());
        return o("records", arr(all.subList(from, Math.min(from + limit, all.size()))), "total", all.size(),
                "pages", (all.size() + limit - 1) / limit, "current", page, "size", limit);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A decimal the user typed; refuses anything else. */
    static double number(String s, String what) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw fail(what + "格式不正确");
        }
    }

    /** Drops a trailing ".0" and keeps at most two decimals. */
    static String plain(double d) {
        String s = String.format(java.util.Locale.ROOT, "%.2f", d);
        return s.replaceAll("\\.?0+$", "");
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    /** Reads the app's times: date, date and minutes, or date and seconds, with ' ' or 'T'. */
    static LocalDateTime time(String s) {
        if (blank(s)) {
            throw fail("时间不能为空");
        }
        String t = s.trim().replace('T', ' ');
        try {
            if (t.length() == 10) {
                return LocalDate.parse(t, DAY).atStartOfDay();
            }
            return LocalDateTime.parse(t.length() == 16 ? t + ":00" : t.substring(0, 19), TIME);
        } catch (RuntimeException e) {
            throw fail("时间格式不正确");
        }
    }

    /** Newest first by the given time member. */
    static void newestFirst(List<JsonObject> list, String key) {
        list.sort((a, b) -> String.valueOf(str(b, key)).compareTo(String.valueOf(str(a, key))));
    }
}
