/*
 * Shows a full-screen popup with two pickers for the start and end hour of a daily time window,
 * and keeps a text description of that window up to date. Each picker's change listener stores its
 * value in mFromHour or mToHour and calls setTime, which rebuilds the label through
 * buildTimeDescStr and getTwoNumber. Confirm passes the label text, not the hours, to
 * OnTimeSelectedSureListener. Cancel calls onCancel, and tapping the outer area only dismisses.
 * The popup anchors to the Activity's decor view, so the context must be an Activity.
 */
package com.seltevik.heyzhima.customviews;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.seltevik.heyzhima.R;

public class CallRefuseTimeSelectPop extends PopupWindow {
    private Context mContext;

    private View mContentView;
    private View mDecorView; // Activity 的顶层 View
    private NumberPickerView mTpFrom;
    private NumberPickerView mTpTo;
    private TextView mTvTime;
    private TextView mTvSure;
    private TextView mTvCancel;
    /**
     * Picker values taken directly from newVal and used as hours; both start at 0 to match the
     * pickers' initial position.
     */
    private int mFromHour;
    private int mToHour;
    private View mViewOut;

    private OnTimeSelectedSureListener mOnTimeSelectedSureListener;

    public CallRefuseTimeSelectPop(Context context) {
        mContext = context;
        mDecorView = ((Activity)context).getWindow().getDecorView();
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_call_refuese_time_select, null);
        mViewOut = mContentView.findViewById(R.id.viewOut);
        mTvSure = (TextView) mContentView.findViewById(R.id.tvSure);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tvCancel);
        mTvTime = (TextView) mContentView.findViewById(R.id.tvTime);
        mTpFrom = (NumberPickerView) mContentView.findViewById(R.id.tpFrom);
        mTpTo = (NumberPickerView) mContentView.findViewById(R.id.tpTo);

        mTpFrom.setMinValue(0);
        // Both pickers display the entries of R.array.Time; the hour values are indexes into that
        // array.
        mTpFrom.refreshByNewDisplayedValues(context.getResources().getStringArray(R.array.Time));

        mTpTo.setMaxValue(0);
        mTpTo.refreshByNewDisplayedValues(context.getResources().getStringArray(R.array.Time));

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Turning clipping off lets the MATCH_PARENT popup extend past the screen bounds, for
        // example under the status bar.
        setClippingEnabled(false);

        mFromHour = 0;
        mToHour = 0;

        // Both hours start at 0, and equal hours count as wrapping, so the first label uses the
        // next-day format.
        setTime();

        mTpFrom.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mFromHour = newVal;

                setTime();
            }
        });

        mTpTo.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mToHour = newVal;

                setTime();
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTimeSelectedSureListener != null) {
                    // The listener receives the displayed description; callers that need the hours
                    // must parse this text.
                    mOnTimeSelectedSureListener.onTimeSelected(mTvTime.getText().toString());
                }

                dismiss();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTimeSelectedSureListener != null) {
                    mOnTimeSelectedSureListener.onCancel();
                }

                dismiss();
            }
        });

        mViewOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike Cancel, a tap outside the panel closes the popup without calling
                // onCancel.
                dismiss();
            }
        });
    }

    private void setTime() {
        mTvTime.setText(buildTimeDescStr(mFromHour, mToHour));
    }

    // 构造时间的断描述
    private String buildTimeDescStr(int fromHour, int toHour) {
        // Only a start strictly before the end stays within one day. For example, 22 to 6 and 8 to
        // 8 both use the next-day format, with the hours rendered as 22 and 06, and 08 and 08.
        if (fromHour < toHour) {
            return mContext.getString(R.string.everyday_xx_to_everyday_xx, mContext.getString(R.string.xxwith0minute, getTwoNumber(fromHour)), mContext.getString(R.string.xxwith0minute, getTwoNumber(toHour)));
        } else if (fromHour >= toHour) {
            return mContext.getString(R.string.everyday_xx_to_next_day_xx, mContext.getString(R.string.xxwith0minute, getTwoNumber(fromHour)), mContext.getString(R.string.xxwith0minute, getTwoNumber(toHour)));
        } else {
            return "";
        }
    }

    // 两位数字表示
    private String getTwoNumber(int number) {
        // Pads 0 to 9 to two digits, so 7 becomes 07; 12 stays 12, and negative numbers are left
        // unpadded.
        if (number < 10 && number >= 0) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    public void setOnTimeSelectedSureListener(OnTimeSelectedSureListener onTimeSelectedSureListener) {
        mOnTimeSelectedSureListener = onTimeSelectedSureListener;
    }

    public void show() {
        // Anchoring to the decor view with bottom gravity places the full-screen popup over the
        // whole Activity window.
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    public interface OnTimeSelectedSureListener {
        void onCancel();
        void onTimeSelected(String tip);
    }
}
