// Part of the backend stand-in: the push SDK's long connection (plain TCP; the client sends its uid as one line and stays connected); records the logins in push_connections.
package stubserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PushSocket implements Runnable {
    private final ServerSocket server;
    private final State state;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    PushSocket(State state) throws IOException {
        this.state = state;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    void start() {
        Thread t = new Thread(this, "stubserver-push");
        t.setDaemon(true);
        t.start();
    }

    int port() { return server.getLocalPort(); }

    @Override public void run() {
        while (true) {
            Socket c;
            try { c = server.accept(); } catch (IOException e) { return; }
            clients.add(c);
            Thread t = new Thread(() -> serve(c), "stubserver-push-client");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String uid = in.readLine();
            if (uid != null) synchronized (state) { state.table("push_connections").add(State.obj("uid", uid)); }
            while (in.readLine() != null) { }
        } catch (IOException ignored) {
        } finally {
            clients.remove(c);
        }
    }

    void shutdown() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket c : clients) try { c.close(); } catch (IOException ignored) { }
    }
}
