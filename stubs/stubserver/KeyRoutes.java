// Part of the backend stand-in: KeyApi (V3/Key/*): the user's keys, their order and key auth codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.State.n;
import static stubserver.State.obj;

final class KeyRoutes {
    private KeyRoutes() { }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/Key/lists", r -> Views.keys(st, r.uid()));
        s.on("V3/Key/keySort", r -> {
            int uid = r.uid();
            JsonArray sort = r.array("keySort");
            st.table("key_orders").removeIf(o -> n(o, "user_id") == uid);
            for (JsonElement e : sort) {
                JsonObject k = e.getAsJsonObject();
                st.table("key_orders").add(obj("user_id", uid, "device_id", n(k, "device_id"), "key_sort", n(k, "key_sort")));
            }
            return null;
        });
        s.on("V3/Key/createKeyAuthCode", r -> {
            int uid = r.uid(), comm = r.i("comm_id");
            JsonObject d = Views.myDweller(st, uid, comm);
            JsonArray devices = new JsonArray();
            List<JsonObject> roomKeys = Views.roomKeys(st, d);
            for (String k : r.all("keys")) {
                boolean mine = false;
                for (JsonObject key : roomKeys) mine |= String.valueOf(n(key, "device_id")).equals(k);
                if (!mine) throw new BackendServer.Fail("不能授权不属于你的钥匙");
                devices.add(Integer.parseInt(k));
            }
            if (devices.size() == 0) throw new BackendServer.Fail("请选择钥匙");
            JsonArray comms = new JsonArray();
            comms.add(comm);
            int days = DwellerRoutes.days(r.i("key_expired"));
            return DwellerRoutes.authCode(st, uid, comms, 4, days == 0 ? 0 : (int) (State.now() + days * 86400L), devices);
        });
        s.on("V3/Key/getRoomKeys", r -> Views.roomKeys(st, Views.myDweller(st, r.uid(), r.i("comm_id"))));
    }
}
