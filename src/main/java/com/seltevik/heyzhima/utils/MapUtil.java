/*
 * Helpers for handing navigation to an external map app: getAppIn checks whether a package is
 * installed, and the two go methods launch the AMap or Baidu Map app with a route to the given
 * point.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.services.core.LatLonPoint;

import java.net.URISyntaxException;

public class MapUtil {

    public static boolean getAppIn(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException means not installed; packageInfo stays null and the method
            // returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public static void goGaodeMap(Context context, LatLonPoint latLonPoint) {

        Intent intent = new Intent();
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the destination latitude and longitude come from the point; the rest of the query
        // is fixed.
        intent.setData(Uri.parse("androidamap://route?" + "sourceApplication=softname&"
                + "dlat=" + latLonPoint.getLatitude() + "&dlon="+ latLonPoint.getLongitude()
                + "&dname=" + "&dev=0&" + "m=0&t=1&showType=1"));
        context.startActivity(intent);
    }

    public static void goBaiduMap(Context context, LatLonPoint latLonPoint) {
        try {
            // The package is fixed, so the intent targets only the Baidu Map app; if parsing the
            // URI fails, nothing is started.
            Intent intent = Intent
                    .getIntent("intent://map/direction?"
                            + "destination=latlng:"
                            + latLonPoint.getLatitude() + "," + latLonPoint.getLongitude()
                            + "|name:我的目的地" + "&src=heyzhima#Intent;"
                            + "scheme=bdapp;package=com.baidu.BaiduMap;end");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
