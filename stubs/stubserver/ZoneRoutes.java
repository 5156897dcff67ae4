// Part of the backend stand-in: ZoneApi, CommunityApi, VisitorApi and ActivityApi: areas, plots, buildings, rooms, visitors.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class ZoneRoutes {
    private ZoneRoutes() { }

    static List<JsonObject> buildings(State st, int zoneId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : Views.children(st, zoneId, 0)) l.add(Views.tree(st, c, 2));
        return l;
    }

    static List<JsonObject> rooms(State st, int commId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : Views.children(st, 0, commId)) l.add(Views.tree(st, c, 2));
        return l;
    }

    // 区所在的省、市编号，按应用读取的格式 "省-市"
    static String areaPath(State st, int distId) {
        JsonObject tree = st.config().getAsJsonObject("area_tree");
        for (String p : tree.keySet()) {
            JsonObject cities = tree.getAsJsonObject(p).getAsJsonObject("city");
            for (String c : cities.keySet()) if (cities.getAsJsonObject(c).getAsJsonObject("dist").has(String.valueOf(distId))) return p + "-" + c;
        }
        return "";
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/Zone/lists", r -> st.where("zones", "zone_pid", r.i("pid")));
        s.on("V3/Zone/searchZone", r -> {
            String key = r.s("key", "");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject z : st.where("zones", "zone_level", 2)) {
                if (!s(z, "zone_name").contains(key)) continue;
                l.add(obj("zone_id", n(z, "zone_id"), "zone_pid", n(z, "zone_pid"), "zone_name", s(z, "zone_name"),
                        "zone_pname", s(st.get("zones", "zone_id", n(z, "zone_pid")), "zone_name"), "zone_pid_path", areaPath(st, n(z, "zone_pid"))));
            }
            return State.page(l, r.page(), r.size());
        });
        s.on("V3/Zone/getZone", r -> st.config().get("area_tree").toString());
        s.on("V3/Zone/items", r -> {
            // 楼栋下的每一级一项：item_id = 楼栋comm_id * 10 + 级序
            JsonObject b = st.get("comms", "comm_id", r.i("comm_id"));
            List<JsonObject> l = new ArrayList<>();
            for (List<JsonObject> level = Views.children(st, 0, n(b, "comm_id")); !level.isEmpty(); level = Views.children(st, 0, n(level.get(0), "comm_id"))) {
                int sort = l.size() + 1;
                String name = new String[]{"单元", "楼层", "房间"}[Math.min(sort, 3) - 1];
                l.add(obj("item_id", n(b, "comm_id") * 10 + sort, "item_value", name, "item_name", name, "item_sort", sort,
                        "zone_id", n(b, "zone_id"), "pid", 0, "comm_id", n(b, "comm_id"), "comm_name", s(b, "comm_name")));
            }
            return l;
        });
        s.on("V3/Community/getItems", r -> obj("level", 2, "item", buildings(st, r.i("zone_id"))));
        s.on("V3/Community/getRooms", r -> rooms(st, r.i("comm_id")));
        s.on("Community/getItems", r -> buildings(st, r.i("zone_id")));
        s.on("Community/getRooms", r -> rooms(st, r.i("comm_id")));
        s.on("V3/Community/lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            int pid = r.i("pid") > 0 ? r.i("pid") : r.i("item_id") / 10;
            for (JsonObject c : Views.children(st, 0, pid)) {
                JsonObject o = Views.comm(st, n(c, "comm_id"));
                o.addProperty("item_id", r.i("item_id"));
                o.addProperty("manager_id", 0);
                o.addProperty("target_path", "");
                l.add(o);
            }
            return l;
        });
        s.on("V3/Visitor/getVisitor", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "user_id", r.uid())) {
                if (n(d, "dweller_status") != 1) continue;
                for (JsonObject v : st.where("visitors", "comm_id", n(d, "comm_id"))) {
                    JsonObject o = v.deepCopy();
                    o.addProperty("comm_name_path", s(Views.comm(st, n(d, "comm_id")), "comm_addr"));
                    l.add(o);
                }
            }
            l.sort((a, b) -> Long.compare(b.get("visitor_created").getAsLong(), a.get("visitor_created").getAsLong()));
            return l;
        });
        s.on("V3/Activity/row", r -> obj());
    }
}
