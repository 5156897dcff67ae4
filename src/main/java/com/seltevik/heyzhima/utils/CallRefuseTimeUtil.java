/*
 * Converts do-not-disturb ranges written as "start-end" strings into display text or a form for
 * posting. clearDesc and clearDescToPost drop the first two characters of each side and join the
 * two sides with "-" or ",". addDesc reads the hour of each side and picks a same-day or next-day
 * resource string. All three return "" for empty input or any parse failure instead of throwing.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.text.TextUtils;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;

/**
 * 免扰时间相关工具
 */
public class CallRefuseTimeUtil {


    /**
     * 将0-9的数字补齐为两位字符
     *
     * @param time
     * @return
     */
    private static String getTwoNumber(int time) {
        // Only 0 to 9 get a leading zero: 7 gives "07", 23 gives "23", -3 gives "-3".
        String timeStr = "";
        if (time < 10 && time >= 0) {
            timeStr = "0" + time;
        } else {
            timeStr = "" + time;
        }

        return timeStr;
    }

    /**
     * 去掉起止时间各自的前两个字符，以"-"连接
     *
     * @param timeStr
     */
    public static String clearDesc(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        try {
            // Only the first two parts are used. Fewer parts or a side shorter than two characters
            // throws and gives "". Example: "ab08:00-cd22:00" gives "08:00-22:00".
            String[] strings = timeStr.split("-");
            return strings[0].substring(2) + "-" + strings[1].substring(2);
        } catch (Exception e) {
            return "";
        }


    }


    /**
     * 去掉起止时间各自的前两个字符，以","连接
     *
     * @param timeStr
     */
    public static String clearDescToPost(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        try {
            String[] strings = timeStr.split("-");
            // Same trimming with a comma: "ab08:00-cd22:00" gives "08:00,22:00".
            return strings[0].substring(2) + "," + strings[1].substring(2);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 将"起始-结束"时间转化成描述
     *
     * @param timeStr
     */
    public static String addDesc(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        try {
            // Example: "08:00-22:00" gives hours 8 and 22 and same-day text; "22:00-07:00" gives
            // 22 and 7 and next-day text.
            String[] strings = timeStr.split("-");

            int startHour = getIntHourFromStringTime(strings[0]);

            int endHour = getIntHourFromStringTime(strings[1]);

            return buildTimeDescStr(ZlpApplication.getInstance(), startHour, endHour);
        } catch (Exception e) {
            return "";
        }


    }


    /**
     * 从11:00 转化成11
     *
     * @param stringTime
     * @return
     */
    private static int getIntHourFromStringTime(String stringTime) {
        // Returns 0 for empty or unparsable input, for example "ab:00", so a bad side reads as
        // hour 0 instead of failing.
        if (TextUtils.isEmpty(stringTime)) {
            return 0;
        }
        try {
            String[] strings = stringTime.split(":");
            return Integer.parseInt(strings[0]);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 将小时转化为描述
     *
     * @param context
     * @param start
     * @param end
     * @return
     */
    private static String buildTimeDescStr(Context context, int start, int end) {
        // Only start < end is same-day; equal hours count as next day, so "08:00-08:00" gives
        // next-day text.
        if (start < end) {
            return context.getString(R.string.everyday_xx_to_everyday_xx, context.getString(R.string.xxwith0minute, getTwoNumber(start)),
                    context.getString(R.string.xxwith0minute, getTwoNumber(end)));
        } else if (start >= end) {
            return context.getString(R.string.everyday_xx_to_next_day_xx, context.getString(R.string.xxwith0minute, getTwoNumber(start)),
                    context.getString(R.string.xxwith0minute, getTwoNumber(end)));
        } else {
            return "";
        }

    }


}
