/*
 * Gson-mapped record of one visitor event at a device. Each @SerializedName ties a snake_case JSON
 * key to a camelCase field, and plain setters let code build or change a record after parsing. A
 * key absent from the JSON leaves its field at the Java default, null for text and 0 for numbers.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class VisitorHistory {

    @SerializedName("comm_name_path")
    private String commNamePath;
    @SerializedName("visitor_id")
    private int visitorId;
    @SerializedName("visitor_image")
    private String visitorImage;
    @SerializedName("device_name")
    private String deviceName;
    /**
     * Kept as a long, unlike the other numeric fields, so values above the int limit of about 2.1
     * billion still parse; the unit is not set by this class.
     */
    @SerializedName("visitor_created")
    private long visitorCreated;
    /**
     * A plain int, not a boolean, so callers compare it against whatever codes the server sends.
     */
    @SerializedName("visitor_missed")
    private int visitorMissed;
    @SerializedName("device_address")
    private String deviceAddress;

    public int getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(int visitorId) {
        this.visitorId = visitorId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public String getVisitorImage() {
        return visitorImage;
    }

    public void setVisitorImage(String visitorImage) {
        this.visitorImage = visitorImage;
    }

    public long getVisitorCreated() {
        return visitorCreated;
    }

    public void setVisitorCreated(long visitorCreated) {
        this.visitorCreated = visitorCreated;
    }

    public int getVisitorMissed() {
        return visitorMissed;
    }

    public void setVisitorMissed(int visitorMissed) {
        this.visitorMissed = visitorMissed;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
