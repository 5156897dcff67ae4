/*
 * Reports point-earning user events to the server and shows the result as a toast. Each request
 * sends an event name through pointReceive. On success, toastMsg shows a centred custom view with
 * the event label and the server's tip. On error or failure, toastNoTipMsg shows a plain fallback
 * message. The door-open path can then fetch activity data and show a dialog held in
 * mActivityDialog, which is shared by both showActivityDialog overloads; only the public overload
 * creates it.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elladex.baseframe.utils.APPUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.customviews.ActivityDialog;
import com.seltevik.heyzhima.data.beans.HeyBeanToast;
import com.seltevik.heyzhima.data.beans.MainActivityData;
import com.seltevik.heyzhima.data.beans.OpenAdBean;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

/**
 * 上传积分事件并提示结果
 */
public class HeyBeansUploadUtil {

    private static final String TAG = "HeyBeansUploadUtil";

    private HeyBeansUploadUtil() {
    }

    /**
     * Lazy holder idiom: INSTANCE is built when the holder class first loads, which gives a single
     * instance without locking.
     */
    public static HeyBeansUploadUtil getInstance() {
        return HeyBeansUploadUtil.HeyBeansUploadUtilHolder.INSTANCE;
    }

    private static class HeyBeansUploadUtilHolder {
        private static final HeyBeansUploadUtil INSTANCE = new HeyBeansUploadUtil();
    }

    /**
     * Event names sent to the server. toastMsg and toastNoTipMsg switch on these exact strings, so
     * a new event needs a case in both.
     */
    public class Event {
        /**
         * 开门成功：AppOpenDoor
         */
        public static final String APP_OPEN_DOOR = "AppOpenDoor";

        /**
         * 分享：AppShare
         */
        public static final String SHARE_WITH_GOODS = "AppShare";

        /**
         * 实名认证：AuthRealName
         */
        public static final String REAL_NAME = "AuthRealName";

        /**
         * 浏览页面：LookFindPage
         */
        public static final String LOOK_FIND = "LookFindPage";
    }

    /**
     * Set only by the public showActivityDialog. It keeps the last dialog, and the context that
     * dialog was built with, for as long as the singleton lives.
     */
    private ActivityDialog mActivityDialog;

    public void upload(Context context, String event){
        // Skips the request when no login info is stored. The three-argument overload does not
        // make this check itself.
        if(LoginSpUtil.getLoginInfo(context) == null){
            return;
        }
        // An empty originTip makes the REAL_NAME fallback use the stock success string.
        upload(context, event, "");
    }

    public void upload(Context context, String event, String originTip){
        // A success response goes to toastMsg with the server's tip. Both error callbacks fall
        // back to toastNoTipMsg with the caller's originTip.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().pointReceive(event), new NoPrograssObserver<HeyBeanToast>(false, false){
            @Override
            public void onNext(HeyBeanToast data) {
                toastMsg(context, event, data.getTip());
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                // Base handling runs first, and the fallback toast follows.
                super.onZlpRequestError(code, msg);
                toastNoTipMsg(context, event, originTip);
            }

            @Override
            public void onZlpRequestFail(Throwable error) {
                super.onZlpRequestFail(error);
                toastNoTipMsg(context, event, originTip);
            }
        });
    }

    /**
     * Always sends APP_OPEN_DOOR, whatever the event argument holds. In each of the three
     * callbacks, the activity request follows the toast when isNeedRequestActivity is true.
     */
    public void uploadOpenSuccessEvent(Context context, String event, boolean isNeedRequestActivity){
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getUserApi().pointReceive(Event.APP_OPEN_DOOR), new NoPrograssObserver<HeyBeanToast>(false, false){
            @Override
            public void onNext(HeyBeanToast data) {
                toastMsg(context, Event.APP_OPEN_DOOR, data.getTip());
                if(isNeedRequestActivity){
                    requestActivityData(context);
                }
            }

            @Override
            public void onZlpRequestError(int code, String msg) {
                super.onZlpRequestError(code, msg);
                // The door-open fallback ignores the tip, so passing "" here has no effect.
                toastNoTipMsg(context, Event.APP_OPEN_DOOR, "");
                if(isNeedRequestActivity){
                    requestActivityData(context);
                }
            }

            @Override
            public void onZlpRequestFail(Throwable error) {
                super.onZlpRequestFail(error);
                toastNoTipMsg(context, Event.APP_OPEN_DOOR, "");
                if(isNeedRequestActivity){
                    requestActivityData(context);
                }
            }
        });
    }

    private void requestActivityData(Context context){
        // Requests the activity row keyed "OpenSuccess". The null checks skip an empty body or a
        // missing context.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getActivityApi().row("OpenSuccess"), new NoPrograssObserver<MainActivityData>() {
            @Override
            public void onNext(MainActivityData data) {
                if(data != null && context != null){
                    showActivityDialog(context, data);
                }
            }
        });
    }

    /**
     * Shows again the dialog the public overload built, and does nothing if none exists yet. The
     * isShowing check avoids calling show on a dialog already on screen.
     */
    private void showActivityDialog(Context context, MainActivityData data){
        // Only a door answer that carried an ad has built a dialog.
        if(mActivityDialog != null && !mActivityDialog.isShowing()){
            mActivityDialog.show();
        }
    }

    public void showActivityDialog(Context context, OpenAdBean data){
        // Each call replaces the held dialog with a new one for this ad. The previous dialog is
        // not dismissed here.
        mActivityDialog = new ActivityDialog(context, data);
        if(!mActivityDialog.isShowing()){
            mActivityDialog.show();
        }
    }

    private void toastNoTipMsg(Context context, String event, String originTip){
        // On failure, LOOK_FIND shows nothing, REAL_NAME prefers the caller's tip, and an event
        // not listed falls through silently.
        switch (event){
            case Event.APP_OPEN_DOOR:
                APPUtil.showToast(context, context.getString(R.string.open_door_success));
                break;
            case Event.LOOK_FIND:
                break;
            case Event.REAL_NAME:
                if(!TextUtils.isEmpty(originTip)){
                    APPUtil.showToast(context, originTip);
                }else{
                    APPUtil.showToast(context, context.getString(R.string.real_name_success));
                }
                break;
            case Event.SHARE_WITH_GOODS:
                APPUtil.showToast(context, context.getString(R.string.share_success));
                break;
        }
    }

    private void toastMsg(Context context, String event, String msg){
        // Stays empty for an event not listed, so the label view is blank while the server tip
        // still shows.
        String event_str = "";
        switch (event){
            case Event.APP_OPEN_DOOR:
                event_str = context.getString(R.string.open_door_success);
                break;
            case Event.LOOK_FIND:
                event_str = context.getString(R.string.welcome_back);
                break;
            case Event.REAL_NAME:
                event_str = context.getString(R.string.real_name_success);
                break;
            case Event.SHARE_WITH_GOODS:
                event_str = context.getString(R.string.share_success);
                break;
        }

        // The text is empty because setView below replaces the toast's default content with the
        // inflated layout.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, since the toast window attaches the view itself.
        View view = inflater.inflate(R.layout.view_hey_beans_tip, null);
        TextView tvEvent = view.findViewById(R.id.tvEvent);
        TextView tvTip = view.findViewById(R.id.tvTip);

        tvEvent.setText(event_str);
        tvTip.setText(msg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
