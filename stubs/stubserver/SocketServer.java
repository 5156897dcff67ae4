// Part of the backend stand-in: the socket server of LoginInfo's ws_api; records what the app sends and pushes rings, hang-ups and door results.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocketServer extends WebSocketServer {
    private final BackendServer server;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    SocketServer(BackendServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        setReuseAddr(true);
    }

    public String host() { return "127.0.0.1"; }

    public int port() { return getPort(); }

    String url() { return "ws://" + host() + ":" + port() + "/"; }

    public List<String> received() { return new ArrayList<>(received); }

    public int connected() { return getConnections().size(); }

    public void send(JsonObject msg, JsonArray userIds) {
        for (WebSocket c : getConnections()) {
            if (userIds == null || (c.getAttachment() != null && userIds.contains(BackendServer.GSON.toJsonTree(c.getAttachment())))) c.send(msg.toString());
        }
    }

    public JsonObject ring(int deviceId, int commId) {
        State st = server.state();
        JsonObject ring;
        JsonArray users = new JsonArray();
        synchronized (st) {
            JsonObject dev = st.get("devices", "device_id", deviceId);
            for (JsonObject m : Views.members(st, commId)) if ("Y".equals(State.s(m, "dweller_ring_open"))) users.add(State.n(m, "user_id"));
            String callId = "ring" + (st.table("calls").size() + 1) + "_" + State.now();
            ring = State.obj("action", "ring", "device_address", State.s(dev, "device_address"), "device_appid", State.s(dev, "device_appid"), "device_id", deviceId,
                    "device_name", State.s(dev, "device_name"), "user_id", 0, "call_id", callId, "timming", 0, "dweller_id", 0,
                    "timestamp", State.now(), "ring_timeout", 30, "user_avatar", "", "users", users, "call_type", "door");
            st.table("calls").add(State.obj("call_id", callId, "device_id", deviceId, "comm_id", commId, "users", users, "status", "ringing", "events", new JsonArray()));
            st.insert("visitors", "visitor_id", State.obj("comm_id", commId, "visitor_image", st.url() + "files/seed_visitor.png", "device_name", State.s(dev, "device_name"),
                    "device_address", State.s(dev, "device_address"), "visitor_created", State.now(), "visitor_missed", 1, "call_id", callId));
        }
        send(ring, users);
        return ring;
    }

    public void hangUp(String callId) {
        JsonObject c;
        synchronized (server.state()) {
            c = server.state().get("calls", "call_id", callId);
            c.addProperty("status", "ended");
        }
        send(State.obj("action", "hangUp", "call_id", callId), c.has("users") ? c.getAsJsonArray("users") : null);
    }

    void openDoorResult(int userId, int deviceId, boolean ok) {
        JsonArray to = new JsonArray();
        to.add(userId);
        send(State.obj("action", "openDoor", "device_id", deviceId, "result", ok ? 1 : 0), to);
    }

    void shutdown() {
        try { stop(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onMessage(WebSocket conn, String message) {
        received.add(message);
        try {
            JsonElement e = JsonParser.parseString(message);
            JsonObject m = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!"login".equals(State.s(m, "action"))) return;
            synchronized (server.state()) {
                JsonObject u = server.state().userByToken(State.s(m, "token"));
                conn.setAttachment(u == null ? null : State.n(u, "user_id"));
            }
        } catch (RuntimeException ignored) {
            conn.setAttachment(null);
        }
    }

    @Override public void onError(WebSocket conn, Exception ex) { }

    @Override public void onStart() { }
}
