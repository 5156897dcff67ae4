/*
 * Turns a "yyyy-MM-dd HH:mm:ss" string into a relative label by comparing it with the current time
 * and with today's midnight.
 */
package com.seltevik.heyzhima.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 友好时间显示
 */
public class FriendlyTimeUtil {

    /**
     * @param time "yyyy-MM-dd HH:mm:ss"
     * @return 一分钟内 "刚刚"，一小时内 "N分钟前"，今天 "N小时前"，"昨天"，"前天"，更早 "yyyy-MM-dd"；
     * 解析不了时原样返回
     */
    public static String friendlyTime(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long day = 24 * 3600 * 1000L;
        // Anything from midnight on counts as today, including future times, whose negative diff
        // falls under a minute and reads as just now.
        if (date.getTime() >= today.getTimeInMillis()) {
            if (diff < 60 * 1000L) {
                return "刚刚";
            } else if (diff < 3600 * 1000L) {
                return diff / (60 * 1000L) + "分钟前";
            }
            // Whole hours rounded down: 2 h 59 min ago reads 2小时前.
            return diff / (3600 * 1000L) + "小时前";
        } else if (date.getTime() >= today.getTimeInMillis() - day) {
            return "昨天";
        } else if (date.getTime() >= today.getTimeInMillis() - 2 * day) {
            return "前天";
        }
        // Earlier dates show the first 10 characters of the input string, its date part.
        return time.substring(0, 10);
    }
}
