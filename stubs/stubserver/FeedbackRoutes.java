// Part of the backend stand-in: FeedbackApi (V3/Feedback/*): the feedback thread, property info, repairs and their replies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;
import static stubserver.State.s;

final class FeedbackRoutes {
    private FeedbackRoutes() { }

    static JsonObject repair(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("replyCount", c.getAsJsonArray("reply").size());
        return o;
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/Feedback/getMsgCount", r -> {
            int uid = r.uid(), fb = 0, reply = 0;
            for (JsonObject f : st.where("feedbacks", "thread_user_id", uid)) if (n(f, "user_id") == uid) fb++; else reply++;
            return obj("fbCount", fb, "replyCount", reply);
        });
        s.on("V3/Feedback/lists", r -> {
            // 每页 size 条，第2页起以上一页的最后一条开头（应用丢掉每页的第一条）
            List<JsonObject> l = Views.reversed(st.where("feedbacks", "thread_user_id", r.uid()));
            int from = Math.min(l.size(), (r.page() - 1) * (r.size() - 1));
            return new ArrayList<>(l.subList(from, Math.min(l.size(), from + r.size())));
        });
        s.on("V3/Feedback/create", r -> {
            JsonObject u = r.user();
            String image = Views.fileUrl(st, r.s("fb_image", ""));
            return st.insert("feedbacks", "fb_id", obj("user_id", n(u, "user_id"), "thread_user_id", n(u, "user_id"), "user_avatar", s(u, "user_avatar"),
                    "fb_content", r.s("fb_content", ""), "fb_image", image, "fb_created", State.now(), "fbType", image.isEmpty() ? 1 : 2));
        });
        s.on("V3/Feedback/getCommunityServiceDetails", r -> {
            JsonObject c = st.get("repairs", "cs_id", r.i("cs_id"));
            if (n(c, "user_id") != r.uid()) throw new BackendServer.Fail("记录不存在");
            return repair(c);
        });
        s.on("V3/Feedback/getRoomName", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("dwellers", "user_id", r.uid())) {
                JsonObject c = Views.comm(st, n(d, "comm_id"));
                if (n(d, "dweller_status") == 1 && n(c, "zone_id") == r.i("zone_id")) l.add(obj("comm_name_path", s(c, "comm_name_path")));
            }
            return l;
        });
        s.on("V3/Feedback/getProperty", r -> {
            r.user();
            JsonObject z = st.get("zones", "zone_id", r.i("zone_id"));
            return obj("id", n(z, "pro_id"), "name", s(z, "pro_name"), "pro_mobile", s(z, "pro_mobile"), "publicUnread", 0, "indoorUnread", 0, "adviceUnread", 0);
        });
        s.on("V3/Feedback/getDisList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.where("repairs", "user_id", r.uid())) {
                if (n(c, "zone_id") == r.i("zone_id") && (r.i("cs_type") == 0 || n(c, "cs_type") == r.i("cs_type"))) l.add(repair(c));
            }
            return State.page(Views.reversed(l), r.page(), r.size());
        });
        s.on("V3/Feedback/createIndoorInterior", r -> {
            int uid = r.uid();
            JsonObject b = r.json();
            st.get("zones", "zone_id", n(b, "zone_id"));
            JsonArray images = new JsonArray();
            if (b.has("cs_image") && b.get("cs_image").isJsonArray()) for (JsonElement e : b.getAsJsonArray("cs_image")) images.add(Views.fileUrl(st, e.getAsString()));
            if (s(b, "cs_content").isEmpty()) throw new BackendServer.Fail("请填写内容");
            st.insert("repairs", "cs_id", obj("user_id", uid, "zone_id", n(b, "zone_id"), "cs_type", n(b, "cs_type"), "cs_content", s(b, "cs_content"),
                    "cs_image", images, "cs_address", s(b, "cs_address"), "cs_repair_time", b.has("cs_repair_time") ? b.get("cs_repair_time").getAsLong() : 0,
                    "cs_suggest_type", s(b, "cs_suggest_type"), "cs_created", State.now(), "reply_user_id", 0, "reply", new JsonArray()));
            return null;
        });
    }
}
