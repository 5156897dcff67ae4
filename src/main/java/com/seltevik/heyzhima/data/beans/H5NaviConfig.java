package com.seltevik.heyzhima.data.beans;

/**
 * Toolbar config that an H5 page posts as JSON.
 */
public class H5NaviConfig {
    private String title;
    /** "r,g,b,a" */
    private String color;
    /** 0 share, 1 tel, 2 map, 3 call fn in the page. */
    private int type;
    private String tel;
    private float latitude;
    private float longitude;
    private String destination;
    private String name;
    private String fn;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public String getTel() {
        return tel;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getDestination() {
        return destination;
    }

    public String getName() {
        return name;
    }

    public String getFn() {
        return fn;
    }
}
