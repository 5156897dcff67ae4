// Stand-in for GregorianLunarCalendarView: a Gregorian date picker made of three NumberPickers (year, month, day).
package cn.carbs.android.gregorianlunarcalendar.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Only a Gregorian picker exists here, for years 1900 to 2100. The day maximum follows the chosen
 * year and month, and getCalendarData clamps the day, so a 31 under a 30-day month gives the 30th.
 */
public class GregorianLunarCalendarView extends LinearLayout {
    private final NumberPicker mYear, mMonth, mDay;

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYear = picker(1900, 2100);
        mMonth = picker(1, 12);
        mDay = picker(1, 31);
        NumberPicker.OnValueChangeListener fixDays = (p, oldVal, newVal) -> mDay.setMaxValue(getCalendarData().getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH));
        mYear.setOnValueChangedListener(fixDays);
        mMonth.setOnValueChangedListener(fixDays);
    }

    private NumberPicker picker(int min, int max) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** 选中今天 */
    public void init() {
        Calendar today = Calendar.getInstance();
        mYear.setValue(today.get(Calendar.YEAR));
        mMonth.setValue(today.get(Calendar.MONTH) + 1);
        mDay.setMaxValue(today.getActualMaximum(Calendar.DAY_OF_MONTH));
        mDay.setValue(today.get(Calendar.DAY_OF_MONTH));
    }

    /** 系统 NumberPicker 用主题的分割线，这里不改色 */
    public void setDividerColor(int dividerColor) {
    }

    public CalendarData getCalendarData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new CalendarData(c);
    }

    public static class CalendarData {
        private final Calendar mCalendar;

        CalendarData(Calendar calendar) {
            mCalendar = calendar;
        }

        public Calendar getCalendar() {
            return mCalendar;
        }
    }
}
