/*
 * Builds ACTION_VIEW intents that open a phone dialler or a maps app.
 */
package com.seltevik.heyzhima.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    public static Intent buildTelIntent(String telNumber){
        return new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + telNumber));
    }

    public static Intent buildGeoIntent(float latitude, float longitude, String name){
        // Floats are formatted through %s: 30.5f, 120.25f and "Shop" give geo:30.5,120.25?q=Shop.
        // The name is inserted without URL encoding.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("geo:%s,%s?q=%s", latitude, longitude, name)));
    }
}
