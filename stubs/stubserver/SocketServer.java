// Part of the backend stand-in: the socket server of LoginInfo's ws_api; records what the app sends and pushes rings, hang-ups and door results.
package stubserver;

import com.google.gson.JsonObject;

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

    public int port() { return getPort() != 0 ? getPort() : getAddress().getPort(); }

    String url() { return "ws://" + host() + ":" + port() + "/"; }

    public List<String> received() { return new ArrayList<>(received); }

    public int connected() { return getConnections().size(); }

    public void send(String text) { broadcast(text); }

    public void push(String type, JsonObject data) { send(State.obj("type", type, "data", data).toString()); }

    public JsonObject ring(int deviceId, int commId) {
        State st = server.state();
        JsonObject ring;
        synchronized (st) {
            JsonObject dev = st.get("devices", "device_id", deviceId);
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            for (JsonObject m : Views.members(st, commId)) if ("Y".equals(State.s(m, "dweller_ring_open"))) users.add(State.n(m, "user_id"));
            String callId = "ring" + (st.table("calls").size() + 1) + "_" + State.now();
            ring = State.obj("device_address", State.s(dev, "device_address"), "device_appid", State.s(dev, "device_appid"), "device_id", deviceId,
                    "device_name", State.s(dev, "device_name"), "user_id", 0, "call_id", callId, "timming", 0, "dweller_id", 0, "action", "ring",
                    "timestamp", State.now(), "ring_timeout", 30, "user_avatar", "", "users", users, "call_type", "door");
            st.table("calls").add(State.obj("call_id", callId, "device_id", deviceId, "comm_id", commId, "status", "ringing", "events", new com.google.gson.JsonArray()));
            st.insert("visitors", "visitor_id", State.obj("comm_id", commId, "visitor_image", st.url() + "files/seed_visitor.png", "device_name", State.s(dev, "device_name"),
                    "device_address", State.s(dev, "device_address"), "visitor_created", State.now(), "visitor_missed", 1, "call_id", callId));
        }
        push("ring", ring);
        return ring;
    }

    public void hangUp(String callId) {
        synchronized (server.state()) {
            JsonObject c = server.state().one("calls", "call_id", callId);
            if (c != null) c.addProperty("status", "ended");
        }
        push("hangup", State.obj("call_id", callId, "action", "hangup"));
    }

    void openDoorResult(int deviceId, boolean ok) { push("open_door", State.obj("device_id", deviceId, "result", ok ? 1 : 0)); }

    void shutdown() {
        try { stop(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }

    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }

    @Override public void onMessage(WebSocket conn, String message) { received.add(message); }

    @Override public void onError(WebSocket conn, Exception ex) { }

    @Override public void onStart() { }
}
