// Stand-in for the jzxiang TimePickerDialog library: which date and time fields the dialog shows.
package com.jzxiang.pickerview.data;

import java.util.Calendar;

public enum Type {
    MONTH_DAY_HOUR_MIN(Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

    /** 每列对应的 Calendar 字段 */
    public final int[] fields;

    Type(int... fields) {
        this.fields = fields;
    }
}
