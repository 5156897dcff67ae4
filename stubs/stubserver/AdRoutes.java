// Part of the backend stand-in: AdApi (AD_API_BASE: api, confirmAds, checkCount): ads by type, their shows and clicks.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.State.obj;

final class AdRoutes {
    private AdRoutes() { }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("api", r -> {
            int type = r.i("ad_type");
            List<JsonObject> l = st.where("ads", "ad_type", type);
            if (type == 1 || type == 3) return l;
            return l.isEmpty() ? null : l.get(0);
        });
        s.on("confirmAds", r -> event(st, r, "show"));
        s.on("checkCount", r -> event(st, r, "click"));
    }

    /** A show or click of an ad the backend has; another id (the Find pop's click also sends 0) is refused. */
    private static Object event(State st, Req r, String event) {
        String id = st.get("ads", "ad_id", r.need("ad_id")).get("ad_id").getAsString();
        st.insert("ad_events", "id", obj("ad_id", id, "event", event, "time", State.now()));
        return null;
    }
}
