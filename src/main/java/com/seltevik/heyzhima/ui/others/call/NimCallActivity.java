/*
 * Runs one incoming-call screen in one of two modes chosen by the intent: a door-device ring that
 * carries an AppRingOut as JSON, or a platform call marked by a boolean. doAfterCreateView reads
 * the intent and builds AVChatUI on the call area. It then sets up the layout for the mode, starts
 * the ring, schedules an automatic hang-up for door rings, retries the NIM login when needed and
 * registers for remote hang-up events. The hang-up paths go through AVChatUI.onHangUp, which stops
 * the ring and calls uiExit to finish. mHandler carries both the timeout and the once-a-second
 * call timer, and onDestroy clears them, stops the ring and unregisters.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.DensityUtils;
import com.elladex.baseframe.utils.NetConnectionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.base.api.base.ApiBase;
import com.seltevik.heyzhima.base.api.base.NoPrograssObserver;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.data.beans.OpenAdBean;
import com.seltevik.heyzhima.eventbusmsg.RingHangUpEvent;
import com.seltevik.heyzhima.utils.CallUploadUtil;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云信视频通话界面，两种来电：
 * 门口机呼叫（buildCallIntent，推送带来的AppRingOut）：响铃，可接听（回拨门口机视频通话）、拒接、
 * 通话中开门、不接听直接开门；到呼叫超时未接听自动挂断。
 * 平台回呼（buildAnswerIntent，呼叫平台后平台打进来的云信来电）：只能接听或挂断。
 */
public class NimCallActivity extends ZlpBaseActivity implements AVChatUI.AVChatListener, NimCallView {

