/*
 * Formats epoch milliseconds as local date-time text. A new SimpleDateFormat is made on each call
 * because that class is not thread-safe to share.
 */
package com.elladex.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {

    /**
     * 默认格式，也用作日志文件名，所以不含冒号：2018-01-04_10-56-27
     */
    public static String defaultFormat(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
