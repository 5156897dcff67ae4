/*
 * Sends the open-door request for a key and decides between success and failure. A request failure
 * reports a network error at once. If the request succeeds, the presenter may show an ad dialog,
 * then registers itself with EventBus and posts a timeout on a Handler. Whichever comes first, the
 * sticky OpenDoorSuccessEvent or the timeout, reports the outcome to the view.
 * cancelWaitSocketCallback then unregisters and removes the pending timeout. mIsDoorOpened,
 * mContext and the EventBus registration are the state shared between the request callback, the
 * event handler and the timeout.
 */
package com.seltevik.heyzhima.ui.key.presenter;

import android.content.Context;
import android.os.Handler;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.seltevik.heyzhima.ad.AdCallBack;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.DwellerKey;
import com.seltevik.heyzhima.data.beans.OpenAdBean;
import com.seltevik.heyzhima.eventbusmsg.OpenDoorSuccessEvent;
import com.seltevik.heyzhima.utils.HeyBeansUploadUtil;
import com.seltevik.heyzhima.utils.MobclickAgentEventUtil;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 开门Presenter实现
 */

public class OpenDoorPresenter implements OpenDoorContract.Presenter{

    private static final String TAG = "OpenDoorPresenter";
    private OpenDoorContract.View mView;
    private LifecycleTransformer mLifecycleTransformer;

    /**
     * 开门请求成功后开始计时（8秒），收到socket开门成功的回调则结束计时，
     * 如果8秒内还没有收到开门成功的回调，就主动弹出开门失败的对话框
     */
    private static final int WAIT_TIME = 8000;
    /**
     * Set by the success event and cleared when a wait starts. The timeout runnable reads it to
     * decide whether to report a failure.
     */
    private AtomicBoolean mIsDoorOpened = new AtomicBoolean(false);

    private AdCallBack adCallBack;

