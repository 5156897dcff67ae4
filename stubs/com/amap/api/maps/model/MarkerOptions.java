// Stand-in for AMap SDK: what a marker is made of (icon, anchor and position are not drawn here).
package com.amap.api.maps.model;

public class MarkerOptions {
    String title, snippet;

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
