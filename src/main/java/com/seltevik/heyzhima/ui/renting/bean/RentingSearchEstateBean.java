package com.seltevik.heyzhima.ui.renting.bean;

import java.io.Serializable;

/**
 * A plot found by the estate search. Serializable because the search history is stored.
 */
public class RentingSearchEstateBean implements Serializable {
    private int zone_id;
    private String zone_name;
    /** Names joined by spaces. */
    private String zone_name_path;
    /** Screen code of the search's caller, set before the bean is posted. */
    private int from;

    public int getZone_id() {
        return zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public String getZone_name_path() {
        return zone_name_path;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * The search field shows it.
     */
    @Override
    public String toString() {
        return zone_name;
    }
}
