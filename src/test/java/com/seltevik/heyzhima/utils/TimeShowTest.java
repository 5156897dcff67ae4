/*
 * Checks the display rules of FriendlyTimeUtil and ChatTimeUtil using times built from the current
 * clock, so the expected strings fit whatever day the test runs on. at() builds local times some
 * days back, and FORMAT turns them into the text form FriendlyTimeUtil parses.
 */
package com.seltevik.heyzhima.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * FriendlyTimeUtil 与 ChatTimeUtil 的显示规则
 */
public class TimeShowTest {

    /**
     * Uses the default time zone, like Calendar.getInstance() in at(), so formatted text and
     * computed day boundaries agree.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /** daysAgo 天前的 hour:minute */
    private static Calendar at(int daysAgo, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Days are subtracted first, then hour, minute and second are overwritten while
        // milliseconds keep the current value. For example, at(1, 12, 30) is yesterday at 12:30:00
        // plus the current milliseconds.
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    @Test
    public void friendlyTime() {
        long now = System.currentTimeMillis();
        long midnight = at(0, 0, 0).getTimeInMillis();
        // 分钟、小时只对今天的时间；刚过零点时，同样的间隔已是昨天
        long[] ago = {10 * 1000L, 5 * 60 * 1000L + 10 * 1000L, 2 * 3600 * 1000L + 60 * 1000L};
        String[] shown = {"刚刚", "5分钟前", "2小时前"};
        for (int i = 0; i < ago.length; i++) {
            // Example: at 00:03, a time 5 min 10 s ago falls on the previous day, so the expected
            // text is 昨天 rather than 5分钟前.
            assertEquals(now - ago[i] >= midnight ? shown[i] : "昨天", FriendlyTimeUtil.friendlyTime(FORMAT.format(now - ago[i])));
        }
        assertEquals("昨天", FriendlyTimeUtil.friendlyTime(FORMAT.format(at(1, 0, 1).getTime())));
        assertEquals("前天", FriendlyTimeUtil.friendlyTime(FORMAT.format(at(2, 23, 59).getTime())));
        // Older dates show only year-month-day, and text that does not parse comes back unchanged.
        assertEquals("2020-03-05", FriendlyTimeUtil.friendlyTime("2020-03-05 09:07:00"));
        assertEquals("不是时间", FriendlyTimeUtil.friendlyTime("不是时间"));
    }

    @Test
    public void chatTime() {
        Calendar today = at(0, 0, 0);
        // Today shows hour:minute only. Passing true drops the time, so yesterday shows the word
        // alone.
        assertEquals("00:00", ChatTimeUtil.getTimeShowString(today.getTimeInMillis(), false));
        assertEquals("昨天 12:30", ChatTimeUtil.getTimeShowString(at(1, 12, 30).getTimeInMillis(), false));
        assertEquals("昨天", ChatTimeUtil.getTimeShowString(at(1, 0, 0).getTimeInMillis(), true));
        Calendar threeDays = at(3, 8, 5);
        // Three days back shows the weekday name, indexed by DAY_OF_WEEK - 1 because Calendar
        // counts Sunday as 1.
        String week = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}
                [threeDays.get(Calendar.DAY_OF_WEEK) - 1];
        assertEquals(week + " 08:05", ChatTimeUtil.getTimeShowString(threeDays.getTimeInMillis(), false));
        Calendar old = Calendar.getInstance();
        old.set(2020, Calendar.MARCH, 5, 9, 7, 0);
        // Older dates use the full Chinese date with unpadded month and day, and true again drops
        // the time.
        assertEquals("2020年3月5日 09:07", ChatTimeUtil.getTimeShowString(old.getTimeInMillis(), false));
        assertEquals("2020年3月5日", ChatTimeUtil.getTimeShowString(old.getTimeInMillis(), true));
    }
}
