/*
 * SocketHelper keeps at most one WebSocket, opened to the host and port taken from the stored
 * login info. connect, sendMsg, close and onDisconnected synchronize on the singleton to guard
 * mWebSocket. The Listener callbacks run on OkHttp's threads: they set mIsConnected, send the
 * login and push-id messages on open, and pass each incoming text to onReceive. When the socket
 * closes or fails, mWebSocket is cleared so a later connect can open a new one; nothing here
 * reconnects automatically.
 */
package com.seltevik.heyzhima.base.socket;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.LoginInfo;
import com.seltevik.heyzhima.eventbusmsg.OpenDoorSuccessEvent;
import com.seltevik.heyzhima.eventbusmsg.RingHangUpEvent;
import com.seltevik.heyzhima.ui.others.call.PlatformCallActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 与登录信息里 ws_api（ws://host:port）的长连接。连上后先发登录与极光 id 消息；
 * 收到 ring 打开平台来电页，hangUp 与开门成功（openDoor）通过 EventBus 交给等待的页面。
 */
public class SocketHelper {

    private static final String TAG = "SocketHelper";

    /**
     * With a 30-second ping interval OkHttp keeps the connection alive and can detect a dead link,
     * which it reports through onFailure.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    /**
     * This field is non-null from connect until close, or until the listener reports that this
     * socket ended. It is only touched while holding the lock.
     */
    private WebSocket mWebSocket;
    /**
     * The field is volatile so the unsynchronized isSocketConnected sees writes made on listener
     * threads. It is true only between onOpen and close or disconnection.
     */
    private volatile boolean mIsConnected;

    private static class SingletonHolder {
        private static final SocketHelper INSTANCE = new SocketHelper();
    }

    private SocketHelper() {
    }

    public static SocketHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 未登录、没有 ws_api 或已在连接时不做任何事
     */
    public synchronized void connect() {
        LoginInfo info = LoginSpUtil.getLoginInfo(ZlpApplication.getInstance());
        // Because mWebSocket is non-null while the handshake is still running, a repeated call is
        // also ignored during that time.
        if (info == null || info.getWsApi() == null || mWebSocket != null) {
            return;
        }
        String url = "ws://" + info.getWsApi().getHost() + ":" + info.getWsApi().getPort() + "/";
        SocketLogUtil.getInstance().d(TAG, "connect " + url);
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new Listener());
    }

    public boolean isSocketConnected() {
        return mIsConnected;
    }

    public synchronized void sendMsg(String msg) {
        // A null msg is what loginMsg returns for a logged-out user, so that send is skipped.
        if (mWebSocket == null || msg == null) {
            return;
        }
        // Only the length is logged, so the token inside the login message is not written to the
        // log file.
        SocketLogUtil.getInstance().d(TAG, "send " + msg.length() + " chars");
        mWebSocket.send(msg);
    }

    public synchronized void close() {
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code. The field is cleared right away so
            // connect can open a new socket, and the old socket's later onClosed is ignored by
            // onDisconnected.
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
        mIsConnected = false;
    }

    private synchronized void onDisconnected(WebSocket webSocket) {
        // The identity check ignores callbacks from a socket that close has already dropped or
        // that a newer connect has replaced.
        if (webSocket == mWebSocket) {
            mWebSocket = null;
            mIsConnected = false;
        }
    }

    private void onReceive(String text) {
        // Text that is not a JSON object, or has no action, throws a RuntimeException here, and
        // onMessage catches it.
        JsonObject msg = new JsonParser().parse(text).getAsJsonObject();
        String action = msg.get("action").getAsString();
        if (SocketMsg.ACTION_RING.equals(action)) {
            // The whole message, action included, is deserialized into AppRingOut.
            AppRingOut ringOut = new Gson().fromJson(msg, AppRingOut.class);
            Intent intent = PlatformCallActivity.buildIntent(ZlpApplication.getInstance(), ringOut);
            // The Activity is started from the application context rather than from an Activity,
            // which requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZlpApplication.getInstance().startActivity(intent);
        } else if (SocketMsg.ACTION_HANG_UP.equals(action)) {
            EventBus.getDefault().post(new RingHangUpEvent());
        } else if (SocketMsg.ACTION_OPEN_DOOR.equals(action) && msg.get("result").getAsInt() == 1) {
            // 开门请求的应答可能晚于这条消息才回来，所以用粘性事件
            EventBus.getDefault().postSticky(new OpenDoorSuccessEvent());
        }
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            SocketLogUtil.getInstance().d(TAG, "onOpen");
            // The socket is marked connected before sending. sendMsg itself checks only
            // mWebSocket, not this flag.
            mIsConnected = true;
            // The login message is sent first, then the push id. When the user is logged out,
            // loginMsg is null and only the push-id message goes out.
            sendMsg(SocketMsg.loginMsg());
            sendMsg(SocketMsg.setJpushIdMsg());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            SocketLogUtil.getInstance().d(TAG, "onMessage " + text);
            try {
                // A malformed message is logged and dropped, and later messages are still handled.
                onReceive(text);
            } catch (RuntimeException e) {
                SocketLogUtil.getInstance().d(TAG, "bad message " + e);
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            SocketLogUtil.getInstance().d(TAG, "onClosed " + code + " " + reason);
            onDisconnected(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            SocketLogUtil.getInstance().d(TAG, "onFailure " + t);
            onDisconnected(webSocket);
        }
    }
}
