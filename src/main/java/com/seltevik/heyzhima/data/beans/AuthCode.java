/*
 * Maps the code, its remaining lifetime and four share fields from snake_case keys. There are only
 * getters, so every value comes from the JSON. Any key that is missing leaves null, or 0 for the
 * lifetime, which then reads the same as the approval-pending case.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for an auth code, passed between screens as JSON.
 */
public class AuthCode {
    @SerializedName("auth_code")
    private String authCode;
    /** Seconds left; 0 when a manager must still approve. */
    @SerializedName("auth_code_expired")
    private int authCodeExpired;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_thumb")
    private String shareThumb;
    @SerializedName("share_content")
    private String shareContent;
    @SerializedName("share_url")
    private String shareUrl;

    public String getAuthCode() {
        return authCode;
    }

    public int getAuthCodeExpired() {
        return authCodeExpired;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareThumb() {
        return shareThumb;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
