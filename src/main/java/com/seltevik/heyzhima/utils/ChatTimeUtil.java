/*
 * Formats a message timestamp for chat lists by counting calendar days back from today's midnight
 * with daysBefore, then picking a label for that distance.
 */
package com.seltevik.heyzhima.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天列表里的时间显示
 */
public class ChatTimeUtil {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天 "HH:mm"，昨天 "昨天 HH:mm"，七天内 "星期X HH:mm"，今年 "M月d日 HH:mm"，更早 "yyyy年M月d日 HH:mm"；
     * abstractOnly 为true时只显示日期部分（今天仍显示 "HH:mm"）
     */
    public static String getTimeShowString(long milliseconds, boolean abstractOnly) {
        Date date = new Date(milliseconds);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        int days = daysBefore(cal);
        String day;
        if (days == 0) {
            return hm;
        } else if (days == 1) {
            day = "昨天";
        } else if (days > 1 && days < 7) {
            // Covers 2 to 6 days back; DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus
            // one into WEEK.
            day = WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (cal.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return abstractOnly ? day : day + " " + hm;
    }

    /**
     * 距今天相差的自然天数，今天及以后为0
     */
    private static int daysBefore(Calendar cal) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long diff = today.getTimeInMillis() - cal.getTimeInMillis();
        long day = 24 * 3600 * 1000L;
        // Rounds up partial days: yesterday at 10:00 is 14 hours before midnight and counts as 1,
        // two days ago at 10:00 is 38 hours and counts as 2; future times give 0.
        return diff <= 0 ? 0 : (int) ((diff + day - 1) / day);
    }
}
