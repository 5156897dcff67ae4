/*
 * Reports the notification permission state to the server when it differs from the last reported
 * value. checkAndUploadPushState does nothing while logged out. Otherwise it compares the flag
 * cached through UserSpUtil with a live AppOpsManager check and posts 1 or 0. The cache is written
 * only in the success callback, so after a failed post the next check still sees a difference and
 * posts again. The live check uses the Activity passed to the constructor.
 */
package com.seltevik.heyzhima.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.utils.sputils.UserSpUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 应用通知状态工具
 */

public class AppNotificationStateUtil {

    private static final String TAG = "AppNotificationStateUtil";

    private static final String XML_NAME_PUSH_STATE = "xml_name_push_state";

    private static final String XML_KEY_PUSH_STATE = "xml_key_push_state";

    private Activity mActivity;

    public AppNotificationStateUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 检查 并 提交 推送状态
     */
    public void checkAndUploadPushState() {

        //首先判断登陆状态
        if (!ZlpApplication.getInstance().isLogin()) {
            return;
        }
        //对比缓存 状态
        if (getPushState() == isPushOpen()) {
            return;
        }
        //提交至服务器，成功后缓存 当前 状态
        postPushState(isPushOpen());
    }

    /**
     * 判断是否开启了推送权限
     *
     * @return
     */
    private boolean isPushOpen() {
        // Reaches checkOpNoThrow and OP_POST_NOTIFICATION through reflection and compares the
        // result with MODE_ALLOWED. Below KitKat, and on any of the caught reflection exceptions
        // (which are printed), it returns false.
        boolean isOpened = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOps = (AppOpsManager) mActivity.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = mActivity.getApplicationInfo();
                String pkg = mActivity.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class appOpsClass;

                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the argument given to get is ignored.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Any mode other than MODE_ALLOWED, for example ignored or default, counts as
                // closed.
                return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } else {
                return isOpened;
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        return isOpened;
    }

    /**
     * 缓存通知状态 状态
     *
     * @param isOpen
     */
    private void cachePushState(boolean isOpen) {
        UserSpUtil.savePushState(ZlpApplication.getInstance(), isOpen);
    }

    /**
     * 获取缓存的用户状态
     *
     * @return
     */
    private boolean getPushState() {
        return UserSpUtil.getPushState(ZlpApplication.getInstance());
    }

    /**
     * 发送状态至服务器
     *
     * @param b
     */
    private void postPushState(final boolean b) {

        // Sends 1 for open and 0 for closed; the new state is cached only in onNext, after the
        // server accepts it.
        ApiBase.getInstance()
                .toRequest(ApiBase.getInstance().getUserApi().setPushState(b ? 1 : 0)
                        , new NoPrograssObserver<EmptyData>() {
                            @Override
                            public void onNext(EmptyData s) {
                                cachePushState(b);
                            }
                        });

    }
}
