/*
 * Hands a downloaded APK file to the system installer through a VIEW intent with the
 * package-archive MIME type.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

public class SystemProgramUtils {

    private static final String TAG = "SystemProgramUtils";

    /**
     * 安装app
     *
     * @param context
     * @param file
     */
    public static void InstallApk(Context context, File file) {
        try {
            // Runs chmod 644 in a separate process and waits for it before the installer is asked
            // to open the file; the exit code is not checked.
            String cmd = "chmod 644 " + file.getPath();
            Process process = Runtime.getRuntime().exec(cmd);
            process.waitFor();
            process.destroy();
            Log.d(TAG, "InstallApk file path=" + file.getPath());
            Intent intent = new Intent();
            String type = "application/vnd.android.package-archive";
            // FileProviderUtils builds the URI and sets data and type on the intent.
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Any failure, including
            // no activity to handle the intent, is only logged.
            FileProviderUtils.setIntentDataAndType(context, intent, type, FileProviderUtils.uriFromFile(context, file), true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra("return-data", false);
            context.startActivity(intent);
            Log.d(TAG, "InstallApk");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "xyz InstallApk =" + e.getMessage());
        }
    }
}
