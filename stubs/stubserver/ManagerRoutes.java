// Part of the backend stand-in: CommonManagerApi (V3/CommManager/*): the building manager's rooms, residents, approvals, cards and advice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class ManagerRoutes {
    private ManagerRoutes() { }

    static List<Integer> rooms(State st, int uid) {
        List<Integer> l = new ArrayList<>();
        List<JsonObject> mine = st.where("managers", "user_id", uid);
        for (JsonObject c : st.table("comms")) {
            if (!Views.children(st, 0, n(c, "comm_id")).isEmpty()) continue;
            for (JsonObject m : mine) {
                for (JsonObject p : Views.chain(st, n(c, "comm_id"))) if (n(p, "comm_id") == n(m, "comm_id") && !l.contains(n(c, "comm_id"))) l.add(n(c, "comm_id"));
            }
        }
        return l;
    }

    static int managed(State st, Req r, int commId) {
        if (!rooms(st, r.uid()).contains(commId)) throw new BackendServer.Fail("不是你管理的房间");
        return commId;
    }

    static JsonObject managedDweller(State st, Req r) {
        JsonObject d = st.get("dwellers", "dweller_id", r.i("dweller_id"));
        managed(st, r, n(d, "comm_id"));
        return d;
    }

    static JsonObject approval(State st, JsonObject d) {
        JsonObject i = Views.dwellerInfo(st, d);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"comm_addr", "dweller_id", "user_mobile", "user_name", "comm_name_path", "zone_name_path", "dweller_status", "dweller_status_remark"}) o.add(k, i.get(k));
        o.addProperty("dweller_created", String.valueOf(n(d, "dweller_created")));
        return o;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/CommManager/setManager", r -> {
            JsonObject d = managedDweller(st, r);
            for (JsonObject x : st.where("dwellers", "comm_id", n(d, "comm_id"))) x.addProperty("is_manager", 0);
            d.addProperty("is_manager", 1);
            return null;
        });
        s.on("V3/CommManager/members", r -> Views.members(st, managed(st, r, r.i("comm_id"))));
        s.on("V3/CommManager/searchDweller", r -> {
            String key = r.s("key", "");
            List<JsonObject> l = new ArrayList<>();
            for (int comm : rooms(st, r.uid())) {
                for (JsonObject m : Views.members(st, comm)) {
                    if (String.valueOf(n(m, "user_id")).equals(key) || s(m, "user_name").contains(key) || s(m, "user_mobile").contains(key)) l.add(m);
                }
            }
            return l;
        });
        s.on("V3/CommManager/createDweller", r -> Views.member(st, DwellerRoutes.createMember(st, r, managed(st, r, r.i("comm_id")), r.i("dweller_type", 1))));
        s.on("V3/CommManager/removeDweller", r -> {
            JsonObject d = managedDweller(st, r);
            st.table("dwellers").remove(d);
            return "删除成功";
        });
        s.on("V3/CommManager/comms", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.where("managers", "user_id", r.uid())) {
                int comm = n(m, "comm_id");
                JsonObject c = Views.comm(st, comm);
                List<JsonObject> cards = new ArrayList<>();
                for (JsonObject d : st.where("dwellers", "comm_id", comm)) cards.addAll(Views.cards(st, n(d, "dweller_id")));
                l.add(obj("comm_id", comm, "zone_name", s(c, "zone_name"), "comm_name_path", s(c, "comm_name_path"), "card_count", cards.size(),
                        "card_id", cards.isEmpty() ? 0 : n(cards.get(0), "card_id"), "mgr_open_invite", "Y", "zone_type", n(c, "zone_type"),
                        "card_num", cards.isEmpty() ? "" : s(cards.get(0), "card_num"), "items", s(c, "comm_name_path")));
            }
            return State.page(l, r.page(), r.size());
        });
        s.on("V3/CommManager/audit", r -> {
            List<JsonObject> l = new ArrayList<>();
            List<Integer> rooms = rooms(st, r.uid());
            for (JsonObject d : Views.reversed(st.table("dwellers"))) {
                if (rooms.contains(n(d, "comm_id")) && n(d, "dweller_status") == r.i("dweller_status")) l.add(approval(st, d));
            }
            return State.page(l, r.page(), r.size());
        });
        s.on("V3/CommManager/roomCards", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "comm_id", managed(st, r, r.i("comm_id")))) l.addAll(Views.cards(st, n(d, "dweller_id")));
            return l;
        });
        s.on("V3/CommManager/addCard", r -> {
            JsonObject d = managedDweller(st, r);
            String num = r.need("card_num");
            if (st.one("cards", "card_num", num) != null) throw new BackendServer.Fail("卡号已存在");
            int months = r.i("month");
            st.insert("cards", "card_id", obj("card_num", num, "card_type", 1, "dweller_id", n(d, "dweller_id"), "comm_id", n(d, "comm_id"), "card_status", 1,
                    "card_expired", months <= 0 ? 0 : State.now() + months * 30L * 86400));
            return null;
        });
        s.on("V3/CommManager/dwellerCards", r -> Views.cards(st, n(managedDweller(st, r), "dweller_id")));
        s.on("V3/CommManager/deleteCard", r -> {
            JsonObject c = st.get("cards", "card_id", r.i("card_id"));
            managed(st, r, n(c, "comm_id"));
            st.table("cards").remove(c);
            return null;
        });
        s.on("V3/CommManager/auditAgree", r -> {
            JsonObject d = managedDweller(st, r);
            d.addProperty("dweller_status", 1);
            if (Views.owner(st, n(d, "comm_id")) == d || st.where("dwellers", "comm_id", n(d, "comm_id")).size() == 1) d.addProperty("is_manager", 1);
            return null;
        });
        s.on("V3/CommManager/auditReject", r -> {
            JsonObject d = managedDweller(st, r);
            d.addProperty("dweller_status_remark", r.s("remark", ""));
            d.addProperty("dweller_status", 2);
            return null;
        });
        s.on("V3/CommManager/getManagerAdviceList", r -> {
            int uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.where("advices", "zone_id", r.i("zone_id"))) if (n(a, "thread_user_id") == uid) l.add(a);
            return State.page(Views.reversed(l), r.page(), r.size());
        });
        s.on("V3/CommManager/createManagerAdvice", r -> {
            JsonObject u = r.user();
            st.get("zones", "zone_id", r.i("zone_id"));
            String image = Views.fileUrl(st, r.s("advice_image", ""));
            return st.insert("advices", "advice_id", obj("user_id", n(u, "user_id"), "thread_user_id", n(u, "user_id"), "zone_id", r.i("zone_id"),
                    "advice_content", r.s("advice_content", ""), "advice_image", image, "advice_created", State.now(), "advice_type", image.isEmpty() ? 1 : 2, "user_avatar", s(u, "user_avatar")));
        });
        s.on("V3/CommManager/createRoomAuthCode", r -> {
            JsonArray comms = r.array("comm_ids");
            for (JsonElement c : comms) if (!rooms(st, r.uid()).contains(c.getAsInt())) Views.managerOf(st, r.uid(), c.getAsInt());
            return DwellerRoutes.authCode(st, r.uid(), comms, 1, 0, null);
        });
        s.on("V3/CommManager/roomInfo", r -> {
            int comm = managed(st, r, r.i("comm_id"));
            List<JsonObject> members = Views.members(st, comm);
            JsonObject owner = Views.owner(st, comm);
            JsonObject info = owner != null ? Views.dwellerInfo(st, owner) : Views.comm(st, comm);
            int cards = 0;
            for (JsonObject m : members) cards += n(m, "card_count");
            return obj("members", members, "roomInfo", info, "cardCount", cards);
        });
        s.on("V3/CommManager/auditCount", r -> {
            List<Integer> rooms = rooms(st, r.uid());
            int c = 0;
            for (JsonObject d : st.where("dwellers", "dweller_status", 0)) if (rooms.contains(n(d, "comm_id"))) c++;
            return obj("count", c);
        });
    }
}
