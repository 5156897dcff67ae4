/*
 * Describes one call between a door device, the platform and the app, bound by Gson from JSON. The
 * call_type string is meant to hold one of the four CALL_TYPE constants, which name which side
 * rings which. The other fields carry the device identity, caller and callee ids, a call
 * identifier, timing values and an action string. The class has only getters and setters, so
 * comparing callType against the constants happens wherever the object is used.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class AppRingOut {

    /**
     * Each constant is the exact call_type text. Compare with equals against these, because
     * changing a value changes which received call_type strings match it.
     */
    public static final String CALL_TYPE_DEVICE_CALL_PALTFROM = "deviceCallPlatform"; //设备呼叫平台
    public static final String CALL_TYPE_PLATFORM_CALL_DEVICE = "platformCallDevice"; //平台呼叫设备
    public static final String CALL_TYPE_APP_CALL_PLATFORM    = "appCallPlatform";    //app呼叫平台
    public static final String CALL_TYPE_PLATFORM_CALL_APP    = "platformCallApp";    //平台呼叫app



    /**
     * device_address : 123456
     * device_appid :
     * device_id : 1462575
     * device_name : 一单元下9999号门口机
     * users : [555]
     * user_id : 635
     * call_id : 635-1515034587
     * timming : 60
     * dweller_id : 41383
     * action : unlock用于调用开门(C2S)
     * timestamp : 1515034587
     * ring_timeout : 30
     */

    @SerializedName("device_address")
    private String deviceAddress;
    @SerializedName("device_appid")
    private String deviceAppid;
    @SerializedName("device_id")
    private int deviceId;
    @SerializedName("device_name")
    private String deviceName;
    @SerializedName("user_id")
    private int userId;
    /**
     * Kept as a string. The sample value 635-1515034587 joins user_id 635 and timestamp 1515034587
     * with a hyphen, but nothing here builds or splits it.
     */
    @SerializedName("call_id")
    private String callId;
    /**
     * Stored as a long although the sample is 60. This class states no unit for it.
     */
    @SerializedName("timming")
    private long timming;
    @SerializedName("dweller_id")
    private int dwellerId;
    @SerializedName("action")
    private String action;
    /**
     * A long, so a seconds value like 1515034587 fits, and so would a much larger millisecond
     * value.
     */
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Sample value 30. It is an int, unlike timming, which is a long.
     */
    @SerializedName("ring_timeout")
    private int ringTimeout;
    /**
     * user_avatar is absent from the sample above. When the key is missing, Gson leaves this null.
     */
    @SerializedName("user_avatar")
    private String userAvatar;

    /**
     * Read from a JSON array of ints. getUsers returns this same array, so writing into the
     * returned array changes this object.
     */
    @SerializedName("users")
    private int[] users; //被呼方id列表
    /**
     * A plain String. Any value outside the CALL_TYPE constants, or null when the key is missing,
     * is kept as received.
     */
    @SerializedName("call_type")
    private String callType;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceAppid() {
        return deviceAppid;
    }

    public void setDeviceAppid(String deviceAppid) {
        this.deviceAppid = deviceAppid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int[] getUsers() {
        return users;
    }

    public void setUsers(int[] users) {
        this.users = users;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public long getTimming() {
        return timming;
    }

    public void setTimming(long timming) {
        this.timming = timming;
    }

    public int getDwellerId() {
        return dwellerId;
    }

    public void setDwellerId(int dwellerId) {
        this.dwellerId = dwellerId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRingTimeout() {
        return ringTimeout;
    }

    public void setRingTimeout(int ringTimeout) {
        this.ringTimeout = ringTimeout;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
