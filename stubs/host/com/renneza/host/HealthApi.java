// Stand-in for the app's API server: health paths.
package com.renneza.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in: what the user records about health - measurements and their
 * cards, detail, statistics and history (judged against the seed's dict bands), medical history,
 * report folders and pictures, medicine kit, medication and return-visit reminders, and the
 * constitution assessment (scored from the seed's questions).
 */
final class HealthApi extends Api {

    /** The value members each measurement body carries besides its time. */
    private static final Map<String, String[]> VALUES = new LinkedHashMap<>();

    static {
        VALUES.put("exercise", new String[]{"steps", "步数"});
        VALUES.put("heart_rate", new String[]{"heartRate", "心率"});
        VALUES.put("blood_pressure", new String[]{"highPressure", "高压", "lowPressure", "低压"});
        VALUES.put("blood_sugar", new String[]{"bloodSugar", "血糖"});
        VALUES.put("blood_oxygen", new String[]{"bloodOxygen", "血氧"});
        VALUES.put("uric_acid", new String[]{"uricAcid", "尿酸"});
        VALUES.put("cholesterol", new String[]{"cholesterol", "胆固醇"});
    }

    static void register(BackendServer s) {
        s.on("GET health/index", r -> cards(r.st, r.user));
        s.on("GET familyHealthIndicators", r -> cards(r.st, AccountApi.member(r, r.p("familyId"))));
        s.on("GET health/healthItemIndex", HealthApi::detail);
        s.on("GET health/healthItemStatistic", HealthApi::statistic);
        s.on("GET health/healthItemHistory", HealthApi::history);
        String[][] submits = {{"Exercise", "exercise"}, {"Weight", "weight"}, {"Sleep", "sleep"}, {"HeartRate", "heart_rate"},
                {"BloodPressure", "blood_pressure"}, {"BloodSugar", "blood_sugar"}, {"BloodOxygen", "blood_oxygen"},
                {"UricAcid", "uric_acid"}, {"Cholesterol", "cholesterol"}};
        for (String[] p : submits) {
            s.on("POST health/submit" + p[0], r -> submit(r, p[1]));
        }
        s.on("GET health/healthHistoryIndex", HealthApi::historyIndex);
        s.on("GET health/healthHistory", HealthApi::historyDetail);
        s.on("POST health/updHealthHistory", HealthApi::saveHistory);
        s.on("GET medicalReport/getCapacity", HealthApi::capacity);
        s.on("GET medicalReport/getFolderList", HealthApi::folders);
        s.on("POST medicalReport/saveFolder", HealthApi::saveFolder);
        s.on("PUT medicalReport/updateFolder", HealthApi::updateFolder);
        s.on("DELETE medicalReport/delFolder", HealthApi::deleteFolders);
        s.on("GET medicalReport/getImgList", HealthApi::images);
        s.on("POST medicalReport/uploadImgs", HealthApi::uploadImages);
        s.on("DELETE medicalReport/delImg", r -> {
            r.user.images.removeIf(i -> r.all("ids").contains(str(i, "id")) && dropFile(r.st, i));
            return "删除成功";
        });
        s.on("POST addMedicalPackage", HealthApi::addKit);
        s.on("GET delMedicalPackage", r -> remove(r.user.kits, r.p("id"), "药品"));
        s.on("GET medicalPackages", r -> arr(r.user.kits));
        s.on("POST remindTakeMedicinePage", HealthApi::medReminders);
        s.on("POST addRemindMedicine", r -> saveMedReminder(r, null));
        s.on("POST updRemindMedicine", r -> saveMedReminder(r, byId(r.user.medReminders, str(r.json(), "id"), "提醒")));
        s.on("GET delRemindMedicine", r -> remove(r.user.medReminders, r.p("id"), "提醒"));
        s.on("POST health/remindFurtherDiagPage", HealthApi::visits);
        s.on("POST health/addRemindFurtherDiag", r -> saveVisit(r, null));
        s.on("POST health/updRemindFurtherDiag", r -> saveVisit(r, byId(r.user.visits, str(r.json(), "id"), "复诊提醒")));
        s.on("GET health/delRemindFurtherDiag", r -> remove(r.user.visits, r.p("id"), "复诊提醒"));
        s.open("GET searchMedicine", HealthApi::searchMedicine);
        s.open("GET jiankangpinggu/question", HealthApi::assessmentQuestions);
        s.on("POST jiankangpinggu/result", HealthApi::assess);
        s.on("GET jiankangpinggu/questionRecordList", HealthApi::assessments);
        s.on("GET jiankangpinggu/questionResultDetail", r -> {
            for (JsonObject a : r.user.assessments) {
                if (str(a, "id").equals(r.p("id"))) {
                    return a;
                }
            }
            throw fail("评估记录不存在");
        });
    }

    static JsonObject byId(List<JsonObject> list, String id, String what) {
        for (JsonObject x : list) {
            if (str(x, "id").equals(id)) {
                return x;
            }
        }
        throw fail(what + "不存在");
    }

    private static Object remove(List<JsonObject> list, String id, String what) {
        list.remove(byId(list, id, what));
        return "删除成功";
    }

    // Measurements.

    private static String need(JsonObject b, String key, String what) {
        String v = str(b, key);
        if (blank(v)) {
            throw fail("请输入" + what);
        }
        number(v, what);
        return v.trim();
    }

    /** Stores one measurement: data1 is the card's number (BMI for weight, hours.minutes for sleep). */
    private static Object submit(BackendServer.Req r, String type) {
        JsonObject b = r.json(), other = new JsonObject();
        String d1, d2 = null;
        LocalDateTime at;
        if (type.equals("sleep")) {
            LocalDateTime start = time(str(b, "startTime"));
            at = time(str(b, "endTime"));
            long minutes = Duration.between(start, at).toMinutes();
            if (minutes <= 0) {
                throw fail("入睡时间不能晚于起床时间");
            }
            d1 = minutes / 60 + "." + String.format("%02d", minutes % 60);
            other.addProperty("startTime", start.format(TIME));
            other.addProperty("endTime", at.format(TIME));
        } else if (type.equals("weight")) {
            String weight = need(b, "weight", "体重"), height = str(b, "height"), bmi = str(b, "bmi");
            if (blank(bmi) && !blank(height)) {
                double m = number(height, "身高") / 100;
                bmi = String.format(java.util.Locale.ROOT, "%.1f", number(weight, "体重") / (m * m));
            }
            d1 = blank(bmi) ? null : bmi.trim();
            d2 = weight;
            for (String k : new String[]{"weight", "height", "fatRate", "bmi"}) {
                other.addProperty(k, k.equals("bmi") ? d1 : blank(str(b, k)) ? null : str(b, k).trim());
            }
            at = blank(str(b, "measureTime")) ? LocalDateTime.now() : time(str(b, "measureTime"));
        } else {
            String[] v = VALUES.get(type);
            d1 = need(b, v[0], v[1]);
            other.addProperty(v[0], d1);
            if (v.length > 2) {
                d2 = need(b, v[2], v[3]);
                other.addProperty(v[2], d2);
            }
            if (type.equals("blood_sugar")) {
                other.addProperty("condition", str(b, "condition"));
            }
            at = blank(str(b, "measureTime")) ? LocalDate.now().atStartOfDay() : time(str(b, "measureTime"));
        }
        if (at.isAfter(LocalDateTime.now().plusMinutes(1))) {
            throw fail("测量时间不能晚于当前时间");
        }
        if (type.equals("exercise")) {
            // One step count per day: the day's latest upload replaces the earlier one.
            r.user.records.removeIf(x -> "exercise".equals(str(x, "type")) && str(x, "time").startsWith(at.format(DAY)));
        }
        other.addProperty("measureTime", at.format(TIME));
        r.user.records.add(o("id", String.valueOf(r.st.nextId()), "type", type, "time", at.format(TIME),
                "data1", d1, "data2", d2, "other", other));
        r.st.award(r.user, "health_record");
        return "提交成功";
    }

    private static List<JsonObject> records(Store.User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : u.records) {
            if (type.equals(str(x, "type"))) {
                list.add(x);
            }
        }
        newestFirst(list, "time");
        return list;
    }

    /** The newest record of a type; for steps only today's counts. */
    private static JsonObject latest(Store.User u, String type) {
        List<JsonObject> list = records(u, type);
        JsonObject x = list.isEmpty() ? null : list.get(0);
        return x != null && type.equals("exercise") && !str(x, "time").startsWith(today()) ? null : x;
    }

    /** A number to judge: hours for sleep ("7.30" is 7.5), the value itself otherwise. */
    private static Double measure(String type, String d1) {
        if (blank(d1)) {
            return null;
        }
        if (type.equals("sleep")) {
            String[] hm = d1.split("\\.");
            return Integer.parseInt(hm[0]) + (hm.length > 1 ? Integer.parseInt(hm[1]) / 60.0 : 0);
        }
        return Double.parseDouble(d1);
    }

    /** The key of the dict band the value falls in ("" if none). */
    private static String conclusion(Store st, String type, String d1) {
        Double v = measure(type, d1);
        JsonArray bands = st.seed.getAsJsonObject("dict").getAsJsonArray(type);
        if (v != null && bands != null) {
            for (JsonElement e : bands) {
                JsonObject band = e.getAsJsonObject();
                if (v >= band.get("min").getAsDouble() && v < band.get("max").getAsDouble()) {
                    return str(band, "key");
                }
            }
        }
        return "";
    }

    /** One card per health item, with its newest measurement. */
    static JsonArray cards(Store st, Store.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.seedList("healthItems")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            JsonObject x = latest(u, str(card, "key"));
            JsonObject other = x == null ? null : x.getAsJsonObject("other").deepCopy();
            if (other != null && "exercise".equals(str(x, "type"))) {
                other.addProperty("steps", str(x, "data1"));
            }
            card.addProperty("measureData1", x == null ? null : str(x, "data1"));
            card.addProperty("measureData2", x == null ? null : str(x, "data2"));
            card.addProperty("measureTime", x == null ? null : str(x, "time").substring(0, 16));
            card.add("measureOtherJSON", other == null ? JsonNull.INSTANCE : other);
            list.add(card);
        }
        return arr(list);
    }

    private static Object detail(BackendServer.Req r) {
        String type = r.p("type");
        JsonObject x = type == null ? null : latest(r.user, type);
        if (x == null) {
            return null;
        }
        return o("measureData1", str(x, "data1"), "measureData2", str(x, "data2"),
                "measureDate", str(x, "time").substring(0, 10), "conclusion", conclusion(r.st, type, str(x, "data1")),
                "measureOtherJSON", x.getAsJsonObject("other"));
    }

    /** Day averages of one month ("yyyy-MM"). */
    private static Object statistic(BackendServer.Req r) {
        String type = String.valueOf(r.p("type")), month = String.valueOf(r.p("date"));
        Map<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject x : records(r.user, type)) {
            if (str(x, "time").startsWith(month)) {
                days.computeIfAbsent(str(x, "time").substring(0, 10), k -> new ArrayList<>()).add(x);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        days.forEach((day, xs) -> {
            String avg1 = average(type, xs, "data1"), avg2 = average(type, xs, "data2");
            list.add(o("measureDate", day, "avgMeasureData1", avg1, "avgMeasureData2", avg2,
                    "conclusion", conclusion(r.st, type, avg1)));
        });
        return arr(list);
    }

    private static String average(String type, List<JsonObject> xs, String key) {
        double sum = 0;
        int n = 0;
        for (JsonObject x : xs) {
            Double v = key.equals("data1") ? measure(type, str(x, key)) : blank(str(x, key)) ? null : Double.valueOf(str(x, key));
            if (v != null) {
                sum += v;
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        if (type.equals("sleep") && key.equals("data1")) {
            long minutes = Math.round(sum / n * 60);
            return minutes / 60 + "." + String.format("%02d", minutes % 60);
        }
        return plain(sum / n);
    }

    /** Every record of a type, newest first, grouped by month. */
    private static Object history(BackendServer.Req r) {
        Map<String, List<JsonObject>> months = new LinkedHashMap<>();
        for (JsonObject x : records(r.user, String.valueOf(r.p("type")))) {
            String t = str(x, "time");
            months.computeIfAbsent(t.substring(0, 4) + "年" + t.substring(5, 7) + "月", k -> new ArrayList<>())
                    .add(o("measureData1", str(x, "data1"), "measureData2", str(x, "data2"),
                            "measureOtherJSON", x.getAsJsonObject("other").toString(),
                            "measureDate", t.substring(0, 10), "measureTime", t));
        }
        List<JsonObject> list = new ArrayList<>();
        months.forEach((m, xs) -> list.add(o("measureMonth", m, "healthIndicatorsList", arr(xs))));
        return arr(list);
    }

    // Medical history.

    private static Object historyIndex(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("healthHistory")) {
            JsonObject h = e.getAsJsonObject(), saved = r.user.healthHistory.get(str(h, "key"));
            list.add(o("key", str(h, "key"), "value", str(h, "value"), "icon", str(h, "icon"),
                    "answer", saved == null ? null : saved.get("answer").getAsBoolean()));
        }
        return o("dictList", arr(list));
    }

    private static JsonObject historyItem(Store st, String key) {
        JsonObject h = st.seedItem("healthHistory", "key", key);
        if (h == null) {
            throw fail("病史类型不存在");
        }
        return h;
    }

    /** The question with the seed's diseases (marked as chosen) and the user's own entries. */
    private static Object historyDetail(BackendServer.Req r) {
        JsonObject h = historyItem(r.st, r.p("dictKey")), saved = r.user.healthHistory.get(str(h, "key"));
        List<String> chosen = new ArrayList<>();
        if (saved != null) {
            saved.getAsJsonArray("chosen").forEach(c -> chosen.add(c.getAsString()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement d : h.getAsJsonArray("diseases")) {
            list.add(o("name", d.getAsString(), "builtIn", true, "selected", chosen.remove(d.getAsString())));
        }
        chosen.forEach(c -> list.add(o("name", c, "builtIn", false, "selected", true)));
        return o("question", str(h, "question"), "answer", saved == null ? null : saved.get("answer").getAsBoolean(),
                "diseasesJSON", arr(list));
    }

    /** An empty list answers "no"; otherwise the chosen and typed diseases are kept. */
    private static Object saveHistory(BackendServer.Req r) {
        JsonObject h = historyItem(r.st, r.p("dictKey"));
        String diseases = r.p("diseases");
        List<String> chosen = new ArrayList<>();
        if (!blank(diseases)) {
            JsonArray list;
            try {
                list = JsonParser.parseString(diseases).getAsJsonArray();
            } catch (RuntimeException e) {
                throw fail("病史格式不正确");
            }
            for (JsonElement e : list) {
                JsonObject d = e.getAsJsonObject();
                String name = str(d, "name");
                if (d.has("selected") && d.get("selected").getAsBoolean() && !blank(name) && !chosen.contains(name.trim())) {
                    chosen.add(name.trim());
                }
            }
        }
        r.user.healthHistory.put(str(h, "key"), o("answer", !blank(diseases), "chosen", chosen));
        return true;
    }

    // Report folders and their pictures.

    private static double usedMb(Store.User u) {
        long bytes = 0;
        for (JsonObject i : u.images) {
            bytes += i.get("size").getAsLong();
        }
        return bytes / 1048576.0;
    }

    private static Object capacity(BackendServer.Req r) {
        return o("id", r.user.id, "reportFileSize", String.format(java.util.Locale.ROOT, "%.2f", usedMb(r.user)),
                "reportFolderCount", String.valueOf(r.user.folders.size()),
                "reportMaxFileSize", r.st.seed.get("reportMaxFileSize").getAsString());
    }

    /** Folders by year, then by month ("yyyy" and "yyyy-MM"), newest first. */
    private static Object folders(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>(r.user.folders);
        list.sort(Comparator.comparing((JsonObject f) -> str(f, "time") + str(f, "createTime")).reversed());
        JsonObject years = new JsonObject();
        for (JsonObject f : list) {
            String t = str(f, "time");
            JsonObject months = years.has(t.substring(0, 4)) ? years.getAsJsonObject(t.substring(0, 4)) : new JsonObject();
            years.add(t.substring(0, 4), months);
            JsonArray folders = months.has(t.substring(0, 7)) ? months.getAsJsonArray(t.substring(0, 7)) : new JsonArray();
            months.add(t.substring(0, 7), folders);
            folders.add(o("id", str(f, "id"), "name", str(f, "name"), "time", t, "remark", str(f, "remark")));
        }
        return years;
    }

    private static Object saveFolder(BackendServer.Req r) {
        JsonObject b = r.json();
        if (blank(str(b, "name"))) {
            throw fail("请输入文件夹名称");
        }
        String time = blank(str(b, "time")) ? today() : time(str(b, "time")).format(DAY);
        String id = String.valueOf(r.st.nextId());
        r.user.folders.add(o("id", id, "name", str(b, "name").trim(), "time", time, "remark", str(b, "remark"),
                "createTime", now()));
        return id;
    }

    private static Object updateFolder(BackendServer.Req r) {
        JsonObject b = r.json(), f = byId(r.user.folders, str(b, "id"), "文件夹");
        if (!blank(str(b, "name"))) {
            f.addProperty("name", str(b, "name").trim());
        }
        if (!blank(str(b, "time"))) {
            f.addProperty("time", time(str(b, "time")).format(DAY));
        }
        if (b.has("remark") && !b.get("remark").isJsonNull()) {
            f.addProperty("remark", str(b, "remark"));
        }
        return "修改成功";
    }

    private static boolean dropFile(Store st, JsonObject image) {
        String url = str(image, "imgUrl");
        st.files.remove(url.substring(url.lastIndexOf("files/") + 6));
        return true;
    }

    private static Object deleteFolders(BackendServer.Req r) {
        List<String> ids = r.all("ids");
        r.user.folders.removeIf(f -> ids.contains(str(f, "id")));
        r.user.images.removeIf(i -> ids.contains(str(i, "folderId")) && dropFile(r.st, i));
        return "删除成功";
    }

    private static Object images(BackendServer.Req r) {
        String folderId = str(byId(r.user.folders, r.p("folderId"), "文件夹"), "id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : r.user.images) {
            if (folderId.equals(str(i, "folderId"))) {
                list.add(0, o("id", str(i, "id"), "imgUrl", str(i, "imgUrl"), "selected", false));
            }
        }
        return page(list, r.i("page", 1), r.i("limit", 10));
    }

    private static Object uploadImages(BackendServer.Req r) {
        String folderId = str(byId(r.user.folders, r.p("folderId"), "文件夹"), "id");
        if (r.uploads.isEmpty()) {
            throw fail("请选择图片");
        }
        long bytes = 0;
        for (Store.Upload f : r.uploads) {
            bytes += f.bytes.length;
        }
        if (usedMb(r.user) + bytes / 1048576.0 > Double.parseDouble(r.st.seed.get("reportMaxFileSize").getAsString())) {
            throw fail("存储空间不足");
        }
        for (Store.Upload f : r.uploads) {
            String url = r.st.putFile(f.name, f.filename, f.type, f.bytes);
            r.user.images.add(o("id", String.valueOf(r.st.nextId()), "folderId", folderId, "imgUrl", url,
                    "size", f.bytes.length, "createTime", now()));
        }
        return "上传成功";
    }

    // Medicine kit and reminders.

    private static Object addKit(BackendServer.Req r) {
        JsonObject b = r.json();
        if (blank(str(b, "medicineName"))) {
            throw fail("请输入药品名称");
        }
        String id = String.valueOf(r.st.nextId());
        r.user.kits.add(o("id", id, "medicineName", str(b, "medicineName").trim(), "medicineUnit", str(b, "medicineUnit"),
                "medicineNum", str(b, "medicineNum"), "selected", false));
        return id;
    }

    private static Object saveMedReminder(BackendServer.Req r, JsonObject old) {
        JsonObject b = r.json();
        JsonArray medicines;
        try {
            medicines = JsonParser.parseString(String.valueOf(str(b, "medicineListJSON"))).getAsJsonArray();
        } catch (RuntimeException e) {
            medicines = new JsonArray();
        }
        if (medicines.size() == 0) {
            throw fail("请添加药品");
        }
        String takeTime = str(b, "takeTime"), repeat = str(b, "repeat");
        try {
            LocalTime.parse(String.valueOf(takeTime));
        } catch (RuntimeException e) {
            throw fail("请选择用药时间");
        }
        if (!"everyday".equals(repeat) && !"nextday".equals(repeat)) {
            throw fail("请选择重复周期");
        }
        JsonObject m = old != null ? old : o("id", String.valueOf(r.st.nextId()), "createTime", now());
        m.add("medicineListJSON", medicines);
        m.addProperty("repeat", repeat);
        m.addProperty("takeTime", takeTime);
        m.addProperty("startTime", blank(str(b, "startTime")) ? today() : time(str(b, "startTime")).format(DAY));
        m.addProperty("onOff", b.has("onOff") && b.get("onOff").getAsBoolean());
        m.addProperty("modifyTime", today());
        if (old == null) {
            r.user.medReminders.add(m);
        }
        return old == null ? "添加成功" : "修改成功";
    }

    static String repeatText(String repeat) {
        return "everyday".equals(repeat) ? "每日用药" : "隔日用药";
    }

    private static Object medReminders(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : r.user.medReminders) {
            JsonObject x = m.deepCopy();
            x.remove("lastFired");
            x.addProperty("repeat", repeatText(str(m, "repeat")));
            list.add(x);
        }
        list.sort(Comparator.comparing((JsonObject x) -> str(x, "takeTime")));
        return page(list, num(r.json(), "page", 1), num(r.json(), "limit", 10));
    }

    private static Object saveVisit(BackendServer.Req r, JsonObject old) {
        JsonObject b = r.json();
        if (blank(str(b, "disease"))) {
            throw fail("请输入您的复诊疾病");
        }
        LocalDateTime at = time(str(b, "diagTime"));
        if (blank(str(b, "diagAddr"))) {
            throw fail("请输入您的复诊地点");
        }
        JsonObject v = old != null ? old : o("id", String.valueOf(r.st.nextId()));
        v.addProperty("disease", str(b, "disease").trim());
        v.addProperty("diagTime", at.format(TIME));
        v.addProperty("diagAddr", str(b, "diagAddr").trim());
        v.addProperty("remark", str(b, "remark"));
        v.addProperty("onOff", b.has("onOff") && b.get("onOff").getAsBoolean());
        v.addProperty("fired", false);
        if (old == null) {
            r.user.visits.add(v);
        }
        return old == null ? "添加成功" : "修改成功";
    }

    /** Soonest first, each labelled with how far off it is. */
    private static Object visits(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : r.user.visits) {
            JsonObject x = v.deepCopy();
            x.remove("fired");
            LocalDateTime at = time(str(v, "diagTime"));
            long days = ChronoUnit.DAYS.between(LocalDate.now(), at.toLocalDate());
            x.addProperty("label", at.isBefore(LocalDateTime.now()) ? "已过期" : days == 0 ? "今天" : "还有" + days + "天");
            list.add(x);
        }
        list.sort(Comparator.comparing((JsonObject x) -> str(x, "diagTime")));
        return page(list, num(r.json(), "page", 1), num(r.json(), "limit", 10));
    }

    private static Object searchMedicine(BackendServer.Req r) {
        String name = r.p("name");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("medicines")) {
            if (blank(name) || str(e.getAsJsonObject(), "name").contains(name.trim())) {
                list.add(e.getAsJsonObject());
            }
        }
        return arr(list);
    }

    // Constitution assessment.

    private static Object assessmentQuestions(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seed.getAsJsonObject("assessment").getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.remove("tz");
            list.add(q);
        }
        return arr(list);
    }

    /**
     * Each answer scores its option's place (1 to 5) for the question's constitution; a type's
     * converted score is (sum - n) / 4n * 100. The highest at 40 or more wins, else balanced.
     */
    private static Object assess(BackendServer.Req r) {
        JsonObject seed = r.st.seed.getAsJsonObject("assessment");
        Map<String, int[]> scores = new LinkedHashMap<>();
        JsonArray answers = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = null;
            for (JsonElement qe : seed.getAsJsonArray("questions")) {
                if (String.valueOf(str(a, "questionId")).equals(str(qe.getAsJsonObject(), "id"))) {
                    q = qe.getAsJsonObject();
                }
            }
            if (q == null || blank(str(a, "answer"))) {
                continue;
            }
            List<String> options = new ArrayList<>();
            q.getAsJsonArray("fileds").forEach(f -> options.add(f.getAsString()));
            int score = 0;
            for (String pick : str(a, "answer").split(";")) {
                if (!options.contains(pick)) {
                    throw fail("答案无效");
                }
                score = Math.max(score, options.indexOf(pick) + 1);
            }
            int[] s = scores.computeIfAbsent(str(q, "tz"), k -> new int[2]);
            s[0] += score;
            s[1]++;
        }
        if (scores.isEmpty()) {
            throw fail("请先完成答题");
        }
        String tz = "平和质";
        double best = 40;
        for (Map.Entry<String, int[]> s : scores.entrySet()) {
            double converted = (s.getValue()[0] - s.getValue()[1]) * 100.0 / (4 * s.getValue()[1]);
            if (converted >= best) {
                best = converted;
                tz = s.getKey();
            }
        }
        String id = String.valueOf(r.st.nextId());
        JsonObject result = seed.getAsJsonObject("constitutions").getAsJsonObject(tz).deepCopy();
        result.addProperty("id", id);
        result.addProperty("pgRecordId", id);
        result.addProperty("tz", tz);
        result.addProperty("pgResultTz", tz);
        result.addProperty("createTime", now());
        result.addProperty("deviceType", 1);
        r.user.assessments.add(result);
        r.st.award(r.user, "health_assess");
        return result;
    }

    private static Object assessments(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : r.user.assessments) {
            list.add(0, o("id", str(a, "id"), "createTime", str(a, "createTime"), "pgResultTz", str(a, "pgResultTz"),
                    "deviceType", 1, "temperature", null, "bloodOxygen", null, "bloodPressure", null));
        }
        return page(list, r.i("page", 1), r.i("limit", 10));
    }
}
