// Stand-in for AMap SDK: offering the AMap app opens nothing here (no other host is reached).
package com.amap.api.maps;

import android.content.Context;

public class AMapUtils {
    public static void getLatestAMapApp(Context context) {
    }
}
