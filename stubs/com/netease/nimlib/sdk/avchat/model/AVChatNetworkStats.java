// Stand-in for NetEase NIM SDK: network stats of a call.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
