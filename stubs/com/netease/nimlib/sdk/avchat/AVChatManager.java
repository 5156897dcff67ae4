// Stand-in for NetEase NIM SDK: the call manager; keeps the incoming-call observers the app registers (no call reaches this machine).
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private final List<Observer<AVChatData>> mIncomingCallObservers = new ArrayList<>();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        mIncomingCallObservers.remove(observer);
        if (register) {
            mIncomingCallObservers.add(observer);
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
    }
}
