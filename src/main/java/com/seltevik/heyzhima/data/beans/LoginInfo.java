/*
 * Holds the data returned after a successful login: the access token, the user profile and
 * configuration objects for several services, filled by Gson from the keys named in
 * SerializedName. Every field has a plain getter and setter, so the object can also be built or
 * patched by hand. Nested types are kept as returned, with no checks here.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    /**
     * Token string kept exactly as returned; nothing here checks it or tracks its expiry.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * Profile of the logged-in user, read from the "user" key.
     */
    @SerializedName("user")
    private ZlpUser userInfo;

    @SerializedName("netease")
    private Netease netease;

    /**
     * These keys hold string settings for external services, left as raw text.
     */
    @SerializedName("agora_app_id")
    private String agoraAppId;

    @SerializedName("ws_api")
    private WsApi wsApi;

    @SerializedName("jpush_key")
    private String jpushKey;

    @SerializedName("ytx")
    private Ytx ytx;
    @SerializedName("qiniu")
    private QiNiu qiniu;

    /**
     * No SerializedName on these two, so Gson matches the JSON keys "ringTimeOut" and
     * "talkTimeout" exactly as spelled, including the different capitalisation; missing keys leave
     * them at 0.
     */
    private float ringTimeOut;
    private float talkTimeout;

    /**
     * Explicit no-argument constructor so the object can be created empty and filled through
     * setters.
     */
    public LoginInfo() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ZlpUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZlpUser userInfo) {
        this.userInfo = userInfo;
    }

    public Netease getNetease() {
        return netease;
    }

    public void setNetease(Netease netease) {
        this.netease = netease;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public WsApi getWsApi() {
        return wsApi;
    }

    public void setWsApi(WsApi wsApi) {
        this.wsApi = wsApi;
    }

    public String getJpushKey() {
        return jpushKey;
    }

    public void setJpushKey(String jpushKey) {
        this.jpushKey = jpushKey;
    }

    public Ytx getYtx() {
        return ytx;
    }

    public void setYtx(Ytx ytx) {
        this.ytx = ytx;
    }

    public QiNiu getQiniu() {
        return qiniu;
    }

    public void setQiniu(QiNiu qiniu) {
        this.qiniu = qiniu;
    }

    public float getRingTimeOut() {
        return ringTimeOut;
    }

    public void setRingTimeOut(float ringTimeOut) {
        this.ringTimeOut = ringTimeOut;
    }

    public float getTalkTimeout() {
        return talkTimeout;
    }

    public void setTalkTimeout(float talkTimeout) {
        this.talkTimeout = talkTimeout;
    }
}
