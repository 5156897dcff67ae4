// Stand-in for AMap search SDK: a point of interest (no search here returns one).
package com.amap.api.services.core;

public class PoiItem {
    private LatLonPoint mLatLonPoint;
    private String mTitle, mSnippet;

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }
}
