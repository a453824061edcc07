// Stand-in for the app's API server: content paths.
package com.renneza.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the server-owned content from the seed - app version, banners,
 * festival activities, article and course lists and details with read counts and stars, dict
 * types, recipes, search, doctors and the pre-diagnosis questions - and the uploads that go with
 * it.
 */
final class ContentApi extends Api {

    static void register(BackendServer s) {
        s.open("GET home/appUpd", r -> r.st.seed.get("appVersion"));
        s.open("GET home/banners", r -> r.st.seedList("banners"));
        s.open("GET know/festivalActivityList", ContentApi::activities);
        s.open("GET know/festivalActivity", ContentApi::activity);
        s.open("GET know/knowTypes", ContentApi::knowTypes);
        s.open("GET dict/getDictType", ContentApi::dict);
        s.open("POST know/knowArticles", r -> page(articles(r.st, str(r.json(), "classify")),
                num(r.json(), "page", 1), num(r.json(), "limit", 10)));
        s.open("POST know/knowArticlesRecommend", ContentApi::recommendArticles);
        s.open("POST know/knowCourses", r -> page(courses(r.st, str(r.json(), "classify"), "true".equals(str(r.json(), "best"))),
                num(r.json(), "page", 1), num(r.json(), "limit", 10)));
        s.open("POST know/knowCoursesRecommend", ContentApi::recommendCourses);
        s.open("GET know/knowArticle", ContentApi::article);
        s.open("GET know/knowCourse", ContentApi::course);
        s.on("GET know/articleStar", r -> star(r.user.articleStars, find(r.st, "articles", r.p("articleId"), "文章")));
        s.on("GET know/courseStar", r -> star(r.user.courseStars, find(r.st, "courses", r.p("courseId"), "课程")));
        s.on("GET know/shareKnow", r -> {
            r.st.award(r.user, "share_know");
            return "分享成功";
        });
        s.on("POST know/myKnowStarsArticle", r -> starred(r, r.user.articleStars, "articles"));
        s.on("POST know/myKnowStarsCourse", r -> starred(r, r.user.courseStars, "courses"));
        s.on("POST know/myKnowStarsDiet", r -> starred(r, r.user.dietStars, "diets"));
        s.open("POST health/dietRecommend", ContentApi::diets);
        s.on("GET health/dietStar", r -> {
            String id = str(find(r.st, "diets", r.p("dietId"), "食谱"), "id");
            return r.user.dietStars.remove(id) ? false : r.user.dietStars.add(id);
        });
        s.open("POST home/search", ContentApi::suggest);
        s.open("POST home/searchArticle", r -> page(search(articles(r.st, ""), r.p("keyword")), r.i("page", 1), r.i("limit", 10)));
        s.open("POST home/searchCourse", r -> page(search(courses(r.st, "", false), r.p("keyword")), r.i("page", 1), r.i("limit", 10)));
        s.open("GET expert/listMap", ContentApi::doctors);
        s.open("GET doctor/getDoctorInfo", r -> {
            JsonObject doctor = find(r.st, "doctors", r.p("doctorId"), "医生").deepCopy();
            doctor.addProperty("canPreDiag", r.user == null || recentDiagnoses(r.user) < 2);
            return doctor;
        });
        s.open("GET home/question", ContentApi::questions);
        s.on("POST diag/preDiag", ContentApi::preDiag);
        s.on("GET diag/diagnosisList", r -> {
            List<JsonObject> list = new ArrayList<>(r.user.diagnoses);
            newestFirst(list, "createTime");
            return arr(list);
        });
        s.on("POST uploadImg", ContentApi::upload);
    }

    /** The seed item with this id, or the error "<what>不存在". */
    static JsonObject find(Store st, String list, String id, String what) {
        JsonObject item = st.seedItem(list, "id", id);
        if (item == null) {
            throw fail(what + "不存在");
        }
        return item;
    }

