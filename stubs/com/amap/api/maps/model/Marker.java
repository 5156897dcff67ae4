// Stand-in for AMap SDK: a marker on the map (no info window is drawn here).
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions mOptions;
    private final java.util.List<Marker> mOnMap;

    public Marker(MarkerOptions options, java.util.List<Marker> onMap) {
        mOptions = options;
        mOnMap = onMap;
    }

    public void remove() {
        mOnMap.remove(this);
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
