/*
 * Tears down a logged-in session: doWhenLogout tells the server, logs out of the call helper,
 * clears the push alias and web cache, disconnects the socket, wipes the stored login, user and
 * message caches, then posts a LogoutEvent on the default EventBus. The server call must come
 * first because postLogout reads the access token and mobile from the stored login info, which the
 * later clear steps erase.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.eventbusmsg.LogoutEvent;
import com.seltevik.heyzhima.services.SocketService;
import com.seltevik.heyzhima.ui.others.call.NimCallHelper;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgLoopCacheUtil;
import com.seltevik.heyzhima.utils.sputils.MyMsgReadStatusUtil;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import org.greenrobot.eventbus.EventBus;

public class LogoutUtil {

    public void doWhenLogout(Context context) {

        // Runs before LoginSpUtil.clearLoginInfo so the token and mobile can still be read; the
        // request arguments are taken at this point.
        postLogout(context);

        NimCallHelper.getInstance().logout();

        //退出登录后 取消推送的alias
        JPushInterface.setAlias(context, "", null);

        //清除缓存
        SystemUtil.clearWebCache(context);

        //断开socket
        if (SocketService.getInstance() != null) {
            SocketService.getInstance().logoutSocket();
        }

        //清除存储的SP数据
        LoginSpUtil.clearLoginInfo(context);
        UserSpUtil.clearUserCache(context);
        MyMsgLoopCacheUtil.getInstance().clearCache();
        MyMsgReadStatusUtil.getInstance().clear();

        // Posted last, so subscribers see the stores already cleared.
        sendLogoutEvent();
    }

    private void postLogout(Context context) {

        // With no stored login there is no token to send, so no request is made.
        if(LoginSpUtil.getLoginInfo(context) == null) {
            return;
        }
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().logout(LoginSpUtil.getLoginInfo(context).getAccessToken(), LoginSpUtil.getLoginInfo(context).getUserInfo().getMobile()),

                new NoPrograssObserver<EmptyData>(false, false) {
                    // onNext ignores the response body.
                    @Override
                    public void onNext(EmptyData data) {

                    }
                });
    }

    /**
     * 发送退出登录的event
     */
    private void sendLogoutEvent() {

        LogoutEvent logoutNim = new LogoutEvent();
        EventBus.getDefault().post(logoutNim);
    }

}
