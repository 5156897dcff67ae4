/*
 * Maps zone_id and zone_name to a plot's id and name; a missing id reads as 0.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class PlotInfo {
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("zone_name")
    private String zoneName;

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
