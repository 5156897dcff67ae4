/*
 * Read-only bundle of the values supplied when starting the SDK: the app user uid, an optional
 * location string, and the listener that receives the initialisation result.
 */
package com.jaltalor.sdk.openapi;

import com.jaltalor.sdk.JaltalorServiceListener;

/**
 * sdk初始化配置
 */
public class JaltalorServiceConfig {
    private String appUid;
    private String location;
    private JaltalorServiceListener jaltalorServiceListener;

    /**
     * @param appUid   app用户uid
     * @param location 位置信息，可为空
     */
    public JaltalorServiceConfig(String appUid, String location, JaltalorServiceListener listener) {
        this.appUid = appUid;
        this.location = location;
        // The listener is stored exactly as given; nothing here checks it for null.
        this.jaltalorServiceListener = listener;
    }

    public String getAppUid() {
        return appUid;
    }

    public String getLocation() {
        return location;
    }

    public JaltalorServiceListener getJaltalorServiceListener() {
        return jaltalorServiceListener;
    }
}
