// Part of the backend stand-in: calls (PlatformApp/*, Dweller/answer and cancel) and the third-party WeChat and QQ hosts:
// WeChat's access_token takes the code that the WeChat app handed over as the user's (openid "wx-" + code), and userinfo
// and QQ's get_user_info answer the openid's profile; without a code or openid they answer "not authorised".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.State.obj;
import static stubserver.State.s;

final class PlatformRoutes {
    private PlatformRoutes() { }

    static Object callEvent(State st, Req r, String event) {
        int uid = r.uid();
        String id = r.need("call_id");
        JsonObject c = st.one("calls", "call_id", id);
        if (c == null) {
            c = obj("call_id", id, "status", "ringing", "events", new JsonArray());
            st.table("calls").add(c);
        }
        c.getAsJsonArray("events").add(obj("user_id", uid, "event", event, "time", State.now(), "body", r.json().size() > 0 ? r.json() : obj("user_ids", r.all("user_ids"), "stopRingOut", r.s("stopRingOut"))));
        c.addProperty("status", "answer".equals(event) ? "answered" : "ended");
        JsonObject v = st.one("visitors", "call_id", id);
        if (v != null && "answer".equals(event)) v.addProperty("visitor_missed", 2);
        return null;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("PlatformApp/Call/appCallPlatform", r -> {
            int uid = r.uid();
            st.get("zones", "zone_id", r.i("zone_id"));
            String id = "call" + (st.table("calls").size() + 1) + "_" + State.now();
            JsonArray users = new JsonArray();
            users.add(900000 + r.i("zone_id"));
            st.table("calls").add(obj("call_id", id, "from_user", uid, "zone_id", r.i("zone_id"), "comm_id", r.i("comm_id"), "user_ids", users, "status", "ringing", "events", new JsonArray()));
            return obj("call_id", id, "user_ids", users);
        });
        s.on("PlatformApp/Dweller/cancel", r -> callEvent(st, r, "cancel"));
        s.on("sns/oauth2/access_token", r -> {
            // The appid, secret and grant_type are ignored and the same code can be used again,
            // whereas WeChat checks the app's credentials and accepts each code only once.
            String code = r.s("code", "");
            if (code.isEmpty()) return BackendServer.Raw.json(200, obj("errcode", 40029, "errmsg", "invalid code: not authorised here"));
            return BackendServer.Raw.json(200, obj("access_token", "wxtoken-" + code, "expires_in", 7200, "openid", "wx-" + code, "scope", "snsapi_userinfo"));
        });
        s.on("sns/userinfo", r -> {
            String openid = r.s("openid", "");
            // Any non-empty access_token is accepted here, whereas WeChat rejects a token it did
            // not issue for that openid.
            if (openid.isEmpty() || r.s("access_token", "").isEmpty()) return BackendServer.Raw.json(200, obj("errcode", 40001, "errmsg", "invalid credential: not authorised here"));
            return BackendServer.Raw.json(200, obj("openid", openid, "nickname", "微信用户" + openid, "sex", 0, "headimgurl", "", "unionid", "union-" + openid));
        });
        s.on("user/get_user_info", r -> {
            String openid = r.s("openid", "");
            if (openid.isEmpty() || r.s("access_token", "").isEmpty()) return BackendServer.Raw.json(200, obj("ret", 100030, "msg", "not authorised here"));
            return BackendServer.Raw.json(200, obj("ret", 0, "msg", "", "nickname", "QQ用户" + openid, "gender", "男", "figureurl_qq_1", "", "figureurl_qq_2", ""));
        });
    }

}
