// Stand-in for NetEase NIM SDK: an observer of SDK events.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
