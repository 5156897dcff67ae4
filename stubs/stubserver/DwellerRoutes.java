// Part of the backend stand-in: DwellersApi (V3/Dweller/*): rooms, members, applications, call settings, auth codes and door opening.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class DwellerRoutes {
    private DwellerRoutes() { }

    static JsonObject addDweller(State st, int uid, int commId, int type, int status, int addWay, int keyExpired) {
        st.get("comms", "comm_id", commId);
        int sort = st.where("dwellers", "comm_id", commId).size() + 1;
        return st.insert("dwellers", "dweller_id", obj("user_id", uid, "comm_id", commId, "dweller_type", type, "dweller_status", status,
                "dweller_status_remark", "", "dweller_created", State.now(), "dweller_ring_open", "Y", "dweller_ring_ignore_time", "",
                "dweller_ring_sort", sort, "dweller_add_way", addWay, "is_manager", 0, "key_expired", keyExpired));
    }

    static JsonObject authCode(State st, int uid, JsonArray commIds, int type, int keyExpired, JsonArray deviceIds) {
        String code;
        do { code = st.sixDigits(); } while (st.one("auth_codes", "auth_code", code) != null);
        JsonObject a = obj("auth_code", code, "auth_code_expired", State.now() + 86400, "user_id", uid, "comm_ids", commIds, "dweller_type", type,
                "key_expired", keyExpired, "used", 0);
        if (deviceIds != null) a.add("device_ids", deviceIds);
        st.table("auth_codes").add(a);
        JsonObject share = st.config().getAsJsonObject("share");
        return obj("auth_code", code, "auth_code_expired", 86400, "share_title", s(share, "title"),
                "share_thumb", s(share, "thumb"), "share_content", "授权码 " + code, "share_url", s(share, "link"));
    }

    static int days(int keyPeriod) { return keyPeriod == 1 ? 1 : keyPeriod == 2 ? 7 : keyPeriod == 3 ? 30 : 0; }

    static JsonObject createMember(State st, Req r, int commId, int type) {
        String mobile = r.need("user_mobile");
        JsonObject u = st.one("users", "user_mobile", mobile);
        if (u == null) u = UserRoutes.newUser(st, mobile, null);
        for (String k : new String[]{"user_name", "user_id_card"}) if (r.s(k) != null && !r.s(k).isEmpty()) u.addProperty(k, r.s(k));
        if (r.s("user_sex") != null) u.addProperty("user_sex", r.i("user_sex"));
        for (JsonObject d : st.where("dwellers", "user_id", n(u, "user_id"))) if (n(d, "comm_id") == commId) throw new BackendServer.Fail("该用户已是住户");
        JsonObject d = addDweller(st, n(u, "user_id"), commId, type, 1, 1, 0);
        String card = r.s("card_num");
        if (card != null && !card.isEmpty()) st.insert("cards", "card_id", obj("card_num", card, "card_type", 1, "dweller_id", n(d, "dweller_id"), "comm_id", commId, "card_status", 1, "card_expired", 0));
        return d;
    }

    static void register(BackendServer s) {
        State st = s.state();
        BackendServer.Route myRooms = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "user_id", r.uid())) {
                JsonObject info = Views.dwellerInfo(st, d);
                if (r.i("type") == 1 && n(d, "dweller_status") != 1) continue;
                if (r.i("zone_id") > 0 && n(info, "zone_id") != r.i("zone_id")) continue;
                l.add(info);
            }
            return r.s("page") == null ? l : State.page(l, r.page(), r.size());
        };
        s.on("V3/Dweller/myRooms", myRooms);
        s.on("V3/Dweller/dwellerInfo", r -> {
            int uid = r.uid();
            JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
            if (n(d, "user_id") != uid && !ManagerRoutes.rooms(st, uid).contains(n(d, "comm_id"))) Views.myDweller(st, uid, n(d, "comm_id"));
            return Views.dwellerInfo(st, d);
        });
        BackendServer.Route members = r -> {
            Views.myDweller(st, r.uid(), r.i("comm_id"));
            return Views.members(st, r.i("comm_id"));
        };
        s.on("V3/Dweller/members", members);
        s.on("V3/Dweller/createDweller", r -> {
            Views.managerOf(st, r.uid(), r.i("comm_id"));
            createMember(st, r, r.i("comm_id"), r.i("dweller_type", 1));
            return null;
        });
        s.on("V3/Dweller/removeDweller", r -> {
            if (!ManagerRoutes.rooms(st, r.uid()).contains(r.i("comm_id"))) Views.managerOf(st, r.uid(), r.i("comm_id"));
            JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
            if (n(d, "is_manager") == 1) throw new BackendServer.Fail("不能删除管理员");
            st.table("dwellers").remove(d);
            return "删除成功";
        });
        s.on("V3/Dweller/apply", r -> {
            int uid = r.uid(), comm = r.i("comm_id");
            st.get("comms", "comm_id", comm);
            if (!Views.children(st, 0, comm).isEmpty()) throw new BackendServer.Fail("请选择到房间");
            for (JsonObject d : st.where("dwellers", "user_id", uid)) if (n(d, "comm_id") == comm) throw new BackendServer.Fail("已申请过该房间");
            if (r.s("user_name") != null) st.get("users", "user_id", uid).addProperty("user_name", r.s("user_name"));
            addDweller(st, uid, comm, r.i("dweller_type", 1), 0, 2, 0);
            return null;
        });
        s.on("V3/Dweller/reApply", r -> {
            JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
            if (n(d, "user_id") != r.uid()) throw new BackendServer.Fail("不是你的申请");
            d.addProperty("dweller_status", 0);
            d.addProperty("dweller_status_remark", "");
            return "已重新申请";
        });
        s.on("V3/Dweller/exitRoom", r -> {
            JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
            if (n(d, "user_id") != r.uid()) throw new BackendServer.Fail("不是你的房间");
            st.table("dwellers").remove(d);
            return null;
        });
        s.on("V3/Dweller/setTel", r -> {
            int comm = r.i("comm_id");
            if (!ManagerRoutes.rooms(st, r.uid()).contains(comm)) Views.managerOf(st, r.uid(), comm);
            st.get("comms", "comm_id", comm).addProperty("comm_tel", r.s("phone", ""));
            return null;
        });
        s.on("V3/Dweller/setRingOpen", r -> { own(st, r).addProperty("dweller_ring_open", r.need("dweller_ring_open")); return null; });
        s.on("V3/Dweller/setRingIgnoreTime", r -> { own(st, r).addProperty("dweller_ring_ignore_time", r.s("dweller_ring_ignore_time", "")); return null; });
        s.on("V3/Dweller/setRingWay", r -> {
            int comm = r.i("comm_id");
            Views.managerOf(st, r.uid(), comm);
            st.get("comms", "comm_id", comm).addProperty("comm_ring_way", r.i("comm_ring_way"));
            JsonObject sort = r.json().has("ring_sort") && r.json().get("ring_sort").isJsonObject() ? r.json().getAsJsonObject("ring_sort") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : sort.entrySet()) {
                JsonObject d = st.one("dwellers", "dweller_id", e.getKey());
                if (d != null && n(d, "comm_id") == comm) d.addProperty("dweller_ring_sort", e.getValue().getAsInt());
            }
            return "设置成功";
        });
        s.on("V3/Dweller/getRingWay", r -> {
            int comm = r.i("comm_id");
            Views.myDweller(st, r.uid(), comm);
            return obj("comm_ring_way", n(st.get("comms", "comm_id", comm), "comm_ring_way"), "dwellers", Views.members(st, comm));
        });
        s.on("V3/Dweller/createRoomAuthCode", r -> {
            int uid = r.uid();
            JsonArray comms = r.array("comm_ids");
            for (JsonElement c : comms) Views.myDweller(st, uid, c.getAsInt());
            return authCode(st, uid, comms, 1, 0, null);
        });
        s.on("V3/Dweller/answer", r -> PlatformRoutes.callEvent(st, r, "answer"));
        s.on("V3/Dweller/cancel", r -> PlatformRoutes.callEvent(st, r, "cancel"));
        s.on("V3/Dweller/openDoor", r -> {
            int uid = r.uid(), device = r.i("device_id");
            JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
            JsonObject dev = st.get("devices", "device_id", device);
            boolean allowed = n(d, "user_id") == uid;
            if (allowed) {
                allowed = false;
                for (JsonObject k : Views.keys(st, uid)) allowed |= n(k, "device_id") == device;
            }
            if (!allowed) throw new BackendServer.Fail("没有该门的钥匙");
            if (!"Y".equals(s(dev, "online"))) throw new BackendServer.Fail("设备离线");
            st.insert("door_opens", "id", obj("user_id", uid, "device_id", device, "dweller_id", n(d, "dweller_id"), "time", State.now()));
            st.socket().openDoorResult(uid, device, true);
            return st.config().get("open_door_ad");
        });
        s.on("V3/Dweller/setManager", r -> setManager(st, r));
        s.on("V3/Dweller/getZoneInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "user_id", r.uid())) {
                int z = n(Views.comm(st, n(d, "comm_id")), "zone_id");
                if (n(d, "dweller_status") != 1 || seen.contains(z) || z == r.i("remove_zone")) continue;
                seen.add(z);
                l.add(obj("zone_id", z, "zone_name", s(st.get("zones", "zone_id", z), "zone_name")));
            }
            return l;
        });
    }

    static JsonObject own(State st, Req r) {
        JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
        if (n(d, "user_id") != r.uid()) Views.managerOf(st, r.uid(), n(d, "comm_id"));
        return d;
    }

    static Object setManager(State st, Req r) {
        JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
        JsonObject me = Views.managerOf(st, r.uid(), n(d, "comm_id"));
        if (n(d, "dweller_status") != 1) throw new BackendServer.Fail("该住户未通过审核");
        me.addProperty("is_manager", 0);
        d.addProperty("is_manager", 1);
        for (JsonObject u : new JsonObject[]{st.get("users", "user_id", n(me, "user_id")), st.get("users", "user_id", n(d, "user_id"))}) {
            boolean any = false;
            for (JsonObject x : st.where("dwellers", "user_id", n(u, "user_id"))) any |= n(x, "is_manager") == 1;
            u.addProperty("is_manager", any ? 1 : 0);
        }
        return null;
    }
}
