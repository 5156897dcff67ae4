// Stand-in for AMap SDK: a marker on the map (no info window is drawn here).
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions mOptions;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public void remove() {
    }

    public String getTitle() {
        return mOptions.title;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }

    public void showInfoWindow() {
    }
}
