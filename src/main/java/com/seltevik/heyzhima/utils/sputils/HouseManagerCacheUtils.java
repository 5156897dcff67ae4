/*
 * Keeps a per-house boolean flag in its own preferences file: saveBecomeManagerHouse sets it and
 * isBecomeManager reads and deletes it, so each save produces at most one true. The single
 * instance comes from a holder class and is created on the first getInstance call.
 */
package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltevik.heyzhima.base.ZlpApplication;

/**
 * 记录被移交为管理员的房间（推送到达时），进入该房间成员页时提示一次
 */
public class HouseManagerCacheUtils {

    private static final String XML_NAME_HOUSE_MANAGER = "xml_name_house_manager";
    private static final String XML_KEY_HOUSE_PREFIX = "xml_key_house_";

    private static class SingletonHolder {
        private static final HouseManagerCacheUtils INSTANCE = new HouseManagerCacheUtils();
    }

    private HouseManagerCacheUtils() {
    }

    public static HouseManagerCacheUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void saveBecomeManagerHouse(int houseId) {
        // commit() writes synchronously, so the flag is stored before the call returns; e.g. house
        // 42 uses key xml_key_house_42.
        sp().edit().putBoolean(XML_KEY_HOUSE_PREFIX + houseId, true).commit();
    }

    /**
     * 是否刚被移交为该房间的管理员；读过即清除，所以只返回一次 true
     */
    public boolean isBecomeManager(int houseId) {
        String key = XML_KEY_HOUSE_PREFIX + houseId;
        if (!sp().getBoolean(key, false)) {
            return false;
        }
        // Removing before returning true is what makes the next call for the same house return
        // false.
        sp().edit().remove(key).commit();
        return true;
    }

    private SharedPreferences sp() {
        // Uses the application instance, so callers need no Context.
        return ZlpApplication.getInstance().getSharedPreferences(XML_NAME_HOUSE_MANAGER, Context.MODE_PRIVATE);
    }
}
