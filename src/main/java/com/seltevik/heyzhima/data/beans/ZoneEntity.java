package com.seltevik.heyzhima.data.beans;

/**
 * The plot that the find page shows.
 */
public class ZoneEntity {
    private String zone_name;

    public String getZone_name() {
        return zone_name;
    }
}
