// Stand-in for the app's API server: account paths.
package com.renneza.host;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: accounts - SMS code, the three logins, the profile (MineBean),
 * real-name check, password, third-party binding, family, feedback and closing the account.
 */
final class AccountApi extends Api {

    /** Profile members the app may write through bindUserInfo. */
    private static final String[] PROFILE = {"nickName", "sex", "birth", "height", "weight", "nation", "province",
            "city", "region", "marriage", "education", "occupation", "medicalInsurance"};

    static void register(BackendServer s) {
        s.open("GET getPhoneCode", AccountApi::phoneCode);
        s.open("POST login", AccountApi::login);
        s.open("POST accountLogin", AccountApi::accountLogin);
        s.open("POST thirdLogin", AccountApi::thirdLogin);
        s.on("POST getUserInfo", r -> mineBean(r.st, r.user));
        s.on("POST bindUserInfo", AccountApi::bindUserInfo);
        s.on("POST uploadAvatarUrl", AccountApi::uploadAvatar);
        s.on("GET verifyPhoneCode", r -> r.st.codeMatches(r.user.phone, r.p("code")));
        s.on("POST updatePass", AccountApi::updatePass);
        s.on("POST logout", AccountApi::closeAccount);
        s.on("GET bindThird", AccountApi::bindThird);
        s.on("POST unbindThird", r -> r.user.thirds.remove(r.i("third", 0)) != null);
        s.on("GET familyInfoList", AccountApi::familyList);
        s.on("GET addFamily", AccountApi::addFamily);
        s.on("GET unbindFamily", AccountApi::unbindFamily);
        s.on("POST home/feedback", AccountApi::feedback);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static Object phoneCode(BackendServer.Req r) {
        if (!isPhone(r.p("phone"))) {
            throw fail("手机号格式不正确");
        }
        r.st.sendCode(r.p("phone"), r.p("business"));
        return "验证码已发送";
    }

    private static Object login(BackendServer.Req r) {
        String phone = r.p("phone");
        if (!isPhone(phone)) {
            throw fail("手机号格式不正确");
        }
        r.st.checkCode(phone, r.p("code"));
        return o("phone", phone, "token", r.st.login(r.st.userFor(phone)));
    }

    private static Object accountLogin(BackendServer.Req r) {
        Store.User u = r.st.users.get(r.p("phone"));
        if (u == null || u.pass == null || !u.pass.equals(r.p("pass"))) {
            throw fail("账号或密码错误");
        }
        return o("phone", u.phone, "token", r.st.login(u));
    }

    /**
     * A known unionid logs its account in. An unknown one without a phone answers an empty token,
     * which sends the app to bind a phone; with phone and code it binds that phone's account.
     */
    private static Object thirdLogin(BackendServer.Req r) {
        int third = r.i("third", 0);
        String unionid = r.p("unionid"), phone = r.p("phone");
        if (blank(unionid) || (third != 1 && third != 2)) {
            throw fail("授权失败,请重试");
        }
        Store.User u = r.st.byThird(third, unionid);
        if (u == null && blank(phone)) {
            return o("phone", "", "token", "");
        }
        if (u == null) {
            if (!isPhone(phone)) {
                throw fail("手机号格式不正确");
            }
            Store.User owner = r.st.users.get(phone);
            if (owner != null && owner.thirds.containsKey(third)) {
                throw fail("该手机号已绑定其他" + (third == 1 ? "微信" : "QQ") + "账号");
            }
            r.st.checkCode(phone, r.p("code"));
            u = r.st.userFor(phone);
            u.thirds.put(third, unionid);
        }
        return o("phone", u.phone, "token", r.st.login(u));
    }

    /** The MineBean of a user: the profile with id, phone, level, growth, points and bindings. */
    static JsonObject mineBean(Store st, Store.User u) {
        JsonObject b = u.profile.deepCopy();
        b.addProperty("id", u.id);
        b.addProperty("phone", u.phone);
        b.addProperty("level", st.level(u));
        b.addProperty("growthValue", String.valueOf(u.growth));
        b.addProperty("integralValue", u.integral);
        b.addProperty("wx", u.thirds.getOrDefault(1, ""));
        b.addProperty("qq", u.thirds.getOrDefault(2, ""));
        return b;
    }

    /** One path for the push token, the profile and the real-name pair: applies what the body holds. */
    private static Object bindUserInfo(BackendServer.Req r) {
        JsonObject b = r.json();
        Store.User u = r.user;
        if (b.has("deviceToken")) {
            u.deviceToken = str(b, "deviceToken");
        }
        if (b.has("idCard") || b.has("name")) {
            realName(r.st, u, str(b, "idCard"), str(b, "name"));
        }
        boolean verified = u.profile.has("idCard");
        for (String key : PROFILE) {
            String v = str(b, key);
            if (v == null || v.trim().equals("—") || (verified && (key.equals("sex") || key.equals("birth")))) {
                continue;
            }
            if ((key.equals("height") || key.equals("weight")) && !blank(v)) {
                number(v, key.equals("height") ? "身高" : "体重");
            }
            u.profile.addProperty(key, v.trim());
        }
        if (complete(u, "nickName", "sex", "birth", "height", "weight")) {
            r.st.award(u, "perfect_info");
        }
        return "保存成功";
    }

    private static boolean complete(Store.User u, String... keys) {
        for (String k : keys) {
            if (blank(str(u.profile, k))) {
                return false;
            }
        }
        return true;
    }

    /** Checks the ID number (date and check digit) and takes sex and birth day from it. */
    private static void realName(Store st, Store.User u, String idCard, String name) {
        if (u.profile.has("idCard")) {
            throw fail("您已完成实名认证");
        }
        if (blank(name)) {
            throw fail("请输入真实姓名");
        }
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (!validId(id)) {
            throw fail("身份证号码格式不正确");
        }
        for (Store.User other : st.users.values()) {
            if (id.equals(str(other.profile, "idCard"))) {
                throw fail("该身份证号已被认证");
            }
        }
        u.profile.addProperty("idCard", id);
        u.profile.addProperty("name", name.trim());
        u.profile.addProperty("sex", (id.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        u.profile.addProperty("birth", id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        st.award(u, "real_name");
    }

    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Object uploadAvatar(BackendServer.Req r) {
        if (r.uploads.isEmpty()) {
            throw fail("请选择图片");
        }
        Store.Upload f = r.uploads.get(0);
        String url = r.st.putFile(f.name, f.filename, f.type, f.bytes);
        r.user.profile.addProperty("avatarUrl", url);
        return url;
    }

    private static Object updatePass(BackendServer.Req r) {
        String pass = r.p("pass");
        if (!r.st.codeMatches(r.user.phone, r.p("code"))) {
            throw fail("验证码错误");
        }
        if (blank(pass) || pass.length() < 6) {
            throw fail("密码长度不能少于6位");
        }
        if (!pass.equals(r.p("confirmPass"))) {
            throw fail("两次输入的密码不一致");
        }
        r.st.checkCode(r.user.phone, r.p("code"));
        r.user.pass = pass;
        return "修改成功";
    }

    private static Object closeAccount(BackendServer.Req r) {
        r.st.checkCode(r.user.phone, r.p("code"));
        r.st.remove(r.user);
        return "注销成功";
    }

    private static Object bindThird(BackendServer.Req r) {
        int third = r.i("third", 0);
        String unionId = r.p("unionId");
        if (blank(unionId) || (third != 1 && third != 2)) {
            throw fail("授权失败,请重试");
        }
        Store.User owner = r.st.byThird(third, unionId);
        if (owner != null && owner != r.user) {
            throw fail("该" + (third == 1 ? "微信" : "QQ") + "已绑定其他账号");
        }
        r.user.thirds.put(third, unionId);
        return true;
    }

    private static Object familyList(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : r.user.family) {
            Store.User m = r.st.byId(str(f, "familyId"));
            if (m != null) {
                String name = str(m.profile, "nickName");
                list.add(o("familyId", m.id, "familyName", blank(name) ? m.phone : name,
                        "familyRole", str(f, "familyRole"), "familyAvatarUrl", str(m.profile, "avatarUrl"),
                        "phone", m.phone, "birth", str(m.profile, "birth"), "height", str(m.profile, "height")));
            }
        }
        return arr(list);
    }

    /** Binds the account of a phone (made if new) as family; its owner's SMS code confirms it. */
    private static Object addFamily(BackendServer.Req r) {
        String phone = r.p("phone"), role = r.p("role");
        if (!isPhone(phone)) {
            throw fail("手机号格式不正确");
        }
        if (phone.equals(r.user.phone)) {
            throw fail("不能添加自己为家人");
        }
        if (blank(role)) {
            throw fail("请选择家人关系");
        }
        Store.User m = r.st.users.get(phone);
        for (JsonObject f : r.user.family) {
            if (m != null && m.id.equals(str(f, "familyId"))) {
                throw fail("该家人已添加");
            }
        }
        r.st.checkCode(phone, r.p("code"));
        m = r.st.userFor(phone);
        r.user.family.add(o("familyId", m.id, "familyRole", role));
        r.st.award(r.user, "add_family");
        return "添加成功";
    }

    private static Object unbindFamily(BackendServer.Req r) {
        if (!r.user.family.removeIf(f -> String.valueOf(r.p("familyId")).equals(str(f, "familyId")))) {
            throw fail("家人不存在");
        }
        return "解绑成功";
    }

    private static Object feedback(BackendServer.Req r) {
        String content = r.p("content");
        if (blank(content)) {
            throw fail("请输入反馈内容");
        }
        if (!isPhone(r.p("phone"))) {
            throw fail("手机号格式不正确");
        }
        r.user.feedback.add(o("phone", r.p("phone"), "content", content.trim(), "createTime", now()));
        System.out.println("[feedback] " + r.user.phone + " (" + r.p("phone") + "): " + content.trim());
        return "提交成功";
    }

    /** The family entry of a member of this user's family, or a refusal. */
    static Store.User member(BackendServer.Req r, String familyId) {
        for (JsonObject f : r.user.family) {
            if (String.valueOf(familyId).equals(str(f, "familyId")) && r.st.byId(familyId) != null) {
                return r.st.byId(familyId);
            }
        }
        throw fail("家人不存在");
    }
}
