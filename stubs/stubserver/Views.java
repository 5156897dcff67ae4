// Part of the backend stand-in: the rows of the community model shaped as the app's beans read them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.State.n;
import static stubserver.State.s;

final class Views {
    private Views() { }

    static String fileUrl(State st, String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : st.url() + "files/" + key;
    }

    static JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("pwd");
        return o;
    }

    static List<JsonObject> chain(State st, int commId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c = st.one("comms", "comm_id", commId); c != null; c = st.one("comms", "comm_id", n(c, "comm_pid"))) l.add(0, c);
        return l;
    }

    static JsonObject comm(State st, int commId) {
        JsonObject c = st.get("comms", "comm_id", commId).deepCopy();
        StringBuilder names = new StringBuilder(), ids = new StringBuilder();
        for (JsonObject p : chain(st, commId)) {
            names.append(names.length() > 0 ? "/" : "").append(s(p, "comm_name"));
            if (n(p, "comm_id") != commId) ids.append(ids.length() > 0 ? "," : "").append(n(p, "comm_id"));
        }
        JsonObject z = st.get("zones", "zone_id", n(c, "zone_id"));
        c.addProperty("comm_name_path", names.toString());
        c.addProperty("comm_pid_path", ids.toString());
        c.addProperty("zone_name", s(z, "zone_name"));
        c.addProperty("zone_name_path", s(z, "zone_name_path") + "/" + names); // the room's whole path, which the app shows as its name
        c.addProperty("zone_type", s(z, "zone_type"));
        c.addProperty("comm_addr", s(z, "zone_name") + names.toString().replace("/", ""));
        c.addProperty("comm_target", "");
        c.addProperty("comm_hide", "N");
        c.addProperty("comm_created", "");
        return c;
    }

    static List<JsonObject> cards(State st, int dwellerId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.where("cards", "dweller_id", dwellerId)) if (n(c, "card_status") != 0) l.add(card(st, c));
        return l;
    }

    static JsonObject card(State st, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject d = st.one("dwellers", "dweller_id", n(c, "dweller_id"));
        JsonObject u = d == null ? null : st.one("users", "user_id", n(d, "user_id"));
        o.addProperty("user_name", u == null ? "" : s(u, "user_name"));
        o.addProperty("list_show_name", (u == null ? "" : s(u, "user_name")) + " " + s(c, "card_num") + (n(c, "card_status") == 2 ? " (已挂失)" : ""));
        return o;
    }

    static JsonObject owner(State st, int commId) {
        for (JsonObject d : st.where("dwellers", "comm_id", commId)) if (n(d, "dweller_type") == 2 && n(d, "dweller_status") == 1) return d;
        return null;
    }

    static JsonObject dwellerInfo(State st, JsonObject d) {
        JsonObject c = comm(st, n(d, "comm_id"));
        JsonObject u = st.get("users", "user_id", n(d, "user_id"));
        JsonObject o = d.deepCopy();
        for (String k : new String[]{"comm_name_path", "comm_ring_way", "comm_name", "comm_pid_path", "comm_tel", "comm_addr", "zone_id", "zone_type", "zone_name_path"}) o.add(k, c.has(k) ? c.get(k) : null);
        for (String k : new String[]{"user_name", "user_avatar", "user_mobile"}) o.add(k, u.get(k));
        List<JsonObject> cards = cards(st, n(d, "dweller_id"));
        o.addProperty("card_count", String.valueOf(cards.size()));
        o.addProperty("have_card", cards.isEmpty() ? "无" : "有");
        o.addProperty("card_num", cards.isEmpty() ? "" : s(cards.get(0), "card_num"));
        o.add("cards", new JsonArray());
        o.addProperty("isManager", n(d, "is_manager"));
        o.addProperty("to_is_manage", n(d, "is_manager"));
        o.addProperty("mgr_open_invite", "Y");
        o.addProperty("dewller_tel", s(d, "dweller_tel"));
        o.addProperty("type", n(d, "dweller_type"));
        JsonObject ow = owner(st, n(d, "comm_id"));
        JsonObject ou = ow == null ? null : st.one("users", "user_id", n(ow, "user_id"));
        o.addProperty("owner", ou == null ? "" : s(ou, "user_name"));
        o.addProperty("ownerMobile", ou == null ? "" : s(ou, "user_mobile"));
        return o;
    }

    static JsonObject member(State st, JsonObject d) {
        JsonObject c = comm(st, n(d, "comm_id"));
        JsonObject u = st.get("users", "user_id", n(d, "user_id"));
        JsonObject o = d.deepCopy();
        for (String k : new String[]{"user_name", "user_avatar", "user_mobile", "user_id_card"}) o.add(k, u.get(k));
        o.addProperty("userSex", n(u, "user_sex"));
        o.addProperty("comm_name_path", s(c, "comm_name_path"));
        o.addProperty("comm_pid_path", s(c, "comm_pid_path"));
        o.addProperty("zone_name", s(c, "zone_name"));
        o.addProperty("parent_comm_id", n(c, "comm_pid"));
        o.addProperty("address", s(c, "comm_addr"));
        List<JsonObject> cards = cards(st, n(d, "dweller_id"));
        o.addProperty("card_count", cards.size());
        o.addProperty("card_name", cards.isEmpty() ? "" : s(cards.get(0), "card_num"));
        o.addProperty("isManager", n(d, "is_manager") == 1 ? "Y" : "N");
        o.addProperty("isFirstManager", n(d, "is_manager") == 1 && n(d, "dweller_type") == 2 ? "Y" : "N");
        return o;
    }

    static List<JsonObject> members(State st, int commId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : st.where("dwellers", "comm_id", commId)) if (n(d, "dweller_status") == 1) l.add(member(st, d));
        l.sort((a, b) -> n(a, "dweller_ring_sort") - n(b, "dweller_ring_sort"));
        return l;
    }

    static JsonObject myDweller(State st, int uid, int commId) {
        for (JsonObject d : st.where("dwellers", "user_id", uid)) if (n(d, "comm_id") == commId && n(d, "dweller_status") == 1) return d;
        throw new BackendServer.Fail("你不是该房间的住户");
    }

    static JsonObject managerOf(State st, int uid, int commId) {
        JsonObject d = myDweller(st, uid, commId);
        if (n(d, "is_manager") != 1) throw new BackendServer.Fail("只有管理员可以操作");
        return d;
    }

    static boolean covers(State st, JsonObject device, int roomId) {
        if (n(device, "comm_id") == 0) return true;
        for (JsonObject c : chain(st, roomId)) if (n(c, "comm_id") == n(device, "comm_id")) return true;
        return false;
    }

    static List<JsonObject> roomKeys(State st, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject room = comm(st, n(d, "comm_id"));
        for (JsonObject dev : st.where("devices", "zone_id", n(room, "zone_id"))) {
            if (!covers(st, dev, n(d, "comm_id")) || (d.has("device_ids") && !d.getAsJsonArray("device_ids").contains(dev.get("device_id")))) continue;
            JsonObject k = dev.deepCopy();
            k.addProperty("dweller_id", n(d, "dweller_id"));
            k.addProperty("comm_name_path", s(room, "comm_addr"));
            k.addProperty("key_type", n(d, "dweller_type"));
            l.add(k);
        }
        return l;
    }

    static List<JsonObject> keys(State st, int uid) {
        Map<Integer, JsonObject> byDevice = new LinkedHashMap<>();
        for (JsonObject d : st.where("dwellers", "user_id", uid)) {
            if (n(d, "dweller_status") != 1 || (n(d, "key_expired") > 0 && n(d, "key_expired") < State.now())) continue;
            for (JsonObject k : roomKeys(st, d)) byDevice.putIfAbsent(n(k, "device_id"), k);
        }
        List<JsonObject> l = new ArrayList<>(byDevice.values());
        for (JsonObject k : l) {
            int order = 1000 + n(k, "device_id");
            for (JsonObject o : st.where("key_orders", "user_id", uid)) if (n(o, "device_id") == n(k, "device_id")) order = n(o, "key_sort");
            k.addProperty("key_order", order);
        }
        l.sort((a, b) -> n(a, "key_order") - n(b, "key_order"));
        return l;
    }

    static List<JsonObject> children(State st, int zoneId, int pid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.table("comms")) if (n(c, "comm_pid") == pid && (pid != 0 || n(c, "zone_id") == zoneId)) l.add(c);
        return l;
    }

    static JsonObject tree(State st, JsonObject c, int depth) {
        JsonObject o = State.obj("comm_id", n(c, "comm_id"), "comm_pid", n(c, "comm_pid"), "comm_name", s(c, "comm_name"), "comm_level", n(c, "comm_level"));
        JsonArray child = new JsonArray();
        if (depth > 1) for (JsonObject k : children(st, n(c, "zone_id"), n(c, "comm_id"))) child.add(tree(st, k, depth - 1));
        o.add("child", child);
        return o;
    }

    static <T> List<T> reversed(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }
}
