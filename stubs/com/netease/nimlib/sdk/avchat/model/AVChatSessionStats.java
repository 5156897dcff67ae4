// Stand-in for NetEase NIM SDK: session stats of a call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
