// Stand-in for AMap SDK: a marker icon (not drawn here).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
