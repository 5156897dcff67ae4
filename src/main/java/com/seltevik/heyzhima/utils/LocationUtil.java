/*
 * Turns latitude and longitude strings into an AMap point, or returns null when either is empty or
 * not positive.
 */
package com.seltevik.heyzhima.utils;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.services.core.LatLonPoint;

public class LocationUtil {
    public static LatLonPoint getLocation(String latitude, String longitude){
        // Non-numeric text throws NumberFormatException here. The positivity test also rejects
        // southern and western values such as -33.9.
        if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude) || Double.parseDouble(latitude) <= 0 || Double.parseDouble(longitude) <= 0) return null;

        return new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }
}
