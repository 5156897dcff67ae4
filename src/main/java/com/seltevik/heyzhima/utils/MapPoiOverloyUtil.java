/*
 * Places one default-style AMap marker per POI, using the POI's title and snippet for the info
 * window, and keeps every created marker so they can be taken off the map together. addToMap fills
 * the marker list and removeFromMap empties it.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源周边的POI标记：每个POI一个默认样式的marker，标题、地址用于信息窗
 */
public class MapPoiOverloyUtil {

    private final AMap mAMap;
    private final List<PoiItem> mPois;
    /**
     * Filled by addToMap; calling addToMap twice without removing adds a second marker per POI and
     * tracks both.
     */
    private final List<Marker> mMarkers = new ArrayList<>();

    public MapPoiOverloyUtil(Context context, AMap aMap, List<PoiItem> pois) {
        mAMap = aMap;
        mPois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : mPois) {
            LatLonPoint point = poi.getLatLonPoint();
            mMarkers.add(mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(point.getLatitude(), point.getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet())));
        }
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        // Cleared so a later addToMap starts from an empty list and a second removal does not
        // touch stale markers.
        mMarkers.clear();
    }
}
