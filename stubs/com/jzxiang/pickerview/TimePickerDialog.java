// Stand-in for the jzxiang TimePickerDialog library: a dialog of NumberPickers, one per field of its Type, that reports the picked time.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Lays the columns out as platform NumberPicker widgets; the library draws its own wheel views.
 */
public class TimePickerDialog extends DialogFragment {
    private Type mType;
    private String mTitle;
    private boolean mCyclic = true;
    private int mThemeColor = Color.DKGRAY;
    private OnDateSetListener mCallBack;
    private long mCurrentMillseconds = System.currentTimeMillis();
    private NumberPicker[] mPickers;

    /** 内容放在 View 里（不是 onCreateDialog），isVisible() 才能在显示时为 true */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(mCurrentMillseconds);
        LinearLayout row = new LinearLayout(getActivity());
        mPickers = new NumberPicker[mType.fields.length];
        for (int i = 0; i < mPickers.length; i++) {
            int field = mType.fields[i];
            NumberPicker p = new NumberPicker(getActivity());
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setMinValue(current.getActualMinimum(field));
            p.setMaxValue(current.getMaximum(field));
            if (field == Calendar.MONTH) {
                String[] months = new String[12];
                for (int m = 0; m < 12; m++) months[m] = String.valueOf(m + 1);
                p.setDisplayedValues(months);
            }
            p.setValue(current.get(field));
            p.setWrapSelectorWheel(mCyclic);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> picked());
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mPickers[i] = p;
        }
        picked();
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(mThemeColor);
        bar.addView(barText(getString(android.R.string.cancel), v -> dismiss()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(barText(mTitle, null), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(barText(getString(android.R.string.ok), v -> {
            if (mCallBack != null) mCallBack.onDateSet(this, picked());
            dismiss();
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        root.addView(row);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barText(String text, View.OnClickListener listener) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(32, 0, 32, 0);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** 读出各列的时间（年取初始时间的年），日的范围随月变 */
    private long picked() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mCurrentMillseconds);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        NumberPicker dayPicker = null;
        for (int i = 0; i < mPickers.length; i++) {
            if (mType.fields[i] == Calendar.DAY_OF_MONTH) dayPicker = mPickers[i];
            else c.set(mType.fields[i], mPickers[i].getValue());
        }
        if (dayPicker != null) {
            dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        }
        return c.getTimeInMillis();
    }

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mCurrentMillseconds = millseconds;
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
