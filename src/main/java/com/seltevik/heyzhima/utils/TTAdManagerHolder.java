/*
 * Hands out one lazily created TTAdManager for the whole process; the synchronized getter keeps
 * concurrent first calls from creating two.
 */
package com.seltevik.heyzhima.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲广告管理器，全局一个
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager;

    public static synchronized TTAdManager get() {
        if (sTTAdManager == null) {
            sTTAdManager = new TTAdManager();
        }
        return sTTAdManager;
    }
}
