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

    public void ring(JsonObject appRingOut) { push("ring", appRingOut); }

    public void hangUp(String callId) { push("hangup", State.obj("call_id", callId)); }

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
