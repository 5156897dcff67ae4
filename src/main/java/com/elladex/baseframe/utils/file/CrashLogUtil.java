/*
 * Appends one crash record to a text file in the crash-log directory that FileManager supplies,
 * naming the file after the formatted current time. recordCrashLog reads the clock once and uses
 * that value both for the file name and for the "time:" line, so the two always agree. getLogFile
 * resolves the path, and the record holds the error text plus the app's version code and name.
 * Write failures are printed and swallowed, so callers get no signal when nothing was written.
 */
package com.elladex.baseframe.utils.file;

import android.content.Context;

import com.elladex.baseframe.utils.APPUtil;
import com.elladex.baseframe.utils.TimeFormatUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashLogUtil {
    private static final String TAG = CrashLogUtil.class.getSimpleName();

    private CrashLogUtil() {
    }

    /**
     * Lazy holder: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHandler {
        public static final CrashLogUtil INSTANCE = new CrashLogUtil();
    }

    public static CrashLogUtil getInstance() {
        return SingletonHandler.INSTANCE;
    }

    public void recordCrashLog(Context context, String errorLog) {
        FileWriter fw = null;
        PrintWriter pw = null;
        long currentTime = System.currentTimeMillis(); //获取系统当前时间
        try {
            // Opened in append mode, so two crashes whose formatted times are equal land in the
            // same file, one record after the other.
            fw = new FileWriter(getLogFile(context, currentTime), true);
            // Autoflush is on, so each println is flushed as soon as it is written.
            pw = new PrintWriter(fw, true);
            pw.println("error: " + errorLog);
            pw.println("time: " + TimeFormatUtil.defaultFormat(currentTime));
            pw.println("versionCode: " + APPUtil.getAppVersionInfo(context, 2));
            pw.println("versionName: " + APPUtil.getAppVersionInfo(context, 1));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fw != null) {
                    fw.flush();
                    fw.close();
                }
                if (pw != null) {
                    pw.flush();
                    pw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File getLogFile(Context context, long time) {
        File logDir = FileManager.getInstance().getCrashLogDir(context);
        File logFile = new File(logDir, TimeFormatUtil.defaultFormat(time) + ".txt");
        if (logFile.exists() && logFile.isFile())
            logFile.deleteOnExit();
        return logFile;
    }
}
