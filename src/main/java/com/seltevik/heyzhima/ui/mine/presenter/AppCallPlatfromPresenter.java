/*
 * Starts a call from the app to the platform and switches to the call screen when the platform's
 * call arrives through AVChatManager. callOut checks login first, then requests the call, keeps
 * the returned AppCallPlatformInfo and registers an incoming-call observer. stopCallOut uses the
 * stored info to ask the server to end the call, then unregisters the observer; unsubscribe
 * unregisters it too. When an incoming call arrives, the observer stops the ringing sound, opens
 * NimCallActivity to answer and finishes the view, which it casts to Activity.
 */
package com.seltevik.heyzhima.ui.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.base.api.base.ProgressObserver;
import com.seltevik.heyzhima.data.beans.AppCallPlatformInfo;
import com.seltevik.heyzhima.data.beans.EmptyData;
import com.seltevik.heyzhima.ui.others.call.AVChatSoundPlayer;
import com.seltevik.heyzhima.ui.others.call.NimCallActivity;
import com.seltevik.heyzhima.utils.sputils.LoginSpUtil;

public class AppCallPlatfromPresenter implements AppCallPlatformContract.Presenter{
    private static String TAG = "AppCallPlatfromPresenter";
    private AppCallPlatformContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Stays null until the call request succeeds; while it is null, stopCallOut does nothing.
     */
    private AppCallPlatformInfo mAppCallPlatformInfo;

    public AppCallPlatfromPresenter(AppCallPlatformContract.View view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        AVChatManager.getInstance().observeIncomingCall(mAVChatDataObserver, false);

        mView = null;
        mLifecycleTransformer = null;
    }

    @Override
    public void callOut(Context context, int from, int type) {
        // 1008: 呼叫平台的登录请求码
        if (ZlpApplication.getInstance().isNeedLogin(context, 1008)) {
            // When login is required, the view gets onCallOutFail and no request is sent and no
            // observer is registered.
            mView.onCallOutFail();
            return;
        }

        // Cleared first, so a stop issued before this request answers does not reuse the previous
        // call's ids.
        mAppCallPlatformInfo = null;
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi().appCallPlatform(from,type,
                LoginSpUtil.getUserInfo(context).getUserId()),
                new ProgressObserver<AppCallPlatformInfo>(context) {
                    @Override
                    public void onNext(AppCallPlatformInfo appCallPlatformInfo) {
                        mAppCallPlatformInfo = appCallPlatformInfo;
                    }
                },mLifecycleTransformer);

        // Registered right away rather than after the reply, so a call that arrives before onNext
        // is still caught.
        AVChatManager.getInstance().observeIncomingCall(mAVChatDataObserver, true);
    }

    @Override
    public void stopCallOut() {
        if (mAppCallPlatformInfo == null) {
            return;
        }
        // Sent without a progress dialog and without the lifecycle transformer.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getPlatformAppApi()
                        .stopAppCallPlatform(mAppCallPlatformInfo.getCallId(), mAppCallPlatformInfo.getUserIds(), "Y"),
                new NoPrograssObserver<EmptyData>() {
                    @Override
                    public void onNext(EmptyData emptyData) {

                    }
                });
        AVChatManager.getInstance().observeIncomingCall(mAVChatDataObserver, false);
    }

    /**
     * Kept in a field so the same instance can be both registered and unregistered.
     */
    private Observer<AVChatData> mAVChatDataObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            Log.d(TAG, "onEvent");

            // called by phone
            AVChatSoundPlayer.instance().stop();

            // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is added, which
            // Android requires when an activity is launched from outside an activity.
            Intent intent = NimCallActivity.buildAnswerIntent(ZlpApplication.getInstance(), data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZlpApplication.getInstance().startActivity(intent);

            ((Activity) mView).finish();
        }
    };
}
