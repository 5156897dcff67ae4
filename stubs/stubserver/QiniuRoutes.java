// Part of the backend stand-in: the Qiniu upload host (form upload, mkblk/bput/mkfile) and the files it serves back by key.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

import static stubserver.State.obj;

final class QiniuRoutes {
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mNYtWoVAAQAAf8v4Oz8AAAAAElFTkSuQmCC");
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

    private QiniuRoutes() { }

    static BackendServer.Raw reply(int status, Object body) {
        BackendServer.Raw raw = BackendServer.Raw.json(status, body);
        raw.headers.put("X-Reqid", UUID.randomUUID().toString());
        return raw;
    }

    /**
     * Any token that starts with "standin:" passes, once an "UpToken " prefix is removed, whereas
     * Qiniu verifies the signature inside its access-key:sign:policy upload token.
     */
    static boolean tokenOk(String token) { return token != null && token.replaceFirst("^UpToken ", "").startsWith("standin:"); }

    static long crc(byte[] b, int len) {
        CRC32 c = new CRC32();
        c.update(b, 0, len);
        return c.getValue();
    }

    static String decode(String b64) { return new String(Base64.getUrlDecoder().decode(b64), StandardCharsets.UTF_8); }

    static void register(BackendServer s) {
        State st = s.state();
        QiniuRoutes q = new QiniuRoutes();
        s.on("", r -> {
            byte[] file = r.files.get("file");
            if (!tokenOk(r.s("token")) || file == null) return reply(401, obj("error", "bad token or no file"));
            // Without a key, this stub names the file with a random UUID, whereas Qiniu uses the
            // file's hash as its key.
            String key = r.s("key", UUID.randomUUID().toString());
            st.putFile(key, file);
            // The hash here is the CRC32 of the bytes in hex, not the SHA-1-based etag that Qiniu
            // returns.
            return reply(200, obj("key", key, "hash", Long.toHexString(crc(file, file.length))));
        });
        s.on("mkblk/*", r -> {
            if (!tokenOk(r.header("Authorization"))) return reply(401, obj("error", "bad token"));
            String ctx = UUID.randomUUID().toString();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(r.body);
            q.blocks.put(ctx, b);
            return reply(200, obj("ctx", ctx, "checksum", "", "crc32", crc(r.body, r.body.length), "offset", r.body.length, "host", st.url()));
        });
        s.on("bput/*", r -> {
            String ctx = r.path.split("/")[1];
            ByteArrayOutputStream b = q.blocks.get(ctx);
            if (b == null || !tokenOk(r.header("Authorization"))) return reply(401, obj("error", "bad token or context"));
            b.write(r.body);
            return reply(200, obj("ctx", ctx, "checksum", "", "crc32", crc(r.body, r.body.length), "offset", b.size(), "host", st.url()));
        });
        s.on("mkfile/*", r -> {
            if (!tokenOk(r.header("Authorization"))) return reply(401, obj("error", "bad token"));
            String[] p = r.path.split("/");
            String key = UUID.randomUUID().toString();
            for (int i = 2; i + 1 < p.length; i += 2) if (p[i].equals("key")) key = decode(p[i + 1]);
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream b = q.blocks.remove(ctx.trim());
                if (b == null) return reply(400, obj("error", "unknown context"));
                b.writeTo(all);
            }
            if (all.size() != Long.parseLong(p[1])) return reply(400, obj("error", "size mismatch"));
            byte[] bytes = all.toByteArray();
            st.putFile(key, bytes);
            return reply(200, obj("key", key, "hash", Long.toHexString(crc(bytes, bytes.length))));
        });
        s.on("files/*", r -> {
            String key = r.path.substring("files/".length());
            byte[] f = st.file(key);
            if (f == null && key.startsWith("seed_")) f = PNG;
            if (f == null) return new BackendServer.Raw(404, "text/plain", new byte[0]);
            return new BackendServer.Raw(200, key.endsWith(".png") || f == PNG ? "image/png" : "application/octet-stream", f);
        });
    }
}
