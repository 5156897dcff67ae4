// Stand-in for NetEase NIM SDK: an audio frame.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
