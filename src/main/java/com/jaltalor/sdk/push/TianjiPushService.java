/*
 * Background service that keeps a single socket open to the push server. onStartCommand reads uid,
 * ip and port from the jaltalor_push preferences. If no socket is active and both strings are
 * present, it starts a thread that connects, sends the uid line and reads until the stream ends or
 * fails. mSocket marks the active connection.
 */
package com.jaltalor.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.jaltalor.sdk.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 推送长连接：连到推送登录返回并由 Utils.savePushInfo 保存的 ip:port，发送 uid（一行）登录并保持连接。
 * 连接中再次启动（PushManager、NotifyService 的保活）不做任何事，断开后下次启动时重连
 */
public class TianjiPushService extends Service {
    private volatile Socket mSocket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = getSharedPreferences("jaltalor_push", MODE_PRIVATE);
        final String uid = sp.getString("uid", null);
        final String ip = sp.getString("ip", null);
        final int port = sp.getInt("port", 0);
        if (mSocket == null && !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ip)) {
            final Socket socket = new Socket();
            // mSocket is set before the thread starts, so a second start arriving in the meantime
            // sees a socket and does not open another.
            mSocket = socket;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket.connect(new InetSocketAddress(ip, port), 5000);
                        socket.getOutputStream().write((uid + "\n").getBytes("UTF-8"));
                        InputStream in = socket.getInputStream();
                        while (in.read() != -1) {
                            // 保持连接，直到服务器断开
                        }
                    } catch (IOException e) {
                        LogUtil.e("push connection: " + e);
                    }
                    close(socket);
                }
            }).start();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance has no socket, so it attempts a fresh connection.
        return START_STICKY;
    }

    private void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        // The field is cleared only if it still refers to this socket, so a finishing thread
        // cannot drop a newer connection.
        if (mSocket == socket) {
            mSocket = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSocket != null) {
            // Closing the socket makes the blocked read fail, which ends the reading thread as
            // well.
            close(mSocket);
        }
    }
}
