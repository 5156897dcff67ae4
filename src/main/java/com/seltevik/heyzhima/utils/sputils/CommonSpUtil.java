/*
 * Stores app-wide values in one preferences file, xml_name_common, under the keys below. Strings
 * go through SharePreferencesUtil and default to "", ints go straight to SharedPreferences and
 * default to 0, and objects are saved as Gson JSON strings and rebuilt on read. Only the
 * photo-list flag is split per user, by appending a mobile number to its key.
 */
package com.seltevik.heyzhima.utils.sputils;

import android.content.Context;
import android.text.TextUtils;

import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevik.heyzhima.data.beans.WelcomeAd;
import com.seltevik.heyzhima.ui.renting.bean.RentingSearchEstateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 与登录用户无关的通用缓存（退出登录不清除）
 */
public class CommonSpUtil {

    private static final String XML_NAME_COMMON = "xml_name_common";
    private static final String XML_KEY_JPUSH_REGISTRATION_ID = "xml_key_jpush_registration_id";
    private static final String XML_KEY_FIRST_GUIDE_VERSION = "xml_key_first_guide_version";
    private static final String XML_KEY_USE_GUIDE_VERSION = "xml_key_use_guide_version";
    private static final String XML_KEY_WELCOME_AD = "xml_key_welcome_ad";
    private static final String XML_KEY_MINE_MENU = "xml_key_mine_menu";
    private static final String XML_KEY_SYNC_PHONE_VERSION = "xml_key_sync_phone_version";
    private static final String XML_KEY_RENTING_BLOCK = "xml_key_renting_block";
    private static final String XML_KEY_RENTING_NUM = "xml_key_renting_num";
    private static final String XML_KEY_RENTING_ESTATE_SEARCH = "xml_key_renting_estate_search";
    private static final String XML_KEY_RENTING_LIST_GUIDE = "xml_key_renting_list_guide";
    /**
     * 后面拼上手机号，每个用户各记一次
     */
    private static final String XML_KEY_RENT_PHOTO_LIST_ENTERED = "xml_key_rent_photo_list_entered_";

    public static void saveJpushRegistrationId(Context context, String registrationId) {
        saveString(context, XML_KEY_JPUSH_REGISTRATION_ID, registrationId);
    }

    public static String getJpushRegistrationId(Context context) {
        return getString(context, XML_KEY_JPUSH_REGISTRATION_ID);
    }

    public static void saveFirstGuideVersion(Context context, int version) {
        saveInt(context, XML_KEY_FIRST_GUIDE_VERSION, version);
    }

    public static int getFirstGuideVersion(Context context) {
        // Returns 0 until a version has been saved, since getInt defaults to 0.
        return getInt(context, XML_KEY_FIRST_GUIDE_VERSION);
    }

    public static void saveUseGuideVersion(Context context, int version) {
        saveInt(context, XML_KEY_USE_GUIDE_VERSION, version);
    }

    public static int getUseGuideVersion(Context context) {
        return getInt(context, XML_KEY_USE_GUIDE_VERSION);
    }

    public static void saveWelcomeAd(Context context, WelcomeAd welcomeAd) {
        // Gson serialises the whole object; a null welcomeAd is stored as the JSON text null.
        saveString(context, XML_KEY_WELCOME_AD, new Gson().toJson(welcomeAd));
    }

    /**
     * @return 没有缓存时为 null
     */
    public static WelcomeAd getWelcomeAd(Context context) {
        String json = getString(context, XML_KEY_WELCOME_AD);
        // Also null when the stored JSON is the text null.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WelcomeAd.class);
    }

    public static void saveMineMenu(Context context, String menu) {
        saveString(context, XML_KEY_MINE_MENU, menu);
    }

    public static String getMineMenu(Context context) {
        return getString(context, XML_KEY_MINE_MENU);
    }

    public static void saveSyncPhoneVersion(Context context, int version) {
        saveInt(context, XML_KEY_SYNC_PHONE_VERSION, version);
    }

