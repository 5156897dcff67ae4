// Stand-in for NetEase NIM SDK: a video frame.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
