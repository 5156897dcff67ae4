/*
 * Static wrappers over SharedPreferences in private mode. The named-file methods take an explicit
 * file name, and the short forms use share_data. Objects and lists go through putJson, which
 * stores the gson text and a class name side by side; savedClass reads that name back so getObject
 * and getList know which type to build. Writes use apply, so they are queued to disk while readers
 * in this process already see the new values.
 */
package com.elladex.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具。save / get(文件名, key) 写指定文件；put / get(key) 写默认文件。
 * 对象与列表以 gson 存储，并在 key + "_class" 下记下（元素的）类名，读回时还原为该类。
 */
public class SharePreferencesUtil {

    private static final String DEFAULT_FILE_NAME = "share_data";
    /**
     * For example, key "user" keeps its class name under "user_class", and both keys are always
     * written or removed together.
     */
    private static final String CLASS_KEY_SUFFIX = "_class";
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return sp(context, fileName).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return sp(context, fileName).getBoolean(key, defValue);
    }

    public static void clearAll(Context context, String fileName) {
        sp(context, fileName).edit().clear().apply();
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, DEFAULT_FILE_NAME, key, value);
    }

    public static String getString(Context context, String key) {
        // The null default lets callers tell a missing key apart from a stored value.
        return getString(context, DEFAULT_FILE_NAME, key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        saveBoolean(context, DEFAULT_FILE_NAME, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context, DEFAULT_FILE_NAME).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context, DEFAULT_FILE_NAME).getInt(key, defValue);
    }

    public static void putObject(Context context, String key, Object object) {
        // A null object clears both the key and its class name instead of storing JSON null.
        putJson(context, key, object == null ? null : object.getClass(), object);
    }

    /**
     * @return 存入时的对象（同类新实例），没有或无法还原时为 null
     */
    public static Object getObject(Context context, String key) {
        Class<?> clazz = savedClass(context, key);
        return clazz == null ? null : GSON.fromJson(getString(context, key), clazz);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        // The element class is taken from the first element alone. A null or empty list clears the
        // key, so a later getList returns null rather than an empty list.
        Class<?> elementClass = list == null || list.isEmpty() ? null : list.get(0).getClass();
        putJson(context, key, elementClass, list);
    }

    /**
     * @return 存入时的列表（ArrayList），没有或为空时为 null
     */
    public static <T> List<T> getList(Context context, String key) {
        Class<?> clazz = savedClass(context, key);
        if (clazz == null) {
            return null;
        }
        // TypeToken builds ArrayList<clazz> at run time, so gson creates instances of the stored
        // element class instead of generic maps.
        return GSON.fromJson(getString(context, key), TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    private static void putJson(Context context, String key, Class<?> clazz, Object value) {
        SharedPreferences.Editor editor = sp(context, DEFAULT_FILE_NAME).edit();
        if (clazz == null) {
            editor.remove(key).remove(key + CLASS_KEY_SUFFIX);
        } else {
            editor.putString(key, GSON.toJson(value)).putString(key + CLASS_KEY_SUFFIX, clazz.getName());
        }
        editor.apply();
    }

    private static Class<?> savedClass(Context context, String key) {
        String className = getString(context, key + CLASS_KEY_SUFFIX);
        // A missing or empty class name means nothing usable was stored.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // If the stored class name no longer resolves to a class, the read returns null
            // instead of throwing.
            return null;
        }
    }
}
