// Part of the backend stand-in: the push SDK's server (com.jaltalor.sdk): init, user info upload and push login.
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.State.obj;

final class PushSdkRoutes {
    private PushSdkRoutes() { }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("service/*", r -> {
            String[] p = r.path.split("/");
            if (r.s("token", "").isEmpty()) return BackendServer.Raw.json(200, obj("status", "false", "message", "token校验失败"));
            if (p.length >= 5 && p[1].equals("auth") && p[2].equals("login")) {
                String id = "push" + (st.table("push_clients").size() + 1);
                st.table("push_clients").add(obj("id", id, "app_id", p[4], "params", r.form));
                return BackendServer.Raw.json(200, obj("status", "true", "message", "ok",
                        "result", obj("url", st.url(), "id", id, "token", AppRoutes.uploadToken(), "pushUrl", st.url().replaceFirst("/$", ""))));
            }
            if (p.length >= 6 && p[1].equals("user") && p[2].equals("update")) {
                st.table("push_users").add(obj("app_id", p[4], "uid", p[5], "user_info", r.s("userInfo", "")));
                return BackendServer.Raw.json(200, obj("status", "true", "message", "ok"));
            }
            return BackendServer.Raw.json(404, obj("status", "false", "message", "no such call"));
        });
        s.on("mpa/app_login", r -> {
            JsonObject c = obj("key", r.s("Key"), "device_token", r.s("DeviceToken"), "os", r.s("OS"));
            st.table("push_logins").add(c);
            return BackendServer.Raw.json(200, obj("uid", r.s("SUid", ""), "IP", "127.0.0.1", "port", s.push().port()));
        });
    }
}
