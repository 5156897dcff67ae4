// Stand-in for NetEase NIM SDK: an incoming call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {
}
