// Part of the backend stand-in: FindApi (discover/*): the Find tab, rental listings, the user's posts, similar houses and reviews; the news pages (news/*) that H5Activity opens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class FindRoutes {
    private FindRoutes() { }

    static String label(State st, String group, String dict, int type) {
        for (JsonElement e : st.config().getAsJsonObject(group).getAsJsonArray(dict)) if (n(e.getAsJsonObject(), "type") == type) return s(e.getAsJsonObject(), "value");
        return "";
    }

    static JsonObject zoneObj(State st, int zoneId) {
        JsonObject z = st.get("zones", "zone_id", zoneId).deepCopy();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"zone_id", "zone_pid", "zone_level", "zone_name", "zone_name_path", "zone_pid_path", "zone_created", "zone_type"}) o.add(k, z.get(k));
        return o;
    }

    static JsonObject house(State st, JsonObject h) {
        JsonObject o = h.deepCopy();
        JsonObject z = st.get("zones", "zone_id", n(h, "zone_id"));
        o.remove("evaluations");
        o.add("zone_obj", zoneObj(st, n(h, "zone_id")));
        o.addProperty("zone_name", s(z, "zone_name"));
        o.addProperty("district_name", s(st.get("zones", "zone_id", n(z, "zone_pid")), "zone_name"));
        o.addProperty("subdistrict_name", "");
        // floor is [floor, total]; the app adds "/<total>层" to the label itself
        JsonArray f = h.getAsJsonArray("floor");
        o.addProperty("floor_label", f.size() > 1 ? String.valueOf(f.get(0).getAsInt()) : "");
        o.addProperty("type_lease_label", label(st, "rent_dict", "type_lease", n(h, "type_lease")));
        o.addProperty("type_pay_label", label(st, "rent_dict", "type_pay", n(h, "type_pay")));
        o.addProperty("share_sex_label", label(st, "rent_create_dict", "share_sex", n(h, "share_sex")));
        o.addProperty("type_quality_desc", "");
        o.addProperty("renovation", "");
        o.addProperty("fwbm", "");
        o.addProperty("client_id", n(h, "created_by"));
        o.addProperty("check_at", 0);
        if (!o.has("reason_check_refuse")) o.add("reason_check_refuse", new JsonArray());
        return o;
    }

    static JsonObject detail(State st, JsonObject h) {
        JsonObject o = house(st, h);
        JsonObject z = st.get("zones", "zone_id", n(h, "zone_id"));
        JsonObject u = st.one("users", "user_id", n(h, "created_by"));
        o.add("zone_obj", obj("zone_name", s(z, "zone_name"), "zone_name_path", s(z, "zone_name_path")));
        o.add("zone_info", obj("zone_id", n(z, "zone_id"), "pro_id", n(z, "pro_id"), "zone_address", s(z, "zone_address"), "zone_verify", "Y", "zone_roompad", "",
                "zone_dweller_amount", 0, "zone_live_registration", "", "zone_location", s(z, "longitude") + "," + s(z, "latitude"), "zone_device_amount", 0, "zone_signed_name", ""));
        o.add("coordinate", obj("longitude", s(z, "longitude"), "latitude", s(z, "latitude"), "address", s(z, "zone_address"), "address_name", s(z, "zone_name")));
        int total = st.where("houses", "created_by", n(h, "created_by")).size();
        o.add("client_info", obj("pro_name", u == null ? s(h, "contact") : s(u, "user_name"), "pro_mobile", s(h, "contact_mobile"), "pro_pic", u == null ? "" : s(u, "user_avatar"), "count_total", total, "count_leased", 0));
        o.addProperty("delete_at", 0);
        o.addProperty("recovery_at", 0);
        return o;
    }

    static JsonObject post(State st, JsonObject h) {
        JsonObject o = house(st, h);
        StringBuilder refuse = new StringBuilder();
        for (JsonElement e : o.getAsJsonArray("reason_check_refuse")) refuse.append(refuse.length() > 0 ? "," : "").append(e.getAsString());
        o.addProperty("reason_check_refuse", refuse.toString());
        o.addProperty("reason_offline", "");
        return o;
    }

    /** status_manage as the app reads it: 1 待审核, 2 展示中, 3 已下线, 4 审核未通过, 9 自己删除 */
    static List<JsonObject> listed(State st) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : Views.reversed(st.table("houses"))) if (n(h, "status_manage") == 2) l.add(h);
        return l;
    }

    static JsonObject mine(State st, Req r) {
        JsonObject h = st.get("houses", "_id", r.need("id"));
        if (n(h, "created_by") != r.uid()) throw new BackendServer.Fail("不是你发布的房源");
        return h;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("discover/index", r -> {
            JsonObject z = st.one("zones", "zone_id", r.i("zoneId"));
            List<JsonObject> like = new ArrayList<>();
            for (JsonObject h : listed(st)) {
                JsonObject p = house(st, h);
                JsonArray f = h.getAsJsonArray("floor");
                like.add(obj("thumb", s(p, "cover"), "_view", 1, "title", s(p, "title"), "title2", s(p, "zone_name"), "title3", f.size() > 1 ? f.get(0).getAsInt() + "/" + f.get(1).getAsInt() + "层" : "",
                        "title4", n(p, "rent") + "元/月", "_id", s(p, "_id"), "_viewParams", s(p, "_id"), "_url", ""));
            }
            JsonObject off = obj("open", "N", "_view", 0, "_viewParams", "", "_url", "");
            return obj("likeView", 1, "openAd", "N", "popularTag", new JsonArray(), "mainSection", st.table("main_sections"), "likeSection", like,
                    "newsSection", st.table("news"), "bestSection", new JsonArray(), "tipsBar", obj("_view", 0, "_viewParams", "", "_url", "", "tips", ""),
                    "zone", obj("zone_name", z == null ? "" : s(z, "zone_name")), "popularZone", new JsonArray(), "switch", obj("news", obj("open", "Y", "_view", 0, "_viewParams", "", "_url", ""), "finance", off));
        });
        s.on("discover/house/v2/detail", r -> {
            JsonObject h = st.get("houses", "_id", r.need("id"));
            h.addProperty("count_view", n(h, "count_view") + 1);
            return detail(st, h);
        });
        s.on("discover/house/v2/my", r -> {
            int uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            boolean after = r.s("lastId", "").isEmpty();
            for (JsonObject h : Views.reversed(st.where("houses", "created_by", uid))) {
                if (after && l.size() < r.i("pageSize", 10)) l.add(post(st, h));
                if (s(h, "_id").equals(r.s("lastId"))) after = true;
            }
            return l;
        });
        s.on("discover/house/v2/recovery", r -> { mine(st, r).addProperty("status_manage", 2); return null; });
        s.on("discover/house/v2/delete", r -> { mine(st, r).addProperty("status_manage", 9); return null; });
        s.on("discover/house/v2/info4update", r -> {
            JsonObject h = house(st, mine(st, r));
            // comm_id 0: an address typed by hand, kept in the listing's comm_name_array and comm_name_path
            boolean typed = n(h, "comm_id") == 0;
            h.add("comm", typed ? obj("comm_id", 0, "zone_id", n(h, "zone_id"), "comm_name_path", s(h, "comm_name_path")) : Views.comm(st, n(h, "comm_id")));
            h.addProperty("comm_name_path", s(h.getAsJsonObject("comm"), "comm_name_path"));
            JsonArray ids = new JsonArray(), names = new JsonArray();
            for (JsonObject c : Views.chain(st, n(h, "comm_id"))) {
                ids.add(String.valueOf(n(c, "comm_id")));
                names.add(s(c, "comm_name"));
            }
            h.add("comm_id_path", ids);
            if (!typed || !h.has("comm_name_array")) h.add("comm_name_array", names);
            h.add("images_update", h.get("images"));
            JsonObject dict = st.config().getAsJsonObject("rent_create_dict").deepCopy();
            JsonArray points = new JsonArray();
            for (JsonElement p : dict.getAsJsonArray("points")) points.add(obj("id", points.size() + 1, "name", s(p.getAsJsonObject(), "name")));
            dict.add("points", points);
            dict.add("info_from", st.config().getAsJsonObject("rent_dict").get("type_lease"));
            dict.add("type_lease_shop", new JsonArray());
            return obj("dict", dict, "house", h);
        });
        s.on("discover/house/v2/same", r -> {
            JsonObject h = st.get("houses", "_id", r.need("id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : listed(st)) if (n(o, "created_by") == n(h, "created_by")) l.add(house(st, o));
            return State.page(l, r.page(), 10);
        });
        s.on("discover/house/v2/recommend", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : listed(st)) if (!s(o, "_id").equals(r.s("expect_id")) && (r.i("zone_id") == 0 || n(o, "zone_id") == r.i("zone_id"))) l.add(house(st, o));
            return l;
        });
        s.on("discover/house/v2/evaluate", r -> {
            int uid = r.uid();
            JsonObject h = st.get("houses", "_id", r.need("id"));
            h.getAsJsonArray("evaluations").add(obj("user_id", uid, "score", r.i("score"), "content", r.s("content", ""), "feedback", r.i("feedback"), "time", State.now()));
            return null;
        });
        s.on("discover/house/v2/info4share", r -> {
            JsonObject h = st.get("houses", "_id", r.need("id"));
            return obj("title", s(h, "title"), "desc", s(h, "desc"), "img", s(h, "cover"), "link", st.url() + "house/" + s(h, "_id"));
        });
        // 资讯页：标题，物业电话、捐助（支付）、实名认证、登录与关闭链接；脚本读用户 token，把标题和电话按钮交给导航栏
        s.on("news/*", r -> {
            JsonObject n = st.one("news", "url", st.url() + r.path);
            if (n == null) return new BackendServer.Raw(404, "text/plain", new byte[0]);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(n, "title") + "</title></head><body><h1>" + s(n, "title") + "</h1>"
                    + "<a href=\"tel:0755-86000000\">物业电话</a> <a href=\"heyzhima://pay?type=alipay&order=" + r.path + "\">捐助 1 元</a>"
                    + " <a href=\"heyzhima://view?type=3\">实名认证</a> <a href=\"heyzhima://user?type=login\">登录</a> <a href=\"heyzhima://close\">关闭</a><script>"
                    + "var user = userInfoHandler.getUserInfo(); function getToken(t) { user = JSON.stringify({token: t}); }"
                    + "function PAY_CALLBACK(ok) { alert('已支付'); } function PAY_CALLBACK_FAIL(ok) { alert('未支付'); } function realnameRload() { location.reload(); }"
                    + "navBarConfig.postMessage('{\"title\":\"" + s(n, "title") + "\",\"type\":1,\"tel\":\"0755-86000000\"}');</script></body></html>";
            return new BackendServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
