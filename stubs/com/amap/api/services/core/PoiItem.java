// Stand-in for AMap search SDK: a point of interest (no search here returns one).
package com.amap.api.services.core;

public class PoiItem {
}
