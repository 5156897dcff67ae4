// Part of the backend stand-in: one request, its form, JSON or multipart body, and its user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Req {
    static final String TOKEN_HEADER = "hzm-user-accesstoken";
    final String path;
    final byte[] body;
    final Map<String, List<String>> form = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String token;
    private final State state;
    private final HttpExchange ex;
    private JsonObject json;

    Req(HttpExchange ex, State state) throws IOException {
        this.state = state;
        this.ex = ex;
        String p = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        if (p.split("/", 2)[0].contains(".")) p = p.contains("/") ? p.substring(p.indexOf('/') + 1) : "";
        path = p.replaceFirst("/+$", "");
        body = readAll(ex.getRequestBody());
        token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
        parseForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } else if (type.startsWith("multipart/form-data")) parseMultipart(type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            String k = URLDecoder.decode(a[0], "UTF-8").replaceFirst("\\[]$", "");
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
        }
    }

    private void parseMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name, bytes);
            else form.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    String header(String name) { return ex.getRequestHeaders().getFirst(name); }

    JsonObject json() { return json != null ? json : new JsonObject(); }

    JsonArray array(String k) { return json().has(k) ? json().getAsJsonArray(k) : new JsonArray(); }

    String s(String k) {
        if (json != null && json.has(k) && !json.get(k).isJsonNull()) return json.get(k).isJsonPrimitive() ? json.get(k).getAsString() : json.get(k).toString();
        List<String> v = form.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String s(String k, String def) { String v = s(k); return v == null ? def : v; }

    int i(String k) { return i(k, 0); }

    int i(String k, int def) {
        try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; }
    }

    List<String> all(String k) { List<String> v = form.get(k); return v == null ? new ArrayList<>() : v; }

    String need(String k) {
        String v = s(k);
        if (v == null || v.trim().isEmpty()) throw new BackendServer.Fail("缺少参数 " + k);
        return v;
    }

    JsonObject user() {
        JsonObject u = state.userByToken(token);
        if (u == null) throw new BackendServer.Fail(BackendServer.NEED_LOGIN, "请先登录");
        return u;
    }

    int uid() { return user().get("user_id").getAsInt(); }

    int page() { return Math.max(1, i("page", 1)); }

    int size() { return Math.max(1, i("size", 20)); }
}
