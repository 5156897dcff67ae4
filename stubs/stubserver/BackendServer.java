// Part of the backend stand-in: the HTTP server, its router and the reply envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String CODE = "code", MSG = "msg", DATA = "data";
    static final int OK = 200, FAIL = 400, NEED_LOGIN = 401;

    interface Route { Object handle(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
        Fail(String msg) { this(FAIL, msg); }
    }

    static class Raw {
        final int status; final String type; final byte[] body; final Map<String, String> headers = new HashMap<>();
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Raw json(int status, Object o) { return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)); }
    }

    private final HttpServer http;
    private final SocketServer socket;
    private final PushSocket push;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        socket = new SocketServer(this);
        state = new State(this);
        push = new PushSocket(state);
        UserRoutes.register(this);
        KeyRoutes.register(this);
        DwellerRoutes.register(this);
        ManagerRoutes.register(this);
        ZoneRoutes.register(this);
        FeedbackRoutes.register(this);
        NoticeRoutes.register(this);
        AppRoutes.register(this);
        AdRoutes.register(this);
        FindRoutes.register(this);
        RentRoutes.register(this);
        PlatformRoutes.register(this);
        QiniuRoutes.register(this);
        PushSdkRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        s.socket.start();
        s.push.start();
        for (int i = 0; i < 400 && s.socket.getPort() == 0; i++) {
            try { Thread.sleep(5); } catch (InterruptedException e) { break; }
        }
        return s;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in at " + s.url() + " , socket at " + s.socket.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public State state() { return state; }

    public SocketServer socket() { return socket; }

    PushSocket push() { return push; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        socket.shutdown();
        push.shutdown();
    }

    void on(String path, Route r) { routes.put(path, r); }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty(CODE, code);
        o.addProperty(MSG, msg);
        o.add(DATA, GSON.toJsonTree(data));
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req(ex, state);
            Route route = routes.get(r.path);
            if (route == null) route = routes.get(r.path.replaceAll("/.*", "/*"));
            if (route == null) out = Raw.json(404, envelope(404, "no such call: " + r.path, null));
            else {
                Object res;
                synchronized (state) { res = route.handle(r); }
                out = res instanceof Raw ? (Raw) res : Raw.json(200, envelope(OK, "ok", res == null ? new JsonObject() : res));
            }
        } catch (Fail f) {
            out = Raw.json(200, envelope(f.code, f.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            out = Raw.json(500, envelope(500, String.valueOf(e), null));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        for (Map.Entry<String, String> h : out.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
    }
}
