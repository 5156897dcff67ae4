// Stand-in for Umeng share SDK: platform keys, kept (no share target is here).
package com.umeng.socialize;

public class PlatformConfig {
    private static String sWeixinId, sWeixinSecret, sWxFileProvider, sQQZoneId, sQQZoneKey, sQQFileProvider;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        sWxFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        sQQZoneId = id;
        sQQZoneKey = key;
    }

    public static void setQQFileProvider(String authority) {
        sQQFileProvider = authority;
    }
}
