// Part of the backend stand-in: the in-memory data (tables of JSON rows from seed.json), codes, tokens and files.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class State {
    private final BackendServer server;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject config;

    State(BackendServer server) {
        this.server = server;
        String text;
        try { text = new String(Req.readAll(State.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        JsonObject seed = JsonParser.parseString(text.replace("${server}", server.url())).getAsJsonObject();
        config = seed.remove("config").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    public synchronized List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    public synchronized String smsCode(String mobile) { return codes.get(mobile); }

    public synchronized byte[] file(String key) { return files.get(key); }

    public synchronized void putFile(String key, byte[] data) { files.put(key, data); }

    public JsonObject config() { return config; }

    String url() { return server.url(); }

    SocketServer socket() { return server.socket(); }

    String sixDigits() { return String.format("%06d", random.nextInt(1000000)); }

    String issueCode(String mobile) {
        String c = sixDigits();
        codes.put(mobile, c);
        return c;
    }

    void checkCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw new BackendServer.Fail("验证码错误");
        codes.remove(mobile);
    }

    String login(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user.get("user_id").getAsInt());
        return t;
    }

    void logout(String token) { tokens.remove(token); }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : one("users", "user_id", id);
    }

    JsonObject one(String table, String key, Object v) {
        for (JsonObject o : table(table)) if (eq(o, key, v)) return o;
        return null;
    }

    JsonObject get(String table, String key, Object v) {
        JsonObject o = one(table, key, v);
        if (o == null) throw new BackendServer.Fail("记录不存在");
        return o;
    }

    List<JsonObject> where(String table, String key, Object v) {
        return table(table).stream().filter(o -> eq(o, key, v)).collect(Collectors.toList());
    }

    static boolean eq(JsonObject o, String key, Object v) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(v));
    }

    JsonObject insert(String table, String idKey, JsonObject o) {
        int id = 0;
        for (JsonObject r : table(table)) if (r.has(idKey)) id = Math.max(id, r.get(idKey).getAsInt());
        o.addProperty(idKey, id + 1);
        table(table).add(o);
        return o;
    }

    static int n(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject with(JsonObject base, JsonObject more) {
        JsonObject o = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
}
