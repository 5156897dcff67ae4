/*
 * Owns the app's socket connection through SocketHelper. It connects on creation when the user is
 * logged in and closes the connection on destruction. It exposes itself through a static instance
 * so other code can send login, log out and check the connection. It is started, not bound.
 */
package com.seltevik.heyzhima.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.socket.SocketHelper;
import com.seltevik.heyzhima.base.socket.SocketLogUtil;
import com.seltevik.heyzhima.base.socket.SocketMsg;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class SocketService extends Service {
    private static final String TAG = "SocketService";
    /**
     * Set in onCreate and cleared in onDestroy; it is null before creation and after destruction,
     * so callers of getInstance must check for null.
     */
    private static SocketService sInstance;

    public static SocketService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SocketLogUtil.getInstance().d(TAG, "onCreate()");
        sInstance = this;
        if (ZlpApplication.getInstance().isLogin()) {
            connectSocket();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SocketLogUtil.getInstance().d(TAG, "onStartCommand()");

        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // runs again and reconnects if the user is still logged in.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        SocketLogUtil.getInstance().d(TAG,"onDestroy()");
        closeSocket();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance is not wiped.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    public void connectSocket(){
        SocketHelper.getInstance().connect();
    }

    public void loginSocket(){
        // Nothing is sent without saved login info; otherwise the login message goes out before
        // the push-ID message.
        if (LoginSpUtil.getLoginInfo(ZlpApplication.getInstance()) == null) return;
        SocketHelper.getInstance().sendMsg(SocketMsg.loginMsg());
        SocketHelper.getInstance().sendMsg(SocketMsg.setJpushIdMsg());
    }

    public void logoutSocket(){
        if (isSocketConnect()){
            closeSocket();
        }
    }

    public boolean isSocketConnect(){
        return SocketHelper.getInstance().isSocketConnected();
    }

    private void closeSocket(){
        SocketHelper.getInstance().close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so binding is refused and callers reach the service through getInstance.
        return null;
    }

}
