/*
 * Holds one door key of a dweller: the device it opens, with address, id, name, and type and mode
 * codes. It also carries the community name path, dweller and zone ids, and key order and type.
 * isChecked and online have no @SerializedName and bind by their field names. setChecked is the
 * only way, besides parsing, to change isChecked, and it stays false unless a JSON isChecked key
 * or a call sets it.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class DwellerKey {

    /**
     * device_address : 123456
     * device_id : 1462575
     * device_name : 一单元下9999号门口机
     * device_type : 2048
     * device_mode : 512
     * online : true
     * comm_name_path : 系统管理账户-测试别墅-测试区楼栋-99单元-999
     * dweller_id : 41383
     * zone_id : 51936
     * key_order : 0
     * key_type : 2
     */

    @SerializedName("device_address")
    private String deviceAddress;
    @SerializedName("device_id")
    private int deviceId;
    @SerializedName("device_name")
    private String deviceName;
    /**
     * deviceType and deviceMode are kept as raw ints, such as 2048 and 512 in the sample. Nothing
     * in this class interprets them.
     */
    @SerializedName("device_type")
    private int deviceType;
    @SerializedName("device_mode")
    private int deviceMode;
    @SerializedName("comm_name_path")
    private String commNamePath;
    @SerializedName("dweller_id")
    private int dwellerId;
    @SerializedName("zone_id")
    private int zoneId;
    /**
     * Stored as received; this class does not sort or compare keys by it.
     */
    @SerializedName("key_order")
    private int keyOrder;
    @SerializedName("key_type")
    private int keyType;

    //添加字段
    private boolean isChecked;
    /**
     * The sample sends a JSON boolean true. In this String it becomes the text "true", so callers
     * must compare text.
     */
    private String online;


    /**
     * Boolean accessors use the isChecked and setChecked form, not getIsChecked as in DwellerInfo,
     * where the same name is an int.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(int deviceMode) {
        this.deviceMode = deviceMode;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getDwellerId() {
        return dwellerId;
    }

    public void setDwellerId(int dwellerId) {
        this.dwellerId = dwellerId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getKeyOrder() {
        return keyOrder;
    }

    public void setKeyOrder(int keyOrder) {
        this.keyOrder = keyOrder;
    }
}
