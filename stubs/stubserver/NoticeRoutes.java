// Part of the backend stand-in: NoticeApi (V3/Notice/*): the plot notices with their read state, and activity messages.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.s;

final class NoticeRoutes {
    private NoticeRoutes() { }

    static List<JsonObject> mine(State st, int uid) {
        List<Integer> zones = new ArrayList<>();
        for (JsonObject d : st.where("dwellers", "user_id", uid)) if (n(d, "dweller_status") == 1) zones.add(n(Views.comm(st, n(d, "comm_id")), "zone_id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.table("notices")) if (zones.contains(n(m, "zone_id"))) l.add(m);
        return l;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/Notice/newLists", r -> {
            List<JsonObject> l = mine(st, r.uid());
            // 活动消息在列表里合成一条（notice_type 5），带最新一条活动的内容与时间
            JsonObject a = null;
            for (JsonObject m : st.table("activity_msgs")) if (a == null || m.get("time").getAsLong() > a.get("time").getAsLong()) a = m;
            if (a != null) l.add(State.obj("notice_id", 0, "notice_type", 5, "notice_title", s(a, "title"), "notice_content", s(a, "content"), "timestamp", a.get("time").getAsLong()));
            l.sort((x, y) -> Long.compare(y.get("timestamp").getAsLong(), x.get("timestamp").getAsLong()));
            return State.page(l, r.page(), r.size());
        });
        s.on("V3/Notice/detail", r -> {
            int uid = r.uid();
            for (JsonObject m : mine(st, uid)) {
                if (n(m, "notice_id") != r.i("notice_id")) continue;
                if (!m.getAsJsonArray("read_by").contains(new JsonPrimitive(uid))) m.getAsJsonArray("read_by").add(uid);
                return m;
            }
            throw new BackendServer.Fail("消息不存在");
        });
        s.on("V3/Notice/sortLists", r -> {
            r.user();
            List<JsonObject> l = Views.reversed(st.where("activity_msgs", "type", r.i("type")));
            return State.page(l, r.page(), r.size());
        });
    }
}
