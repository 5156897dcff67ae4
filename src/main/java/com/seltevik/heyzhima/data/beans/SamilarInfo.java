/*
 * Read-only holder for one listing's details. It has private fields and getters only, with no
 * setters and no constructor, so values can arrive only through reflection-based filling such as
 * JSON parsing. Any field left unfilled stays null or 0.
 */
package com.seltevik.heyzhima.data.beans;

import java.util.List;

public class SamilarInfo {

    private String _id;
    private String fwbm;
    private String title;
    private int rent;
    private String cover;
    private String size;
    private String district_name;
    private String subdistrict_name;
    private String zone_name;
    private int status_quality;
    private String status_quality_label;
    private int count_view;
    private String floor_label;
    /**
     * Floor data is held twice, as a numeric list here and as display text in floor_label, and
     * nothing in this class checks the two against each other.
     */
    private List<Integer> floor;
    private List<String> points;
    private List<String> images;
    private List<Integer> layout;
    private List<String > furniture;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public int getRent() {
        return rent;
    }

    public String getSize() {
        return size;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getSubdistrict_name() {
        return subdistrict_name;
    }

    public String getZone_name() {
        return zone_name;
    }

    public int getStatus_quality() {
        return status_quality;
    }

    public int getCount_view() {
        return count_view;
    }

    public String getFloor_label() {
        return floor_label;
    }

    public String getFwbm() {
        return fwbm;
    }

    public String getCover() {
        return cover;
    }

    public String getStatus_quality_label() {
        return status_quality_label;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getPoints() {
        return points;
    }

    public List<Integer> getLayout() {
        return layout;
    }

    public List<String> getFurniture() {
        return furniture;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up on later
     * calls; it is null when no floor data was filled.
     */
    public List<Integer> getFloor(){
        return floor;
    }

}
