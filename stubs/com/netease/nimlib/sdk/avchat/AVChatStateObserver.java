// Stand-in for NetEase NIM SDK: the call state callbacks the app's call screen implements.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onAVRecordingCompletion(String account, String filePath);

    void onAudioRecordingCompletion(String filePath);

    void onLowStorageSpaceWarning(long availableSize);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFpsReported(String account, int fps);

    void onCallEstablished();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onLiveEvent(int event);

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onAudioDeviceChanged(int device);

    void onLeaveChannel();

    void onDisconnectServer(int event);

    void onProtocolIncompatible(int status);

    void onFirstVideoFrameRendered(String user);

    void onVideoFrameResolutionChanged(String user, int width, int height, int rotate);

    void onAudioMixingEvent(int event);

    void onDeviceEvent(int code, String desc);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);
}
