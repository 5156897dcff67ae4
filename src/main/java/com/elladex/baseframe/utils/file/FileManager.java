/*
 * Resolves the app's cache subdirectories for APKs, per-user data, crash, debug and socket logs,
 * the image cache and a "nim" folder, and asks for each one to be created on demand. Every public
 * getter builds its path under getRootCacheDir(context, true). That method picks the external
 * cache when external storage is mounted and the internal cache otherwise. Per-user folders sit
 * one level deeper, under the users folder. The getters share no state beyond the singleton, so
 * they can be called in any order, and each call checks the disk again.
 */
package com.elladex.baseframe.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileManager {
    private static final String TAG = FileManager.class.getSimpleName();
    private static final String DIR_DOWNLOAD_APK = "apk";
    private static final String DIR_USERS = "users";
    private static final String DIR_CRASH_LOG = "crashLog";
    private static final String DIR_DEBUG_LOG = "debugLog";
    private static final String DIR_SOCKET_LOG = "socketLog";
    private static final String DIR_IMG_CACHE = "imgCache";
    private static final String DIR_NIM = "nim";

    private FileManager() {
    }

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static FileManager INSTANCE = new FileManager();
    }

    public static FileManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取用户的存储目录  调试log 存储目录
     * @param context
     * @return
     */
    public File getDebugLogDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_DEBUG_LOG);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        // mkdirs also creates missing parents, and its boolean result is ignored, so the returned
        // File can point at a folder that does not exist if creation failed.
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取用户的存储目录  Socket log 存储目录
     * @param context
     * @return
     */
    public File getSocketLogDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_SOCKET_LOG);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取用户的存储目录  图片缓存目录
     * @param context
     * @return
     */
    public File getImgCacheDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_IMG_CACHE);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取用户的存储目录  崩溃log存储目录
     * @param context
     * @return
     */
    public File getCrashLogDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_CRASH_LOG);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取已经下载的Apk的存储目录
     * @param context
     * @return
     */
    public File getApkDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_DOWNLOAD_APK);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取用户的缓存目录 存放在 cache/users/userId/ 目录下
     * @param context
     * @param userId 用户id
     * @return
     */
    public File getUserDir(Context context, int userId) {
        // The id becomes the folder name, so userId 42 gives <cache>/users/42 and -7 gives
        // <cache>/users/-7. getUsersDir runs first, so the parent is requested before the child.
        File dir = new File(getUsersDir(context), "" + userId);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    public File getNimDir(Context context) {
        File dir = new File(getRootCacheDir(context, true), DIR_NIM);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取用户的存储目录 存放在 cache/users/ 目录下
     * @param context
     * @return
     */
    private File getUsersDir(Context context) {
        // This is the parent of every getUserDir result. It is private, so per-user paths are
        // reached only through getUserDir.
        File dir = new File(getRootCacheDir(context, true), DIR_USERS);
        if (dir.exists() && dir.isFile())
            dir.deleteOnExit();
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * A true userExternal only asks for the external cache; it is used only when hasSdCard also
     * reports a mounted medium. Every getter in this class passes true.
     */
    public File getRootCacheDir(Context context, boolean userExternal) {
        if (hasSdCard() && userExternal) {
            return context.getExternalCacheDir();
        } else {
            return context.getCacheDir();
        }
    }

    private boolean hasSdCard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount or any other state sends callers to the
        // internal cache.
        return status != null && status.equals(Environment.MEDIA_MOUNTED);
    }

}
