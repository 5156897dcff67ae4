/*
 * Holds one hit from a zone search, bound by Gson to the "zone_*" keys, with the parent's name
 * alongside its id.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class PlotSearchResult {

    /**
     * Zone id and parent id default to 0 when the keys are absent.
     */
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("zone_pid")
    private int zonePid;
    @SerializedName("zone_name")
    private String zoneName;
    /**
     * Parent zone's name, sent with the result so the parent need not be looked up separately.
     */
    @SerializedName("zone_pname")
    private String zonePName;
    /**
     * Chain of ancestor ids kept as one string, not split here.
     */
    @SerializedName("zone_pid_path")
    private String zonePidPath;

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getZonePid() {
        return zonePid;
    }

    public void setZonePid(int zonePid) {
        this.zonePid = zonePid;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZonePName() {
        return zonePName;
    }

    public void setZonePName(String zonePName) {
        this.zonePName = zonePName;
    }

    public String getZonePidPath() {
        return zonePidPath;
    }

    public void setZonePidPath(String zonePidPath) {
        this.zonePidPath = zonePidPath;
    }
}
