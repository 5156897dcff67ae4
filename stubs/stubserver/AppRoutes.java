// Part of the backend stand-in: AppApi (V3/App/*) and the app-level calls of RentHouseApi: version, upload token, share, menu, config.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stubserver.State.n;
import static stubserver.State.obj;

final class AppRoutes {
    /** 新版本安装包：zip 头加 64 KB 内容 */
    static final byte[] APK = new byte[65536];
    static { APK[0] = 'P'; APK[1] = 'K'; APK[2] = 3; APK[3] = 4; for (int i = 4; i < APK.length; i++) APK[i] = (byte) i; }

    private AppRoutes() { }

    static String uploadToken() {
        String policy = obj("scope", "app", "deadline", State.now() + 3600).toString();
        return "standin:sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }

    static void register(BackendServer s) {
        State st = s.state();
        s.on("V3/App/androidCheckVersion", r -> st.config().get("app_version"));
        s.on("files/app.apk", r -> new BackendServer.Raw(200, "application/vnd.android.package-archive", APK));
        s.on("V3/App/getQiNiuToken", r -> { r.user(); return obj("token", uploadToken()); });
        s.on("App/getQiNiuToken", r -> { r.user(); return uploadToken(); });
        s.on("V3/App/dialogForAndroid", r -> obj());
        s.on("V3/App/androidShare", r -> st.config().get("share"));
        s.on("V3/App/entry", r -> obj());
        s.on("V3/App/menu", r -> st.config().get("mine_menu").toString());
        s.on("V3/App/syncPhoneBook", r -> {
            JsonObject b = st.config().getAsJsonObject("sync_phone_book");
            return r.i("version") >= n(b, "version") ? obj("version", n(b, "version")) : b;
        });
        s.on("App/helpKV", r -> st.config().get("help_url").getAsString());
        s.on("V3/Config/getConfig", r -> st.config().get("ad_config"));
    }
}
