/*
 * Represents one zone record from a JSON list, bound to the "zone_*" keys, and lets it appear in a
 * picker. It shows the zone name and reports no children, so it is always a leaf when listed.
 * Parent and path fields describe where the zone sits in the hierarchy but are not used by the
 * picker methods.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class Plot implements PickerData {
    @SerializedName("zone_id")
    private int zoneId;

    /**
     * Id of the parent zone, pairing with zone_id to form the tree.
     */
    @SerializedName("zone_pid")
    private int zonePid;

    /**
     * Depth of the zone in the hierarchy as sent; not checked against the path fields.
     */
    @SerializedName("zone_level")
    private int zoneLevel;

    @SerializedName("zone_name")
    private String zoneName;

    /**
     * Full name path and parent-id path are kept as single strings without splitting.
     */
    @SerializedName("zone_name_path")
    private String zoneNamePath;

    @SerializedName("zone_pid_path")
    private String zonePidPath;

    /**
     * Stored as long, so a large creation value fits here even though the embedded zone in
     * PostInfo uses an int.
     */
    @SerializedName("zone_created")
    private long zoneCreated;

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

    public int getZoneLevel() {
        return zoneLevel;
    }

    public void setZoneLevel(int zoneLevel) {
        this.zoneLevel = zoneLevel;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneNamePath() {
        return zoneNamePath;
    }

    public void setZoneNamePath(String zoneNamePath) {
        this.zoneNamePath = zoneNamePath;
    }

    public String getZonePidPath() {
        return zonePidPath;
    }

    public void setZonePidPath(String zonePidPath) {
        this.zonePidPath = zonePidPath;
    }

    public long getZoneCreated() {
        return zoneCreated;
    }

    public void setZoneCreated(long zoneCreated) {
        this.zoneCreated = zoneCreated;
    }

    @Override
    public String getShowContent() {
        // The picker label is the bare zone name, not the full path; a null name gives a null
        // label.
        return zoneName;
    }

    @Override
    public List<PickerData> getChildData() {
        // Returns a new empty list on each call, not null, unlike PlotRoom and the area wrappers
        // in LocalCityBean, so callers checking only for emptiness treat all of them as leaves
        // only if they also handle null.
        return new ArrayList<>();
    }
}