    /**
     * The flag chooses which upload runs after a successful open, and the callback preloads and
     * later shows an ad.
     */
    public OpenDoorPresenter(OpenDoorContract.View view, LifecycleTransformer lifecycleTransformer,
                             boolean isNeedRequestActivity, AdCallBack adCallBack) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        this.mIsNeedRequestActivity = isNeedRequestActivity;
        this.adCallBack = adCallBack;
    }

    /**
     * Ends up with the given ad callback and with the request-activity flag set to false.
     */
    public OpenDoorPresenter(OpenDoorContract.View view, LifecycleTransformer lifecycleTransformer, AdCallBack adCallBack) {
        this(view, lifecycleTransformer,false,null);

        this.adCallBack = adCallBack;
    }

    /**
     * This initializer runs before the constructor body, so the value set in the four-argument
     * constructor is the one that stays.
     */
    private boolean mIsNeedRequestActivity = false;

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Unregisters from EventBus and drops any pending timeout, so no result reaches the view
        // after this.
        cancelWaitSocketCallback();
    }

    private Context mContext;
    @Override
    public void openDoor(Context context, DwellerKey key) {
        // Kept so the ad dialog and the success upload, which run later in callbacks, have a
        // Context.
        mContext = context;
        // A null key returns before any dialog is shown or request is sent.
        if (key == null) {
            ZlpLog.d(TAG, "open door key is null");
            return;
        }
        //确定钥匙是否在线
        if ("N".equals(key.getOnline())) {
            if (mView != null) {
                ZlpLog.d(TAG, "openDoor key not online");
                mView.onKeyDisconnected();
            }
            return;
        }

        if (mView != null) {
            mView.showOpenDoorDialog();
        }
        // Drops a sticky success event left from an earlier attempt. Otherwise the sticky
        // subscriber would receive it as soon as startWaitSocketCallback registers, and a new
        // attempt would be reported as opened at once.
        EventBus.getDefault().removeStickyEvent(OpenDoorSuccessEvent.class);
        //提前加载广告
        if(adCallBack !=null){
            adCallBack.load();
        }
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi()
                .openDoor(key.getDeviceId(), key.getDwellerId()), mLifecycleTransformer)
                .subscribe(new NoPrograssObserver<OpenAdBean>() {
                    @Override
                    public void onNext(OpenAdBean bean) {
                        // 没有广告的情况，不显示广告
                        ZlpLog.d(TAG, "onNext");
                        if(bean != null && bean.showAd()){ // 需要显示广告
                            ZlpLog.d(TAG, "openDoor onNext ad");
                            HeyBeansUploadUtil.getInstance().showActivityDialog(mContext, bean);
                        }
                        // The timeout starts only after the server accepts the request. Showing
                        // the ad dialog does not delay it.
                        startWaitSocketCallback();
                    }

                    @Override
                    public void onZlpRequestFail(Throwable e) {
                        super.onZlpRequestFail(e);
                        ZlpLog.d(TAG, "onZlpRequestFail");
                        if (mView != null) {
                            mView.hideOpenDoorDialog();
                            mView.onNetError();
                        }
                    }
                });
    }

    //开门成功后会返回这条消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onOpenDoorSuccess(OpenDoorSuccessEvent event) {
        ZlpLog.d(TAG, "onOpenDoorSuccess SHJ mView="+mView);
        if (event == null) {
            return;
        }
        // Removed so the same sticky event is not delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        MobclickAgentEventUtil.recordEvent("OpenDoorSuccess");
        // Set before cancelling, so a timeout runnable that is already running sees the door as
        // opened and does not report a failure.
        mIsDoorOpened.set(true);
        cancelWaitSocketCallback();
        if (mView != null) {
            mView.hideOpenDoorDialog();
            mView.onOpenDoorSuccess();
        }
        // With the flag set, the success upload goes through uploadOpenSuccessEvent. Otherwise it
        // goes through upload with the "AppOpenDoor" tag.
        if(mIsNeedRequestActivity) {
            HeyBeansUploadUtil.getInstance().uploadOpenSuccessEvent(mContext, "", true);
        }else{
            //开门成功
            HeyBeansUploadUtil.getInstance().upload(ZlpApplication.getInstance(), "AppOpenDoor");
        }
        //开门成功后显示广告
        if(adCallBack !=null){
            adCallBack.show();
        }

    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    private Handler mWaitSocketCallbackHandler = new Handler();
    /**
     * Runs after WAIT_TIME if not removed first. It hides the loading dialog in every case and
     * reports failure only when no success event arrived. It ends by unregistering through
     * cancelWaitSocketCallback.
     */
    private Runnable mWaitSocketCallbackRunnable = new Runnable() {
        @Override
        public void run() {
            if (mView != null) {
                mView.hideOpenDoorDialog();
            }
            if (!mIsDoorOpened.get()) {
                if (mView != null) {
                    ZlpLog.d(TAG, "onOpenDoorFail");
                    mView.hideOpenDoorDialog();
                    mView.onOpenDoorFail();
                }
                MobclickAgentEventUtil.recordEvent("OpenDoorFail");
            }
            cancelWaitSocketCallback();
        }
    };

    private void startWaitSocketCallback() {
        // Cleared before registering, because registering with a sticky subscriber can deliver a
        // pending event during register().
        mIsDoorOpened.set(false);
        EventBus.getDefault().register(this);
        ZlpLog.d(TAG, "startWaitSocketCallback");
        mWaitSocketCallbackHandler.postDelayed(mWaitSocketCallbackRunnable, WAIT_TIME);
    }

    /**
     * Called from the success handler, the timeout and unsubscribe. When nothing is pending it
     * does nothing, because of the isRegistered check and because removing an unposted runnable
     * has no effect.
     */
    private void cancelWaitSocketCallback() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mWaitSocketCallbackHandler != null && mWaitSocketCallbackRunnable != null) {
            mWaitSocketCallbackHandler.removeCallbacks(mWaitSocketCallbackRunnable);
        }
    }
}
