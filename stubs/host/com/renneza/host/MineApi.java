// Stand-in for the app's API server: member, invoice and message paths.
package com.renneza.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: membership (tasks, sign-in, points records, coupons bought with
 * points), invoices, and the message centre - reminder notices, which the server raises from the
 * user's medication and return-visit reminders when they fall due, and the seed's system notices.
 */
final class MineApi extends Api {

    static void register(BackendServer s) {
        s.on("GET vip/checkTaskStatus", r -> {
            JsonObject task = r.st.seedItem("tasks", "uniCode", r.p("uniCode"));
            return task != null && r.st.done(r.user, task);
        });
        s.on("GET vip/signIn", MineApi::signIn);
        s.on("GET vip/patientTask", MineApi::tasks);
        s.open("GET vip/coupons", MineApi::couponOffers);
        s.on("GET vip/exchangeCoupon", MineApi::exchange);
        s.on("GET vip/countMyCoupons", r -> myCoupons(r.user, "false").size());
        s.on("GET vip/myCoupons", r -> arr(myCoupons(r.user, r.p("isUsed"))));
        s.on("POST vip/integralAddDetail", MineApi::pointsIn);
        s.on("POST vip/integralSubDetail", r -> {
            List<JsonObject> list = new ArrayList<>(r.user.pointsOut);
            newestFirst(list, "createTime");
            return page(list, num(r.json(), "page", 1), num(r.json(), "limit", 10));
        });
        s.on("GET invoice/pageList", r -> {
            List<JsonObject> list = new ArrayList<>(r.user.invoices);
            newestFirst(list, "ywrq");
            return page(list, r.i("page", 1), r.i("limit", 10));
        });
        s.on("GET invoice/sendEmail", MineApi::sendEmail);
        s.on("GET notice/statistics", MineApi::statistics);
        s.on("GET notice/allRead", r -> {
            fireDue(r.st, r.user);
            r.user.notices.forEach(n -> n.addProperty("read", true));
            systemNotices(r).forEach(n -> r.user.sysRead.add(num(n, "id", 0)));
            return "操作成功";
        });
        s.on("DELETE notice/delNotice", r -> {
            for (String id : r.all("ids")) {
                if (!r.user.notices.removeIf(n -> id.equals(str(n, "noticeId"))) && id.matches("\\d{1,9}")) {
                    r.user.sysDeleted.add(Integer.valueOf(id));
                }
            }
            return "删除成功";
        });
        s.on("POST notice/remindNoticePage", MineApi::reminderPage);
        s.on("POST notice/systemNoticePage", MineApi::systemPage);
        s.on("GET notice/noticeDetail", MineApi::noticeDetail);
    }

    // Membership.

    private static Object signIn(BackendServer.Req r) {
        JsonObject task = r.st.seedItem("tasks", "uniCode", "sign_clock");
        if (r.st.done(r.user, task)) {
            throw fail("今日已签到");
        }
        r.st.award(r.user, "sign_clock");
        return "签到成功，获得" + str(task, "integralValue") + "积分";
    }