    public static int getSyncPhoneVersion(Context context) {
        return getInt(context, XML_KEY_SYNC_PHONE_VERSION);
    }

    /**
     * 租房基础字典，存为 json
     */
    public static void saveRentingBasicData(Context context, String key, Object data) {
        // The caller's key goes into the same file as the fixed keys above.
        saveString(context, key, new Gson().toJson(data));
    }

    public static String getRentingBasicData(Context context, String key, String defValue) {
        // Unlike the private getString, the caller chooses the value returned when the key is
        // absent.
        return SharePreferencesUtil.getString(context, XML_NAME_COMMON, key, defValue);
    }

    /**
     * 发布房源时选的楼栋号和房间号
     */
    public static void saveRentingBlockAndNum(Context context, String block, String num) {
        saveString(context, XML_KEY_RENTING_BLOCK, block);
        saveString(context, XML_KEY_RENTING_NUM, num);
    }

    /**
     * @return {楼栋号, 房间号}，没有时为空串
     */
    public static String[] getRentingBlockAndNum(Context context) {
        // Each element falls back to "" on its own, so one may be set while the other is empty.
        return new String[]{getString(context, XML_KEY_RENTING_BLOCK), getString(context, XML_KEY_RENTING_NUM)};
    }

    public static void saveRentingEstateSearchCache(Context context, List<RentingSearchEstateBean> list) {
        saveString(context, XML_KEY_RENTING_ESTATE_SEARCH, new Gson().toJson(list));
    }

    /**
     * @return 搜索过的小区（ArrayList），没有缓存时为空表
     */
    public static List<RentingSearchEstateBean> getRentingEstateSearchCache(Context context) {
        String json = getString(context, XML_KEY_RENTING_ESTATE_SEARCH);
        // The TypeToken carries the generic element type so Gson builds RentingSearchEstateBean
        // objects rather than maps; each save replaces the whole list.
        return TextUtils.isEmpty(json) ? new ArrayList<RentingSearchEstateBean>() : new Gson().<ArrayList<RentingSearchEstateBean>>fromJson(json,
                new TypeToken<ArrayList<RentingSearchEstateBean>>() {
                }.getType());
    }

    public static void savaRentingListGuideRecord(Context context, int record) {
        saveInt(context, XML_KEY_RENTING_LIST_GUIDE, record);
    }

    /**
     * @return 0 表示租房列表的引导还没被点掉
     */
    public static int getRentingListGuideRecord(Context context) {
        return getInt(context, XML_KEY_RENTING_LIST_GUIDE);
    }

    public static void saveIsFirstEntryRentPhotoList(Context context, boolean entered, String mobile) {
        // Written with SharePreferencesUtil under a per-mobile key, so each mobile number keeps
        // its own flag.
        SharePreferencesUtil.saveBoolean(context, XML_NAME_COMMON, XML_KEY_RENT_PHOTO_LIST_ENTERED + mobile, entered);
    }

    /**
     * @return 该手机号的用户是否已点掉照片列表的拖动提示
     */
    public static boolean getIsFirstEntryRentPhotoList(Context context, String mobile) {
        // Returns false when nothing has been saved for this mobile.
        return SharePreferencesUtil.getBoolean(context, XML_NAME_COMMON, XML_KEY_RENT_PHOTO_LIST_ENTERED + mobile, false);
    }

    private static void saveString(Context context, String key, String value) {
        SharePreferencesUtil.saveString(context, XML_NAME_COMMON, key, value);
    }

    private static String getString(Context context, String key) {
        return SharePreferencesUtil.getString(context, XML_NAME_COMMON, key, "");
    }

    private static void saveInt(Context context, String key, int value) {
        // apply() writes to disk asynchronously, but the new value is visible to getInt at once.
        context.getSharedPreferences(XML_NAME_COMMON, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    private static int getInt(Context context, String key) {
        return context.getSharedPreferences(XML_NAME_COMMON, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
