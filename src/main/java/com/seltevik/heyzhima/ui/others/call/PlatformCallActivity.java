/*
 * Full-screen incoming-call screen that rings for a call described by an AppRingOut and lets the
 * user answer with video or reject. buildIntent passes the ring as a JSON extra. doAfterCreateView
 * parses it, creates the AVChatUI bound to the call layout, and then either hangs up at once if
 * the ring has expired or shows the caller and starts ringing. Answering places a video call to
 * the ring's device app id. Rejecting, an expired ring and a RingHangUpEvent all end through
 * AVChatUI.onHangUp, and AVChatUI's uiExit callback closes the activity.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.DensityUtils;
import com.elladex.baseframe.utils.NetConnectionUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.data.beans.AppRingOut;
import com.seltevik.heyzhima.eventbusmsg.RingHangUpEvent;
import com.seltevik.heyzhima.utils.CallUploadUtil;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.ZlpLog;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformCallActivity extends ZlpBaseActivity implements
    AVChatUI.AVChatListener,
    AVChatStateObserver,
    NimCallView {

  private static final String TAG = "PlatformCallActivity";

  private static final String INTENT_APP_RING_OUT = "intent_app_ring_out";

  @BindView(R.id.ivAvatar)
  SimpleDraweeView mIvAvatar;
  @BindView(R.id.tvName)
  TextView mTvName;
  @BindView(R.id.tvTime)
  TextView mTvTime;
  @BindView(R.id.tvNetStatus)
  TextView mTvNetStatus;
  @BindView(R.id.tvReject)
  TextView mTvReject;
  @BindView(R.id.tvAnswer)
  TextView mTvAnswer;
  @BindView(R.id.rlCall)
  RelativeLayout mRlCall;

  private AppRingOut mAppRingOut;

  private AVChatUI mAVChatUI;

  /**
   * A null ring adds no extra, so the activity starts with mAppRingOut null, shows no name and
   * shows the default avatar.
   */
  public static Intent buildIntent(Context context, AppRingOut appRingOut) {
    Intent intent = new Intent(context, PlatformCallActivity.class);
    if (appRingOut != null) {
      intent.putExtra(INTENT_APP_RING_OUT, new Gson().toJson(appRingOut));
    }
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_platform_call;
  }

  @Override
  protected void initPresenter() {

  }

  /**
   * Leaves mAppRingOut null when the extra is absent or empty.
   */
  private void getIntentData() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }

    String appRingStr = intent.getStringExtra(INTENT_APP_RING_OUT);
    if (!TextUtils.isEmpty(appRingStr)) {
      mAppRingOut = new Gson().fromJson(appRingStr, AppRingOut.class);
    }
  }

  @Override
  protected void doAfterCreateView() {
    ZlpLog.d(TAG, "doAfterCreateView");

    getIntentData();

    checkNetStatus();

    // Created before the timeout check because the hang-up path needs it.
    mAVChatUI = new AVChatUI(this, mRlCall, this, this);

    // An expired ring is hung up without showing caller details, ringing or registering observers.
    // A missing ring skips this check and the screen rings.
    if (mAppRingOut != null && NimCallHelper.getInstance().isCallTimeOut(mAppRingOut)) {
      ZlpLog.d(TAG, "doAfterCreateView onHangUp");
      mAVChatUI.onHangUp();
      return;
    }

    mTvName.setText(mAppRingOut != null ? mAppRingOut.getDeviceName() : null);
    // Remote avatars are decoded at 100 dp square, and otherwise the bundled default image is
    // shown.
    if (mAppRingOut != null && !TextUtils.isEmpty(mAppRingOut.getUserAvatar())) {
      FrescoHelper.loadResizeImage(mIvAvatar, Uri.parse(mAppRingOut.getUserAvatar()),
          DensityUtils.dip2px(this, 100), DensityUtils.dip2px(this, 100));
    } else {
      mIvAvatar.setImageURI(FrescoHelper.getResUri(R.mipmap.ic_app_call_platform_default_avatar));
    }

    // Starts the ringtone, which answerCall stops before hiding the answer button.
    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);

    // 如果未登录，就重试登录
    if (NIMClient.getStatus() != StatusCode.LOGINED) {
      NimCallHelper.getInstance().login(null);
    }

    // Registers this activity for call state callbacks such as onCallEstablished, and for
    // RingHangUpEvent; onDestroy removes both.
    AVChatManager.getInstance().observeAVChatState(this, true);
    EventBus.getDefault().register(this);
  }

  /**
   * Delivered on the main thread yet still posted through runOnUiThread, which then runs it
   * immediately. A null event or a not-yet-created AVChatUI is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiveRingHangUpEvent(RingHangUpEvent event) {
    if (event == null) {
      return;
    }

    if (mAVChatUI != null) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ZlpLog.d(TAG, "onReceiveRingHangUpEvent");
          mAVChatUI.onHangUp();
        }
      });
    }
  }

  private void checkNetStatus() {
    // 1 means the connection is WiFi
    if (NetConnectionUtils.checkNetworkConnection(PlatformCallActivity.this) == 1) {
      mTvNetStatus.setText(R.string.nim_call_net_wifi_tip);
    } else {
      mTvNetStatus.setText(R.string.nim_call_net_no_wifi_tip);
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

    // Rejecting hangs up first and then reports the cancel for this ring, which may be null.
    clickView(mTvReject, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        ZlpLog.d(TAG, "accept03");
        mAVChatUI.onHangUp();
        CallUploadUtil.postCancel(mAppRingOut);
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Stops call state callbacks before the base class teardown.
    AVChatManager.getInstance().observeAVChatState(this, false);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Places an outgoing video call to the ring's device app id. With no ring, no call is placed,
   * but the ringtone still stops, the button hides and the answer report is still posted.
   */
  private void answerCall() {

    if (mAppRingOut != null) {
      mAVChatUI.outGoingCalling(mAppRingOut.getDeviceAppid(), AVChatType.VIDEO);
    }

    AVChatSoundPlayer.instance().stop();
    // Hiding the answer button keeps a second tap from placing another call.
    mTvAnswer.setVisibility(View.GONE);

    CallUploadUtil.postAnswer(mAppRingOut);
  }

  @Override
  public void onBackPressed() {
    // 不允许按返回键直接退出
  }

  /**
   * The media-mode, permission, snapshot, recording and frame callbacks below need no action on
   * this screen.
   */
  @Override
  public void onVideoToAudio() {

  }

  @Override
  public void onAudioToVideo() {

  }

  @Override
  public void showNoCameraPermissionView() {

  }

  @Override
  public void onTakeSnapshotResult(String account, boolean success, String file) {

  }

  @Override
  public void onConnectionTypeChanged(int netType) {

  }

  @Override
  public void onAVRecordingCompletion(String account, String filePath) {

  }

  @Override
  public void onAudioRecordingCompletion(String filePath) {

  }

  @Override
  public void onLowStorageSpaceWarning(long availableSize) {

  }

  @Override
  public void onFirstVideoFrameAvailable(String account) {

  }

  @Override
  public void onVideoFpsReported(String account, int fps) {

  }

  @Override
  public void onCallEstablished() {
    // Marks the call as established in AVChatUI's shared flag.
    mAVChatUI.isCallEstablish.set(true);
  }

  /**
   * AVChatUI calls this when the call UI should close, which ends the activity.
   */
  @Override
  public void uiExit() {
    finish();
  }

  @Override
  public void onUserJoined(String account) {

  }

  @Override
  public void onUserLeave(String account, int event) {

  }

  @Override
  public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {

  }


  @Override
  public void onSessionStats(AVChatSessionStats sessionStats) {

  }

  @Override
  public void onLiveEvent(int event) {

  }

  @Override
  public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {

  }

  @Override
  public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
    return false;
  }

  @Override
  public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
    return false;
  }

  @Override
  public void onAudioDeviceChanged(int device) {

  }

  @Override
  public void onLeaveChannel() {

  }

  @Override
  public void onDisconnectServer(int event) {

  }

  @Override
  public void onProtocolIncompatible(int status) {

  }

  @Override
  public void onFirstVideoFrameRendered(String user) {

  }

  @Override
  public void onVideoFrameResolutionChanged(String user, int width, int height,
      int rotate) {

  }

  @Override
  public void onAudioMixingEvent(int event) {

  }

  @Override
  public void onDeviceEvent(int code, String desc) {

  }

  @Override
  public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {

  }
}