    private static String star(Set<String> stars, JsonObject item) {
        String id = str(item, "id");
        return stars.remove(id) ? "取消收藏成功" : stars.add(id) ? "收藏成功" : "";
    }

    private static Object starred(BackendServer.Req r, Set<String> stars, String list) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : stars) {
            JsonObject item = r.st.seedItem(list, "id", id);
            if (item != null) {
                items.add(0, list.equals("articles") ? articleItem(r.st, item)
                        : list.equals("courses") ? courseItem(r.st, item) : diet(r, item));
            }
        }
        return page(items, num(r.json(), "page", 1), num(r.json(), "limit", 10));
    }

    private static int reads(Store st, String kind, JsonObject item) {
        return num(item, "readCount", 0) + st.reads.getOrDefault(kind + str(item, "id"), 0);
    }

    static JsonObject articleItem(Store st, JsonObject a) {
        JsonObject x = a.deepCopy();
        x.remove("content");
        x.addProperty("readCount", String.valueOf(reads(st, "a", a)));
        return x;
    }

    static JsonObject courseItem(Store st, JsonObject c) {
        JsonObject x = c.deepCopy();
        int seconds = 0;
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            String[] mmss = String.valueOf(str(ch.getAsJsonObject(), "duration")).split(":");
            seconds += mmss.length == 2 ? Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]) : 0;
        }
        for (String k : new String[]{"chapters", "courseIntro", "suitableReader", "readMe"}) {
            x.remove(k);
        }
        x.addProperty("chapterCount", String.valueOf(c.getAsJsonArray("chapters").size()));
        x.addProperty("totalDuration", (seconds + 59) / 60 + "分钟");
        x.addProperty("duration", (seconds + 59) / 60 + "分钟");
        x.addProperty("author", str(c, "teacher"));
        x.addProperty("onlineTime", str(c, "createTime"));
        x.addProperty("readCount", String.valueOf(reads(st, "c", c)));
        return x;
    }

    /** Whether a tab name is the "hot" tab of its kind (the first name the seed lists). */
    private static boolean hot(Store st, String kind, String classify) {
        return blank(classify) || classify.equals(st.seed.getAsJsonObject("knowTypes").getAsJsonArray(kind).get(0).getAsString());
    }

    /** One classify newest first; the hot tab (or none) is every article, most read first. */
    static List<JsonObject> articles(Store st, String classify) {
        boolean hot = hot(st, "1", classify);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.seedList("articles")) {
            if (hot || classify.equals(str(e.getAsJsonObject(), "classify"))) {
                list.add(articleItem(st, e.getAsJsonObject()));
            }
        }
        if (hot) {
            list.sort(Comparator.comparingInt((JsonObject a) -> num(a, "readCount", 0)).reversed());
        } else {
            newestFirst(list, "onlineTime");
        }
        return list;
    }

    static List<JsonObject> courses(Store st, String classify, boolean best) {
        boolean hot = hot(st, "2", classify);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.seedList("courses")) {
            JsonObject c = e.getAsJsonObject();
            if ((hot || classify.equals(str(c, "classify"))) && (!best || "true".equals(str(c, "best")))) {
                list.add(courseItem(st, c));
            }
        }
        if (hot) {
            list.sort(Comparator.comparingInt((JsonObject a) -> num(a, "readCount", 0)).reversed());
        } else {
            newestFirst(list, "createTime");
        }
        return list;
    }

    /** Other articles than the one open: its classify first, then the most read. */
    private static Object recommendArticles(BackendServer.Req r) {
        JsonObject b = r.json();
        String classify = str(b, "classify"), except = str(b, "articleId");
        List<JsonObject> list = articles(r.st, "");
        list.removeIf(a -> str(a, "id").equals(except));
        list.sort(Comparator.comparingInt((JsonObject a) -> !blank(classify) && classify.equals(str(a, "classify")) ? 0 : 1));
        return page(list, num(b, "page", 1), num(b, "limit", 10));
    }

    /** Selected (best) courses first, then the most read. */
    private static Object recommendCourses(BackendServer.Req r) {
        List<JsonObject> list = courses(r.st, "", false);
        list.sort(Comparator.comparingInt((JsonObject c) -> "true".equals(str(c, "best")) ? 0 : 1));
        return page(list, num(r.json(), "page", 1), num(r.json(), "limit", 10));
    }

    /** The full article; each opening counts as a read (and the user's daily reading task). */
    private static Object article(BackendServer.Req r) {
        JsonObject a = find(r.st, "articles", r.p("articleId"), "文章");
        r.st.reads.merge("a" + str(a, "id"), 1, Integer::sum);
        JsonObject x = a.deepCopy();
        x.addProperty("readCount", String.valueOf(reads(r.st, "a", a)));
        x.addProperty("isStar", r.user != null && r.user.articleStars.contains(str(a, "id")));
        if (r.user != null) {
            r.st.award(r.user, "read_article");
        }
        return x;
    }

    private static Object course(BackendServer.Req r) {
        JsonObject c = find(r.st, "courses", r.p("courseId"), "课程");
        r.st.reads.merge("c" + str(c, "id"), 1, Integer::sum);
        JsonObject x = c.deepCopy();
        x.addProperty("readCount", String.valueOf(reads(r.st, "c", c)));
        x.addProperty("isStar", r.user != null && r.user.courseStars.contains(str(c, "id")));
        return x;
    }

    private static Object knowTypes(BackendServer.Req r) {
        JsonArray names = r.st.seed.getAsJsonObject("knowTypes").getAsJsonArray(String.valueOf(r.i("knowType", 0)));
        List<JsonObject> list = new ArrayList<>();
        if (names != null) {
            names.forEach(n -> list.add(o("classify", n.getAsString())));
        }
        return arr(list);
    }

    private static Object dict(BackendServer.Req r) {
        String key = r.p("dictTypeKey");
        JsonArray bands = key == null ? null : r.st.seed.getAsJsonObject("dict").getAsJsonArray(key);
        if (bands == null) {
            throw fail("字典类型不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : bands) {
            JsonObject b = e.getAsJsonObject();
            list.add(o("key", str(b, "key"), "value", str(b, "value"), "desc", str(b, "desc"), "icon", str(b, "icon")));
        }
        return o("dictTypeKey", key, "dictList", arr(list));
    }

    private static JsonObject activityItem(Store st, JsonObject a) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : a.getAsJsonArray("articleIds")) {
            JsonObject art = st.seedItem("articles", "id", id.getAsString());
            if (art != null) {
                items.add(articleItem(st, art));
            }
        }
        return o("id", str(a, "id"), "title", str(a, "title"), "flyer", str(a, "flyer"),
                "startDate", str(a, "startDate"), "endDate", str(a, "endDate"), "knowArticles", arr(items));
    }

    /** The activities running today. */
    private static Object activities(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        String today = today();
        for (JsonElement e : r.st.seedList("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "startDate").compareTo(today) <= 0 && str(a, "endDate").compareTo(today) >= 0) {
                list.add(activityItem(r.st, a));
            }
        }
        return arr(list);
    }

    private static Object activity(BackendServer.Req r) {
        return activityItem(r.st, find(r.st, "activities", r.p("id"), "活动"));
    }

    static JsonObject diet(BackendServer.Req r, JsonObject d) {
        JsonObject x = d.deepCopy();
        x.addProperty("isStar", r.user != null && r.user.dietStars.contains(str(d, "id")));
        return x;
    }

    /** Recipes of one meal (1 breakfast, 2 lunch, 3 dinner, 4 snack; 0 all). */
    private static Object diets(BackendServer.Req r) {
        JsonObject b = r.json();
        int type = num(b, "type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("diets")) {
            if (type == 0 || type == num(e.getAsJsonObject(), "type", -1)) {
                list.add(diet(r, e.getAsJsonObject()));
            }
        }
        return page(list, num(b, "page", 1), num(b, "limit", 10));
    }

    private static List<JsonObject> search(List<JsonObject> items, String keyword) {
        List<JsonObject> hits = new ArrayList<>();
        if (!blank(keyword)) {
            for (JsonObject x : items) {
                for (String k : new String[]{"title", "desc", "label", "classify", "teacher", "author"}) {
                    if (str(x, k) != null && str(x, k).contains(keyword.trim())) {
                        hits.add(x);
                        break;
                    }
                }
            }
        }
        return hits;
    }

    /** Titles of articles and courses containing the keyword, at most ten. */
    private static Object suggest(BackendServer.Req r) {
        Set<String> titles = new LinkedHashSet<>();
        List<JsonObject> all = articles(r.st, "");
        all.addAll(courses(r.st, "", false));
        String keyword = r.p("keyword");
        for (JsonObject x : all) {
            if (!blank(keyword) && str(x, "title").contains(keyword.trim()) && titles.size() < 10) {
                titles.add(str(x, "title"));
            }
        }
        return titles;
    }

    private static Object doctors(BackendServer.Req r) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : r.st.seedList("doctors")) {
            byCategory.computeIfAbsent(str(e.getAsJsonObject(), "category"), k -> new JsonArray()).add(e);
        }
        List<JsonObject> list = new ArrayList<>();
        byCategory.forEach((name, doctors) -> list.add(o("categoryName", name, "doctorList", doctors)));
        return arr(list);
    }

    private static Object questions(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.st.seedList("preDiagQuestions")) {
            JsonObject q = e.getAsJsonObject();
            List<JsonObject> selects = new ArrayList<>();
            q.getAsJsonArray("selects").forEach(s -> selects.add(o("field", s.getAsString(), "checked", false)));
            list.add(o("title", str(q, "title"), "field", str(q, "field"), "selects", arr(selects)));
        }
        return arr(list);
    }

    /** The user's pre-diagnoses of the last hour: two are allowed. */
    private static int recentDiagnoses(Store.User u) {
        LocalDateTime hourAgo = LocalDateTime.now().minusHours(1);
        int n = 0;
        for (JsonObject d : u.diagnoses) {
            n += time(str(d, "createTime")).isAfter(hourAgo) ? 1 : 0;
        }
        return n;
    }

    /**
     * Keeps the answers as one of the user's cases, with the doctor scanned (if any) and the face
     * and tongue photos the user uploaded for it.
     */
    private static Object preDiag(BackendServer.Req r) {
        JsonObject b = r.json();
        if (blank(str(b, "zs"))) {
            throw fail("请填写您的主要不适");
        }
        JsonObject doctor = blank(str(b, "doctor")) ? new JsonObject() : find(r.st, "doctors", str(b, "doctor"), "医生");
        if (recentDiagnoses(r.user) >= 2) {
            throw fail("一个小时以内仅可以提交二次预诊");
        }
        String diagId = String.valueOf(r.st.nextId());
        r.user.diagnoses.add(o("diagId", diagId, "doctorId", str(doctor, "id"), "name", str(doctor, "name"),
                "dept", str(doctor, "dept"), "major", str(doctor, "major"), "workspace", str(doctor, "workspace"),
                "description", "主诉：" + str(b, "zs"), "createTime", now(), "answers", b,
                "photos", BackendServer.GSON.toJsonTree(r.user.scans)));
        r.user.scans.clear();
        return diagId;
    }

    private static Object upload(BackendServer.Req r) {
        if (r.uploads.isEmpty()) {
            throw fail("请选择图片");
        }
        Store.Upload f = r.uploads.get(0);
        String url = r.st.putFile(r.p("type") + "/" + r.p("extData"), f.filename, f.type, f.bytes);
        r.user.scans.put(r.p("type"), url);
        return url;
    }
}