    private static final String TAG = "NimCallActivity";
    /**
     * Key under which buildCallIntent stores the AppRingOut JSON; getIntentData reads it back with
     * Gson.
     */
    private static final String INTENT_APP_RING_OUT = "intent_app_ring_out";
    /**
     * Key of the boolean that marks a platform call; when the key is absent, the call is treated
     * as a door ring.
     */
    private static final String INTENT_IS_PLATFORM_CALL = "intent_is_platform_call";

    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.llVideoPreview)
    LinearLayout mLlVideoPreview;
    @BindView(R.id.tvDesc)
    TextView mTvDesc;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvVideo)
    TextView mTvVideo;
    @BindView(R.id.tvNetStatus)
    TextView mTvNetStatus;
    @BindView(R.id.tvReject)
    TextView mTvReject;
    @BindView(R.id.tvDirectOpenDoor)
    TextView mTvDirectOpenDoor;
    @BindView(R.id.tvOpenDoor)
    TextView mTvOpenDoor;
    @BindView(R.id.tvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.rlCall)
    RelativeLayout mRlCall;
    @BindView(R.id.trDeviceCall)
    TableRow mTrDeviceCall;
    @BindView(R.id.tvAppCallPlatformReject)
    TextView mTvAppCallPlatformReject;

    /**
     * Null for platform calls and for door rings whose extra is missing or empty. In the door
     * case, doAfterCreateView hangs up before any button can use it.
     */
    private AppRingOut mAppRingOut;
    private boolean mIsPlatformCall;
    private AVChatUI mAVChatUI;
    /**
     * Created while the activity is constructed on the main thread, so both runnables run on the
     * UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Wall-clock milliseconds at answer; the timer subtracts this value.
     */
    private long mAnswerTime;

    /**
     * 未接听到超时自动挂断
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes the same path as reject, so a timeout also stops the ring and finishes the
            // screen.
            mAVChatUI.onHangUp();
        }
    };

    /**
     * 接听后每秒刷新通话时长，如 01:05
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, 65000 ms elapsed gives 65 s, shown as 01:05. After 99 minutes the
            // minute part grows past two digits, as in 100:00.
            long seconds = (System.currentTimeMillis() - mAnswerTime) / 1000;
            mTvTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            // Re-posts itself every second until onDestroy removes all callbacks.
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 门口机呼叫；AppRingOut以JSON字符串传递
     */
    public static Intent buildCallIntent(Context context, AppRingOut appRingOut) {
        Intent intent = new Intent(context, NimCallActivity.class);
        if (appRingOut != null) {
            // A null AppRingOut adds no extra, so the screen later finds no ring and hangs up at
            // once.
            intent.putExtra(INTENT_APP_RING_OUT, new Gson().toJson(appRingOut));
        }
        return intent;
    }

    /**
     * 平台打进来的云信来电，接听的是SDK当前这通来电
     */
    public static Intent buildAnswerIntent(Context context, AVChatData data) {
        Intent intent = new Intent(context, NimCallActivity.class);
        intent.putExtra(INTENT_IS_PLATFORM_CALL, true);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_call;
    }

    @Override
    protected void initPresenter() {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Defaults to false, so an intent without the flag is handled as a door ring.
        mIsPlatformCall = intent.getBooleanExtra(INTENT_IS_PLATFORM_CALL, false);
        String appRingStr = intent.getStringExtra(INTENT_APP_RING_OUT);
        // Empty or missing JSON leaves mAppRingOut null.
        if (!TextUtils.isEmpty(appRingStr)) {
            mAppRingOut = new Gson().fromJson(appRingStr, AppRingOut.class);
        }
    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();
        checkNetStatus();
        // This activity serves as both listener and call view, and rlCall is the root searched for
        // llVideoPreview.
        mAVChatUI = new AVChatUI(this, mRlCall, this, this);
        // The video preview, the mode switch and the in-call open-door button stay hidden until
        // answerCall.
        mLlVideoPreview.setVisibility(View.GONE);
        mTvVideo.setVisibility(View.GONE);
        mTvOpenDoor.setVisibility(View.GONE);

        if (mIsPlatformCall) {
            mTrDeviceCall.setVisibility(View.GONE);
            mTvAppCallPlatformReject.setVisibility(View.VISIBLE);
            mTvDesc.setText("物业平台来电");
            mIvAvatar.setImageURI(FrescoHelper.getResUri(R.mipmap.ic_app_call_platform_default_avatar));
        } else {
            // 没有来电信息或已过期的呼叫直接挂断
            if (mAppRingOut == null || NimCallHelper.getInstance().isCallTimeOut(mAppRingOut)) {
                // Returns before the ring, login and EventBus registration, which is why onDestroy
                // checks isRegistered.
                mAVChatUI.onHangUp();
                return;
            }
            mTrDeviceCall.setVisibility(View.VISIBLE);
            mTvAppCallPlatformReject.setVisibility(View.GONE);
            mTvDesc.setText(mAppRingOut.getDeviceName() + " 呼叫您");
            if (!TextUtils.isEmpty(mAppRingOut.getUserAvatar())) {
                FrescoHelper.loadResizeImage(mIvAvatar, Uri.parse(mAppRingOut.getUserAvatar()),
                        DensityUtils.dip2px(this, 100), DensityUtils.dip2px(this, 100));
            } else {
                mIvAvatar.setImageURI(FrescoHelper.getResUri(R.mipmap.ic_app_call_platform_default_avatar));
            }
            // The delay comes from NimCallHelper for this ring; answerCall removes the callback so
            // an answered call is not cut off.
            mHandler.postDelayed(mTimeOutRunnable, NimCallHelper.getInstance().getCallTimeOutRelease(mAppRingOut));
        }

        // The ring starts in both modes once the screen stays open.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        // 如果未登录，就重试登录
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            NimCallHelper.getInstance().login(null);
        }
        // Registered last and only on paths that keep the screen open.
        EventBus.getDefault().register(this);
    }

    private void checkNetStatus() {
        // 1 means the connection is WiFi
        if (NetConnectionUtils.checkNetworkConnection(this) == 1) {
            mTvNetStatus.setText(R.string.nim_call_net_wifi_tip);
        } else {
            mTvNetStatus.setText(R.string.nim_call_net_no_wifi_tip);
        }
    }

    /**
     * 别处推来的挂断（如其他住户已接听）与拒接一样结束通话
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRingHangUpEvent(RingHangUpEvent event) {
        // Any non-null event ends the call; the event's content is not read.
        if (event != null) {
            mAVChatUI.onHangUp();
        }
    }

    @Override
    protected void setListener() {
        clickView(mTvAnswer, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                answerCall();
            }
        });
        clickView(mTvReject, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // finish only schedules the close, so the cancel report still runs after the
                // hang-up.
                mAVChatUI.onHangUp();
                CallUploadUtil.postCancel(mAppRingOut);
            }
        });
        clickView(mTvAppCallPlatformReject, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Platform calls have no AppRingOut, so no cancel is reported.
                mAVChatUI.onHangUp();
            }
        });
        clickView(mTvOpenDoor, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                openDoor();
            }
        });
        clickView(mTvDirectOpenDoor, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Stops only the ring; the screen stays until the open request succeeds and hangs
                // up.
                AVChatSoundPlayer.instance().stop();
                CallUploadUtil.postCancel(mAppRingOut);
                openDoor();
            }
        });
        clickView(mTvVideo, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                mAVChatUI.switchVideoAudio();
            }
        });
    }

    private void answerCall() {
        AVChatSoundPlayer.instance().stop();
        mHandler.removeCallbacks(mTimeOutRunnable);
        mTvAnswer.setVisibility(View.GONE);
        mTvDirectOpenDoor.setVisibility(View.GONE);
        mTvVideo.setVisibility(View.VISIBLE);
        // Door rings call back the device's NIM account; platform calls are already connected
        // through the SDK.
        if (!mIsPlatformCall) {
            // 接听即向门口机发起视频通话
            mAVChatUI.outGoingCalling(mAppRingOut.getDeviceAppid(), AVChatType.VIDEO);
            mTvOpenDoor.setVisibility(View.VISIBLE);
            // Reports the answer for this ring to the server.
            CallUploadUtil.postAnswer(mAppRingOut);
        } else {
            // 平台的来电由SDK接起，这里只打开视频
            mAVChatUI.switchVideoAudio();
        }
        // Starts the call timer from now; the first run shows 00:00.
        mAnswerTime = System.currentTimeMillis();
        mHandler.post(mTimeRunnable);
    }

    /**
     * 远程开门，成功后提示并挂断
     */
    private void openDoor() {
        // Uses the ring's device and dweller ids, so a door ring is required. Only onNext hangs
        // up; any other result leaves the call screen open.
        ApiBase.getInstance().toRequest(ApiBase.getInstance().getDwellersApi()
                        .openDoor(mAppRingOut.getDeviceId(), mAppRingOut.getDwellerId()),
                new NoPrograssObserver<OpenAdBean>() {
                    @Override
                    public void onNext(OpenAdBean bean) {
                        APPUtil.showToast(NimCallActivity.this, getString(R.string.open_door_success));
                        mAVChatUI.onHangUp();
                    }
                }, bindToLifecycle());
    }

    @Override
    public void onBackPressed() {
        // 不允许按返回键直接退出
    }

    @Override
    protected void onDestroy() {
        // Removes the timeout and the timer so neither runs after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        // Stopping again has no effect once the player is already released.
        AVChatSoundPlayer.instance().stop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void uiExit() {
        ZlpLog.d(TAG, "uiExit");
        finish();
    }

    @Override
    public void onVideoToAudio() {
        // The button label names the mode that a tap switches to.
        mTvVideo.setText("切换视频");
    }

    @Override
    public void onAudioToVideo() {
        mTvVideo.setText("切换语音");
    }

    @Override
    public void showNoCameraPermissionView() {
        APPUtil.showToast(this, "没有摄像头权限，以语音通话");
    }
}