    private static Object tasks(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isFinish", r.st.done(r.user, e.getAsJsonObject()));
            list.add(t);
        }
        return arr(list);
    }

    private static Object couponOffers(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("expireDesc", "兑换后" + str(c, "validDays") + "天内有效");
            list.add(c);
        }
        return arr(list);
    }

    private static Object exchange(BackendServer.Req r) {
        JsonObject c = ContentApi.find(r.st, "coupons", r.p("couponId"), "优惠券");
        int cost = num(c, "integralExchange", 0);
        if (r.user.integral < cost) {
            throw fail("积分不足");
        }
        r.user.integral -= cost;
        r.user.pointsOut.add(o("createTime", now(), "event", "兑换" + str(c, "title"), "value", String.valueOf(cost)));
        r.user.coupons.add(o("id", String.valueOf(r.st.nextId()), "couponId", str(c, "id"), "title", str(c, "title"),
                "amount", str(c, "amount"), "limitDesc", str(c, "limitDesc"), "createTime", now(),
                "expireDate", LocalDate.now().plusDays(num(c, "validDays", 30)).format(DAY), "used", false));
        return "兑换成功";
    }

    /** The operators' console: gives the user a coupon of the seed, used or not, that runs out on that day. */
    static void giveCoupon(Store st, Store.User u, String couponId, boolean used, String expireDate) {
        JsonObject c = ContentApi.find(st, "coupons", couponId, "优惠券");
        u.coupons.add(o("id", String.valueOf(st.nextId()), "couponId", couponId, "title", str(c, "title"),
                "amount", str(c, "amount"), "limitDesc", str(c, "limitDesc"), "createTime", now(),
                "expireDate", expireDate, "used", used));
    }

    /** "false": usable ones; "true": used ones; none: the ones that ran out unused. */
    private static List<JsonObject> myCoupons(Store.User u, String isUsed) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : u.coupons) {
            boolean used = c.get("used").getAsBoolean(), expired = str(c, "expireDate").compareTo(today()) < 0;
            if ("true".equals(isUsed) ? used : "false".equals(isUsed) ? !used && !expired : !used && expired) {
                list.add(0, c);
            }
        }
        return list;
    }

    /** Points earned, grouped by day, newest day first. */
    private static Object pointsIn(BackendServer.Req r) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        List<JsonObject> list = new ArrayList<>(r.user.pointsIn);
        newestFirst(list, "createTime");
        for (JsonObject p : list) {
            days.computeIfAbsent(str(p, "createTime").substring(0, 10), k -> new JsonArray())
                    .add(o("event", str(p, "event"), "value", str(p, "value"), "createTime", str(p, "createTime")));
        }
        List<JsonObject> groups = new ArrayList<>();
        days.forEach((day, details) -> groups.add(o("createDate", day, "integralDetails", details)));
        return page(groups, num(r.json(), "page", 1), num(r.json(), "limit", 10));
    }

    /** The mail stand-in: checks the address and invoice, writes the mail on the server's log and keeps it. */
    private static Object sendEmail(BackendServer.Req r) {
        String email = r.p("email");
        if (email == null || !email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw fail("邮箱格式不正确");
        }
        JsonObject inv = null;
        for (JsonObject i : r.user.invoices) {
            if (str(i, "invoiceId").equals(r.p("invoiceId"))) {
                inv = i;
            }
        }
        if (inv == null) {
            throw fail("发票不存在");
        }
        System.out.println("[mail] to " + email.trim() + ": invoice " + str(inv, "invoiceId") + " " + str(inv, "pdfurl"));
        r.user.mails.add(str(inv, "invoiceId") + " " + email.trim());
        return true;
    }

    // Messages.

    /** Raises the notices of reminders that have fallen due since the last look. */
    static void fireDue(Store st, Store.User u) {
        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        for (JsonObject m : u.medReminders) {
            LocalDate start = LocalDate.parse(str(m, "startTime"));
            LocalTime at = LocalTime.parse(str(m, "takeTime"));
            if (!m.get("onOff").getAsBoolean() || start.isAfter(today) || today.toString().equals(str(m, "lastFired"))
                    || ("nextday".equals(str(m, "repeat")) && ChronoUnit.DAYS.between(start, today) % 2 != 0)
                    || now.toLocalTime().isBefore(at)) {
                continue;
            }
            m.addProperty("lastFired", today.toString());
            List<String> names = new ArrayList<>();
            m.getAsJsonArray("medicineListJSON").forEach(x -> names.add(str(x.getAsJsonObject(), "medicineName")));
            notice(st, u, 0, "用药提醒", "该吃药了：" + String.join("、", names), today.atTime(at).format(TIME),
                    o("id", num(m, "id", 0), "takeTime", str(m, "takeTime"), "take_time", str(m, "takeTime"),
                            "repeat", str(m, "repeat"), "medicineList", m.get("medicineListJSON")));
        }
        for (JsonObject v : u.visits) {
            LocalDateTime diag = time(str(v, "diagTime"));
            if (!v.get("onOff").getAsBoolean() || v.get("fired").getAsBoolean() || now.isBefore(diag.minusDays(1))
                    || now.isAfter(diag)) {
                continue;
            }
            v.addProperty("fired", true);
            notice(st, u, 1, "复诊提醒", "明天需要复诊：" + str(v, "disease"), now(),
                    o("id", num(v, "id", 0), "disease", str(v, "disease"), "diagAddr", str(v, "diagAddr"),
                            "diagTime", str(v, "diagTime"), "diagYesterday", diag.minusDays(1).format(TIME),
                            "remark", str(v, "remark"), "onOff", true));
        }
    }

    private static void notice(Store st, Store.User u, int kind, String title, String text, String at, JsonObject snapshot) {
        JsonObject n = o("noticeId", st.nextId(), "itemType", kind, "title", title, "text", text, "pushTime", at,
                "snapshotJSON", snapshot, "read", false);
        u.notices.add(n);
        System.out.println("[push] " + u.phone + " " + title + ": " + text);
        // As a push server: the notice goes, as a notification (its title and text), to the device whose
        // token the user committed.
        UMessage push = new UMessage();
        push.title = title;
        push.text = text;
        push.extra.put("noticeId", str(n, "noticeId"));
        PushAgent.send(u.deviceToken, push);
    }

    /** The operators' console: a system notice sent to this one user. */
    static void sendSystemNotice(Store st, Store.User u, String title, String text, String at) {
        u.sysNotices.add(o("id", st.nextId(), "title", title, "text", text, "pushTime", at));
    }

    /** The seed's system notices and the user's own that the user hasn't deleted, each with its read mark. */
    private static List<JsonObject> systemNotices(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        r.st.seedList("systemNotices").forEach(all::add);
        all.addAll(r.user.sysNotices);
        for (JsonElement e : all) {
            int id = num(e.getAsJsonObject(), "id", 0);
            if (!r.user.sysDeleted.contains(id)) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("noticeId", id);
                n.addProperty("read", r.user.sysRead.contains(id));
                list.add(n);
            }
        }
        newestFirst(list, "pushTime");
        return list;
    }

    private static List<JsonObject> reminders(BackendServer.Req r) {
        fireDue(r.st, r.user);
        List<JsonObject> list = new ArrayList<>(r.user.notices);
        newestFirst(list, "pushTime");
        return list;
    }

    private static int unread(List<JsonObject> list) {
        int n = 0;
        for (JsonObject x : list) {
            n += x.get("read").getAsBoolean() ? 0 : 1;
        }
        return n;
    }

    private static Object statistics(BackendServer.Req r) {
        List<JsonObject> remind = reminders(r), sys = systemNotices(r);
        JsonObject lastRemind = remind.isEmpty() ? null : remind.get(0), lastSys = sys.isEmpty() ? null : sys.get(0);
        return o("unReadCountRemind", unread(remind), "unReadCountSystem", unread(sys),
                "unReadCountRemindMsg", lastRemind == null ? null : o("isRead", lastRemind.get("read"),
                        "noticeId", lastRemind.get("noticeId"), "pushTime", str(lastRemind, "pushTime"),
                        "snapshotJSON", lastRemind.get("snapshotJSON"), "text", str(lastRemind, "text")),
                "unReadCountSystemMsg", lastSys == null ? null : o("isRead", lastSys.get("read"),
                        "noticeId", lastSys.get("noticeId"), "pushTime", str(lastSys, "pushTime"),
                        "snapshot", str(lastSys, "title"), "text", str(lastSys, "text")));
    }

    /** A page of reminder notices, newest first; the page shown counts as read. */
    private static Object reminderPage(BackendServer.Req r) {
        List<JsonObject> list = reminders(r);
        JsonObject page = page(list, num(r.json(), "page", 1), num(r.json(), "limit", 10));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("records")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject x = n.deepCopy();
            x.addProperty("selected", false);
            x.remove("read");
            shown.add(x);
            n.addProperty("read", true);
        }
        page.add("records", arr(shown));
        return page;
    }

    private static Object systemPage(BackendServer.Req r) {
        JsonObject page = page(systemNotices(r), num(r.json(), "page", 1), num(r.json(), "limit", 10));
        for (JsonElement e : page.getAsJsonArray("records")) {
            JsonObject n = e.getAsJsonObject();
            r.user.sysRead.add(num(n, "noticeId", 0));
            n.remove("read");
            n.remove("id");
            n.addProperty("selected", false);
        }
        return page;
    }

    private static Object noticeDetail(BackendServer.Req r) {
        for (JsonObject n : reminders(r)) {
            if (str(n, "noticeId").equals(r.p("noticeId"))) {
                n.addProperty("read", true);
                return o("noticeId", n.get("noticeId"), "title", str(n, "title"), "text", str(n, "text"),
                        "pushTime", str(n, "pushTime"), "snapshotJSON", n.get("snapshotJSON"));
            }
        }
        throw fail("消息不存在");
    }
}
