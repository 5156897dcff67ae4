/*
 * SocketLogUtil writes each socket log line to logcat and also appends it, prefixed with the time
 * of day, to a text file named after the current day in the socket log directory. d is
 * synchronized, so lines coming from several threads never interleave in the file.
 */
package com.seltevik.heyzhima.base.socket;

import android.util.Log;

import com.elladex.baseframe.utils.file.FileManager;
import com.seltevik.heyzhima.base.ZlpApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Socket 日志：打到 logcat，同时追加到 socket 日志目录下当天的文件里
 */
public class SocketLogUtil {

    private static class SingletonHolder {
        private static final SocketLogUtil INSTANCE = new SocketLogUtil();
    }

    private SocketLogUtil() {
    }

    public static SocketLogUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void d(String tag, String msg) {
        Log.d(tag, msg);
        // One Date supplies both the file name and the line time, so a line written around
        // midnight lands in the file that matches its timestamp.
        Date now = new Date();
        File dir = FileManager.getInstance().getSocketLogDir(ZlpApplication.getInstance());
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now) + ".txt");
        // The file is opened in append mode for each call and closed again by try-with-resources.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now) + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A write failure only reaches logcat, so callers never see an exception.
            Log.w(tag, "write socket log fail", e);
        }
    }
}
