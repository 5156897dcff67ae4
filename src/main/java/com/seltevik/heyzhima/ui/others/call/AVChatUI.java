/*
 * Keeps the call screen's shared state: the current mode and whether the screen has exited.
 * outGoingCalling and switchVideoAudio choose video or audio from the request and the camera
 * permission. setVideo then shows or hides llVideoPreview and tells the NimCallView which mode is
 * on. onHangUp stops the shared ring and asks the listener to close, at most once per instance.
 */
package com.seltevik.heyzhima.ui.others.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通话界面的公共部分：发起通话、视频/语音切换、挂断。
 * 通话接通由云信SDK回调界面的onCallEstablished，挂断后回调uiExit由界面关闭自己。
 */
public class AVChatUI {

    private static final String TAG = "AVChatUI";

    /**
     * 通话是否已接通
     */
    public AtomicBoolean isCallEstablish = new AtomicBoolean(false);

    private final Context mContext;
    private final View mRoot;
    private final AVChatListener mListener;
    private final NimCallView mCallView;
    /**
     * Starts false, so the first switchVideoAudio call moves to video.
     */
    private boolean mIsVideo;
    private boolean mIsExited;

    /**
     * @param root 通话区域，其中的llVideoPreview（有的话）随视频/语音切换显示或隐藏
     */
    public AVChatUI(Context context, View root, AVChatListener listener, NimCallView callView) {
        mContext = context;
        mRoot = root;
        mListener = listener;
        mCallView = callView;
    }

    /**
     * 呼叫account；视频通话没有摄像头权限时提示，并以语音进行
     */
    public void outGoingCalling(String account, AVChatType callType) {
        ZlpLog.d(TAG, "outGoingCalling " + account + " " + callType);
        // VIDEO with the camera granted gives video. VIDEO with the camera denied shows the notice
        // and falls back to audio. Any other type gives audio with no notice.
        if (callType == AVChatType.VIDEO && hasCameraPermission()) {
            setVideo(true);
        } else {
            if (callType == AVChatType.VIDEO) {
                mCallView.showNoCameraPermissionView();
            }
            setVideo(false);
        }
    }

    /**
     * 视频与语音互切；切到视频同样要摄像头权限
     */
    public void switchVideoAudio() {
        // Only the move to video needs the camera; leaving video always succeeds. When the camera
        // is denied, the mode stays as it was.
        if (!mIsVideo && !hasCameraPermission()) {
            mCallView.showNoCameraPermissionView();
            return;
        }
        setVideo(!mIsVideo);
    }

    private void setVideo(boolean video) {
        mIsVideo = video;
        // A root without llVideoPreview skips the visibility change but still reports the mode to
        // the call view.
        View preview = mRoot.findViewById(R.id.llVideoPreview);
        if (preview != null) {
            preview.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        if (video) {
            mCallView.onAudioToVideo();
        } else {
            mCallView.onVideoToAudio();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 挂断：停铃声、结束通话并退出界面；重复调用只生效一次
     */
    public void onHangUp() {
        if (mIsExited) {
            return;
        }
        mIsExited = true;
        // Stopping the shared ring here means every call to onHangUp silences it, whoever triggers
        // the hang-up.
        AVChatSoundPlayer.instance().stop();
        mListener.uiExit();
    }

    public interface AVChatListener {
        /**
         * 通话结束，界面应关闭
         */
        void uiExit();
    }
}
