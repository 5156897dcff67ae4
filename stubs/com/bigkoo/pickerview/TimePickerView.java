// Stand-in for the bigkoo Android-PickerView library: a year, month and day picker dialog that reports the picked date.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private OnTimeSelectListener mListener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    /**
     * The type argument is ignored in this stub, which always shows year, month and day columns
     * and whose Type holds only YEAR_MONTH_DAY; the library's picker lays out its columns by type
     * and also offers other types, such as hours and minutes.
     */
    public TimePickerView(Context context, Type type) {
        super(context, 3);
        mPickers[0].setMinValue(1900);
        mPickers[0].setMaxValue(2100);
        mPickers[1].setMinValue(1);
        mPickers[1].setMaxValue(12);
        mPickers[2].setMinValue(1);
        mPickers[0].setOnValueChangedListener((p, oldVal, newVal) -> picked());
        mPickers[1].setOnValueChangedListener((p, oldVal, newVal) -> picked());
        setTime(new Date());
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        mPickers[0].setValue(c.get(Calendar.YEAR));
        mPickers[1].setValue(c.get(Calendar.MONTH) + 1);
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        mPickers[2].setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    /** 选中的日期（当天零点）；日的范围随年月变 */
    private Date picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, mPickers[2].getValue());
        return c.getTime();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSure() {
        if (mListener != null) mListener.onTimeSelect(picked());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
