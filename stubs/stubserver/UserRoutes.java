// Part of the backend stand-in: UserApi (V3/User/*) and the password and third-party logins of PlatformAppApi (Api/WxLogin/*).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class UserRoutes {
    private UserRoutes() { }

    static JsonObject loginInfo(State st, JsonObject u) {
        SocketServer ws = st.socket();
        return obj("access_token", st.login(u), "user", Views.user(u),
                "netease", obj("accid", "u" + n(u, "user_id"), "token", "nim" + n(u, "user_id"), "netease_key", "stand-in"),
                "agora_app_id", "", "ws_api", obj("host", ws.host(), "port", ws.port()), "jpush_key", "",
                "ytx", obj("ytx_appid", "", "ytx_account_id", "", "ytx_account_token", ""),
                "qiniu", obj("pub_static_host", st.url() + "files/"), "ringTimeOut", 30, "talkTimeout", 60);
    }

    static JsonObject newUser(State st, String mobile, String pwd) {
        return st.insert("users", "user_id", obj("user_mobile", mobile, "pwd", pwd == null ? "" : pwd, "user_name", "", "user_nickname", "", "user_avatar", "",
                "user_id_card", "", "user_verify", "N", "user_email", "", "user_birthday", "", "user_sex", 0, "is_manager", 0,
                "user_ring_open", "Y", "user_ring_ignore_time", "", "push", 1));
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/User/getCode", r -> {
            String m = r.need("mobile");
            st.issueCode(m);
            return obj("is_new_user", st.one("users", "user_mobile", m) == null ? "Y" : "N");
        });
        s.on("V3/User/login", r -> {
            String m = r.need("mobile");
            st.checkCode(m, r.s("code"));
            JsonObject u = st.one("users", "user_mobile", m);
            return loginInfo(st, u != null ? u : newUser(st, m, null));
        });
        s.on("V3/User/validateMobile", r -> { st.issueCode(s(r.user(), "user_mobile")); return null; });
        s.on("V3/User/validateMobileCode", r -> { st.checkCode(s(r.user(), "user_mobile"), r.s("code")); return null; });
        s.on("V3/User/validateNewMobile", r -> {
            r.user();
            String m = r.need("new_mobile");
            if (st.one("users", "user_mobile", m) != null) throw new BackendServer.Fail("该手机号已注册");
            st.issueCode(m);
            return null;
        });
        s.on("V3/User/bindNewMobile", r -> {
            JsonObject u = r.user();
            String m = r.need("new_mobile");
            st.checkCode(m, r.s("code"));
            u.addProperty("user_mobile", m);
            return null;
        });
        s.on("V3/User/logout", r -> { st.logout(r.token); return null; });
        s.on("V3/User/info", r -> Views.user(r.user()));
        s.on("V3/User/cardList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "user_id", r.uid())) l.addAll(Views.cards(st, n(d, "dweller_id")));
            return l;
        });
        s.on("V3/User/realName", r -> {
            JsonObject u = r.user();
            String card = r.need("user_id_card");
            if (!card.matches("\\d{17}[\\dXx]")) throw new BackendServer.Fail("身份证号码不正确");
            u.addProperty("user_name", r.need("user_name"));
            u.addProperty("user_id_card", card);
            u.addProperty("user_verify", "Y");
            return null;
        });
        s.on("V3/User/uploadAvatar", r -> {
            JsonObject u = r.user();
            u.addProperty("user_avatar", Views.fileUrl(st, r.need("user_avatar")));
            return obj("url", s(u, "user_avatar"));
        });
        s.on("V3/User/setting", r -> { r.user().addProperty("push", r.i("push")); return null; });
        s.on("V3/User/updateInfo", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"user_name", "user_nickname", "user_birthday", "user_email", "user_id_card"}) {
                String v = r.s(k);
                if (v != null && !v.isEmpty()) u.addProperty(k, v);
            }
            if (r.i("user_sex", -1) >= 0) u.addProperty("user_sex", r.i("user_sex"));
            return null;
        });
        s.on("V3/User/getLiveInfo", r -> st.where("live_infos", "user_id", r.uid()));
        s.on("V3/User/setLiveInfo", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            b.addProperty("user_id", uid);
            // 每个用户一份登记：没有 id 的提交（登记成功页上的修改）改的是这个用户已有的那份
            JsonObject old = n(b, "id") == 0 ? st.one("live_infos", "user_id", uid) : st.one("live_infos", "id", n(b, "id"));
            if (old != null && n(old, "user_id") == uid) {
                b.addProperty("id", n(old, "id"));
                st.table("live_infos").set(st.table("live_infos").indexOf(old), b);
            } else st.insert("live_infos", "id", b);
            return null;
        });
        s.on("V3/User/reportLoss", r -> {
            int uid = r.uid();
            JsonObject c = st.get("cards", "card_id", r.i("card_id"));
            JsonObject d = st.get("dwellers", "dweller_id", n(c, "dweller_id"));
            if (n(d, "user_id") != uid) Views.managerOf(st, uid, n(c, "comm_id"));
            c.addProperty("card_status", 2);
            return null;
        });
        s.on("V3/User/validateAuthCode", r -> {
            int uid = r.uid();
            JsonObject a = st.one("auth_codes", "auth_code", r.need("authCode"));
            if (a == null || n(a, "used") == 1 || n(a, "auth_code_expired") < State.now()) throw new BackendServer.Fail("授权码无效或已过期");
            a.addProperty("used", 1);
            a.addProperty("used_by", uid);
            for (com.google.gson.JsonElement c : a.getAsJsonArray("comm_ids")) {
                int commId = c.getAsInt();
                boolean has = false;
                for (JsonObject d : st.where("dwellers", "user_id", uid)) has |= n(d, "comm_id") == commId && n(d, "dweller_status") == 1;
                if (has) continue;
                JsonObject d = DwellerRoutes.addDweller(st, uid, commId, n(a, "dweller_type"), 1, 3, n(a, "key_expired"));
                if (a.has("device_ids")) d.add("device_ids", a.get("device_ids"));
            }
            return null;
        });
        s.on("V3/User/pointReceive", r -> { st.insert("points", "id", obj("user_id", r.uid(), "event_id", r.need("event_id"), "time", State.now())); return obj("tip", "获得5个嘿豆"); });

        s.on("Api/WxLogin/getAuthPhone", r -> {
            if (st.one("users", "user_mobile", r.need("mobile")) != null) throw new BackendServer.Fail(500, "手机号已注册");
            return obj();
        });
        s.on("Api/WxLogin/login", r -> {
            JsonObject u = st.one("users", "user_mobile", r.need("mobile"));
            if (u == null || !s(u, "pwd").equals(r.s("pwd_value"))) throw new BackendServer.Fail("手机号或密码错误");
            return loginInfo(st, u);
        });
        s.on("Api/WxLogin/register", r -> {
            String m = r.need("mobile"), type = r.s("res_type", "pwd");
            JsonObject u = st.one("users", "user_mobile", m);
            if ("pwd".equals(type)) {
                if (u != null) throw new BackendServer.Fail("手机号已注册");
                u = newUser(st, m, r.need("pwd_value"));
            } else {
                if (u == null) u = newUser(st, m, null);
                st.table("bindings").add(obj("res_type", type, "openid", r.need("openid"), "user_id", n(u, "user_id"), "user_info", r.s("user_info", "")));
            }
            return loginInfo(st, u);
        });
        s.on("Api/WxLogin/getAuthWX", r -> thirdParty(st, "wx", r));
        s.on("Api/WxLogin/getAuthQQ", r -> thirdParty(st, "qq", r));
        s.on("Api/WxLogin/setAuthWX", r -> {
            JsonObject u = st.one("users", "user_mobile", r.need("user_mobile"));
            if (u == null) throw new BackendServer.Fail(500, "手机号未注册");
            st.table("bindings").add(obj("res_type", "wx", "openid", r.need("openid"), "user_id", n(u, "user_id"), "user_info", r.s("user_info", "")));
            return obj();
        });
        s.on("Api/WxLogin/updatePwd", r -> {
            JsonObject u = st.one("users", "user_mobile", r.need("mobile"));
            if (u == null || !s(u, "pwd").equals(r.s("pwd_old"))) throw new BackendServer.Fail("原密码错误");
            u.addProperty("pwd", r.need("pwd_new"));
            return loginInfo(st, u);
        });
        s.on("Api/WxLogin/cancellation", r -> {
            JsonObject u = r.user();
            if (!s(u, "user_mobile").equals(r.s("mobile"))) throw new BackendServer.Fail("手机号不符");
            st.table("dwellers").removeIf(d -> n(d, "user_id") == n(u, "user_id"));
            st.table("users").remove(u);
            st.logout(r.token);
            return null;
        });
    }

    private static JsonObject thirdParty(State st, String type, Req r) {
        String openid = r.need("openid");
        for (JsonObject b : st.where("bindings", "openid", openid)) {
            if (s(b, "res_type").equals(type)) return State.with(loginInfo(st, st.get("users", "user_id", n(b, "user_id"))), obj("openid", ""));
        }
        return obj("openid", openid);
    }
}
