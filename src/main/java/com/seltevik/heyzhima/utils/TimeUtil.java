/*
 * Formats epoch-millisecond timestamps, builds relative "published N ago" labels from a creation
 * time in epoch seconds, and stores the current time in preferences.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;

import cn.finalteam.toolsfinal.StringUtils;

import com.elladex.baseframe.utils.SharePreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeUtil {
    /**
     * A new formatter is created on each call, so no formatter is shared between threads. It uses
     * the default time zone.
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public static String getDateTime(long time, String formatStr) {
        Date date = new Date(time);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        return simpleDateFormat.format(date);
    }


    /**
     * createTime is epoch seconds as a string, and the age in whole minutes picks the unit. Up to
     * 60 minutes shows minutes, up to 24 hours shows hours, up to 7 days shows days, and anything
     * older shows the MM-dd date. Example: 90 minutes gives hour 1 and "1小时之前发布". The same label
     * is repeated countAmount times. An empty createTime gives countAmount single-space strings,
     * and a non-numeric one throws NumberFormatException.
     */
    public static List<String> getTitleList(String createTime, int countAmount) {
        List<String> list = new ArrayList<String>();
        long day = 0, minute = 0, hour = 0;
        String date = null;
        boolean isShowDate = false;
        boolean isShowHour = false;
        boolean isShowDay = false;
        if (!StringUtils.isEmpty(createTime)) {
            long curTimes = System.currentTimeMillis() / 1000;
            long preTimes = Long.parseLong(createTime);
            long result = (curTimes - preTimes) / 60;
            if (result > 60) {
                hour = result / 60;
                if (hour > 24) {
                    day = hour / 24;
                    if (day > 7) {
                        isShowDate = true;
                        // Appending "000" turns seconds into milliseconds for getDateTime, e.g.
                        // "1700000000" becomes 1700000000000.
                        date = getDateTime(Long.parseLong(createTime + "000"), "MM-dd");
                    } else {
                        isShowDay = true;
                    }
                } else {
                    isShowHour = true;
                }
            } else {
                minute = result;
            }
        }

        for (int i = 0; i < countAmount; i++) {
            if (!StringUtils.isEmpty(createTime)) {
                if (isShowDate) {
                    list.add(date + "日发布");
                } else if (isShowDay) {
                    list.add(day + "天之前发布");
                } else if (isShowHour) {
                    list.add(hour + "小时之前发布");
                } else {
                    list.add(minute + "分钟之前发布");
                }
            } else {
                list.add(" ");
            }
        }
        return list;
    }

    /**
     * Stores the current epoch milliseconds, as a string, under timeKey.
     */
    public static void saveCurrentTime(Context context, String timeKey) {
        SharePreferencesUtil.putString(context, timeKey, String.valueOf(System.currentTimeMillis()));
    }


}
