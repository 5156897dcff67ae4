// Part of the backend stand-in: RentHouseApi (discover/house/v2/*): search, publish and edit rental listings, and their dictionaries.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class RentRoutes {
    private RentRoutes() { }

    static JsonObject estate(JsonObject z) {
        return obj("zone_id", n(z, "zone_id"), "zone_name", s(z, "zone_name"), "zone_name_path", s(z, "zone_name_path"), "from", 0);
    }

    static int num(JsonObject b, String k) {
        try { return (int) Double.parseDouble(s(b, k)); } catch (NumberFormatException e) { return 0; }
    }

    /** A typed address (comm_id 0) as the app shows it: ["3", "12", "1201"] reads "3栋12楼1201房", an empty part is left out */
    static String typed(JsonObject h) {
        StringBuilder b = new StringBuilder();
        JsonArray a = h.has("comm_name_array") ? h.getAsJsonArray("comm_name_array") : new JsonArray();
        for (int i = 0; i < a.size(); i++) if (!a.get(i).getAsString().isEmpty()) b.append(a.get(i).getAsString()).append(i == 0 ? "栋" : i == 1 ? "楼" : "房");
        return b.toString();
    }

    static JsonObject save(State st, int uid, JsonObject b, JsonObject h) {
        st.get("zones", "zone_id", n(b, "zone_id"));
        if (s(b, "title").isEmpty() || num(b, "rent") <= 0) throw new BackendServer.Fail("请填写标题和租金");
        JsonArray images = new JsonArray();
        for (String k : new String[]{"images", "qiniuPicList"}) {
            if (b.has(k) && b.get(k).isJsonArray()) for (JsonElement e : b.getAsJsonArray(k)) images.add(Views.fileUrl(st, e.getAsString()));
        }
        for (String k : new String[]{"zone_id", "comm_id", "comm_name_array", "title", "desc", "size", "contact", "contact_mobile", "orientation", "client", "type_pay", "share_sex", "floor", "layout", "furniture", "points"}) {
            if (b.has(k)) h.add(k, b.get(k));
        }
        h.addProperty("rent", num(b, "rent"));
        h.addProperty("type_lease", num(b, "type_lease"));
        h.addProperty("share_bedRoom", num(b, "share_bedRoom"));
        for (String k : new String[]{"floor", "layout", "furniture", "points"}) if (!h.has(k) || !h.get(k).isJsonArray()) h.add(k, new JsonArray());
        h.add("images", images);
        h.addProperty("cover", images.size() > 0 ? images.get(0).getAsString() : "");
        h.addProperty("comm_name_path", n(h, "comm_id") > 0 ? s(Views.comm(st, n(h, "comm_id")), "comm_name_path") : typed(h));
        h.addProperty("updated_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        h.addProperty("created_by", uid);
        return h;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("discover/house/v2/searchZone", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject z : st.where("zones", "zone_level", 2)) if (s(z, "zone_name").contains(r.s("key", ""))) l.add(estate(z));
            return l;
        });
        s.on("discover/house/v2/index", r -> {
            JsonObject q = r.json();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : FindRoutes.listed(st)) {
                if (n(q, "zone_id") > 0 && n(h, "zone_id") != n(q, "zone_id")) continue;
                if (n(q, "type_lease") > 0 && n(h, "type_lease") != n(q, "type_lease")) continue;
                if (n(q, "type_pay") > 0 && n(h, "type_pay") != n(q, "type_pay")) continue;
                if (n(q, "rent_min") > 0 && n(h, "rent") < n(q, "rent_min")) continue;
                if (n(q, "rent_max") > 0 && n(h, "rent") > n(q, "rent_max")) continue;
                if (n(q, "subdistrict_id") > 0 && n(h, "subdistrict_id") != n(q, "subdistrict_id")) continue;
                if (n(q, "station_id") > 0 && n(h, "station_id") != n(q, "station_id")) continue;
                if (n(q, "bedroom") > 0 && (h.getAsJsonArray("layout").size() == 0 || h.getAsJsonArray("layout").get(0).getAsInt() != n(q, "bedroom"))) continue;
                l.add(FindRoutes.house(st, h));
            }
            if (n(q, "sort") == 1) l.sort((a, b) -> n(a, "rent") - n(b, "rent"));
            if (n(q, "sort") == 2) l.sort((a, b) -> n(b, "rent") - n(a, "rent"));
            return State.page(l, Math.max(1, n(q, "page")), n(q, "pageSize") > 0 ? n(q, "pageSize") : 10);
        });
        s.on("discover/house/v2/create", r -> {
            int uid = r.uid();
            JsonObject h = save(st, uid, r.json(), obj("_id", "h" + (st.table("houses").size() + 1) + "_" + State.now(), "status_quality", 1, "status_quality_label", "未认证",
                    "status_manage", 1, "type_quality", 0, "from_platform", 1, "count_view", 0, "evaluations", new JsonArray(),
                    "created_at", String.valueOf(State.now())));
            st.table("houses").add(h);
            return s(h, "_id");
        });
        s.on("discover/house/v2/update", r -> {
            JsonObject h = FindRoutes.mine(st, r);
            save(st, r.uid(), r.json(), h);
            return s(h, "_id");
        });
        s.on("discover/house/v2/getSearchDict", r -> st.config().get("rent_dict"));
        s.on("discover/house/v2/zone/recommend", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject z : st.where("zones", "zone_level", 2)) l.add(estate(z));
            return l;
        });
        s.on("discover/house/v2/getCreateDict", r -> st.config().get("rent_create_dict"));
        s.on("discover/house/v2/checkClientProperty", r -> {
            int uid = r.uid(), flag = 0;
            for (JsonObject d : st.where("dwellers", "user_id", uid)) {
                if (n(d, "dweller_status") == 1 && n(d, "dweller_type") == 2 && n(Views.comm(st, n(d, "comm_id")), "zone_id") == r.i("zone_id")) flag = 1;
            }
            return obj("flag", flag);
        });
    }
}
