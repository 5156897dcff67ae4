/*
 * Shows a full-screen popup, anchored to the bottom of the host activity's window, that holds a
 * Gregorian/lunar calendar picker with cancel and confirm buttons. The constructor inflates the
 * layout, wires both buttons and sizes the window; callers register an OnBtnClickListener and then
 * call show. Confirm reads the picker's current calendar, turns it into year, 1-based month and
 * day, passes them to the listener and dismisses. Cancel only notifies the listener and dismisses.
 */
package com.seltevik.heyzhima.customviews.fkviews.picker;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;

import com.seltevik.heyzhima.R;

import java.util.Calendar;

/**
 * 日期选择pop,包含两个按钮
 */
public class DatePickerPop extends PopupWindow {
    protected Context mContext;
    private View mDecorView;
    protected View mContentView;
    protected TextView mTvCancel;
    protected TextView mTvSure;
    protected GregorianLunarCalendarView mPickerDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private OnBtnClickListener mOnBtnClickListener;

    public DatePickerPop(Context context){
        this.mContext = context;
        // Precondition: the context must be an Activity, because its decor view anchors the popup
        // in show; any other Context fails here with a ClassCastException.
        mDecorView = ((Activity) context).getWindow().getDecorView();
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.pop_date_picker,null);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tvCancel);
        mTvSure = (TextView) mContentView.findViewById(R.id.tvSure);
        mPickerDate = (GregorianLunarCalendarView) mContentView.findViewById(R.id.pickerDate);
        mPickerDate.init();
        mPickerDate.setDividerColor(mContext.getResources().getColor(R.color.lineDefault));
        setContentView(mContentView);
        // MATCH_PARENT in both directions makes the popup cover the whole window rather than only
        // the picker's own size.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickListener !=null){
                    mOnBtnClickListener.onCancelClick();
                }
                dismiss();
            }
        });

        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYear=mPickerDate.getCalendarData().getCalendar().get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range the listener
                // contract promises; for example March is read as 2 and reported as 3.
                mMonth=mPickerDate.getCalendarData().getCalendar().get(Calendar.MONTH)+1;
                mDay=mPickerDate.getCalendarData().getCalendar().get(Calendar.DAY_OF_MONTH);
                // The listener is optional; the popup still dismisses when none is set.
                if (mOnBtnClickListener!=null){
                    mOnBtnClickListener.onSureClick(mYear,mMonth,mDay);
                }
                dismiss();
            }
        });
    }

    public void show(){
        showAtLocation(mDecorView, Gravity.BOTTOM,0,0);
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener{
        /**
         * 取消按钮点击
         */
        void onCancelClick();

        /**
         * 确定按钮点击
         * @param year 结果返回年
         * @param month 结果返回月(1-12)
         * @param day 结果返回日
         */
        void onSureClick(int year,int month,int day);
    }
}
