/*
 * Gson-mapped user profile holding identity, contact, ring and do-not-disturb options,
 * verification state and a manager flag. Most fields pass through plain getters and setters. Two
 * raw codes are read only through boolean readers, isManager and isUserVerify, so callers never
 * see the stored int or string. Text fields stay null and numbers stay 0 when a key is absent,
 * except the manager flag, which starts at IS_MANAGER_FALSE.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class ZlpUser {

    @SerializedName("user_id")
    private int userId; // 用户编号
    /**
     * Stored as the raw Y/N text with no boolean helper, unlike the verify flag, so callers
     * compare the string themselves.
     */
    @SerializedName("user_ring_open")
    private String userRingOpen; // 响铃选项 Y:开启, N:关闭
    @SerializedName("user_ring_ignore_time")
    private String userRingIgnoreTime; // 不打扰时间时间
    @SerializedName("user_name")
    private String userName; // 用户名称
    @SerializedName("user_nickname")
    private String userNickName; // 用户昵称
    @SerializedName("user_avatar")
    private String userAvatar; // 用户头像
    @SerializedName("user_id_card")
    private String userIdCard; // 身份证号
    @SerializedName("user_id_card_image_a")
    private String userIdCardA; // 身份证照片正面
    @SerializedName("user_id_card_image_b")
    private String userIdCardB; // 身份证照片反面
    @SerializedName("user_verify")
    private String userVerify; // 身份验证 Y 已验证，N：未验证
    @SerializedName("user_email")
    private String userEmail; // 邮箱
    @SerializedName("user_birthday")
    private String userBirthday; // 生日
    /**
     * Any int is accepted; values outside 0 to 2 are kept as given.
     */
    @SerializedName("user_sex")
    private int userSex; // 性别 0 保密 1 男 2 女
    /**
     * Initialised so that an object built with the no-argument constructor reads as not a manager
     * when the key is missing; Gson uses that constructor here because the class has one.
     */
    @SerializedName("is_manager")
    private int isManager = IS_MANAGER_FALSE; // 该业主账号是否为信息中心管理账号
    @SerializedName("user_mobile")
    private String mobile;

    /**
     * Static codes for the manager flag; declaring them after the instance fields is legal because
     * static constants are set before any instance exists.
     */
    public static final int IS_MANAGER_TRUE = 1;
    public static final int IS_MANAGER_FALSE = 0;

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRingOpen() {
        return userRingOpen;
    }

    public void setUserRingOpen(String userRingOpen) {
        this.userRingOpen = userRingOpen;
    }

    public String getUserRingIgnoreTime() {
        return userRingIgnoreTime;
    }

    public void setUserRingIgnoreTime(String userRingIgnoreTime) {
        this.userRingIgnoreTime = userRingIgnoreTime;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserIdCardA() {
        return userIdCardA;
    }

    public void setUserIdCardA(String userIdCardA) {
        this.userIdCardA = userIdCardA;
    }

    public String getUserIdCardB() {
        return userIdCardB;
    }

    public void setUserIdCardB(String userIdCardB) {
        this.userIdCardB = userIdCardB;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    /**
     * True only for exactly 1; 0, 2 or any other value reads as false.
     */
    public boolean isManager() {
        return isManager == IS_MANAGER_TRUE;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * Calling equals on the constant keeps this null-safe: null, "y", "N" or any other text gives
     * false, and only "Y" gives true.
     */
    public boolean isUserVerify() {
        return "Y".equals(userVerify);
    }

    public void setUserVerify(String userVerify) {
        this.userVerify = userVerify;
    }

}
