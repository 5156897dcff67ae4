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
        s.on("confirmAds", r -> { st.insert("ad_events", "id", obj("ad_id", r.need("ad_id"), "event", "show", "time", State.now())); return null; });
        s.on("checkCount", r -> { st.insert("ad_events", "id", obj("ad_id", r.need("ad_id"), "event", "click", "time", State.now())); return null; });
    }
}
