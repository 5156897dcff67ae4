/*
 * Shows one wheel of PickerData labels in a full-screen popup anchored at the bottom of the host
 * activity, with cancel and confirm buttons. setData drops null items and items with blank labels,
 * loads the labels and resets the selection. The wheel's change listener tracks the current
 * position, and confirm passes that position to the OnSureClickListener before dismissing.
 */
package com.seltevik.heyzhima.customviews.fkviews.picker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.seltevik.heyzhima.R;

import java.util.List;

/**
 * 单层级点击选择器
 */

public class SinglePickerPop extends PopupWindow implements View.OnClickListener {
    protected Context mContext;
    private View mContentView;
    private View mDecorView;
    private NumberPickerView mPickerView;
    private TextView mTvCancel;
    private TextView mTvSure;
    private List<? extends PickerData> mData;
    /**
     * Wheel position within the filtered list; reset to 0 by each setData.
     */
    private int mCurrentSecleted = 0;
    private OnSureClickListener mOnSureClickListener;

    public SinglePickerPop(Context context) {
        mContext = context;
        // Precondition: the context must be an Activity, whose decor view anchors the popup in
        // show.
        mDecorView = ((Activity) context).getWindow().getDecorView();
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_single_picker, null);
        mPickerView = (NumberPickerView) mContentView.findViewById(R.id.picker);
        mTvCancel = (TextView) mContentView.findViewById(R.id.tvCancel);
        mTvSure = (TextView) mContentView.findViewById(R.id.tvSure);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mCurrentSecleted = newVal;
            }
        });
        // Both buttons share this class's onClick, which tells them apart by view id.
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    public <T extends PickerData> void setData(List<T> records) {
        // A null or empty list is ignored, and the wheel keeps whatever it showed before.
        if (records == null || records.isEmpty()) {
            return;
        }

        mData = filterEmptyContent(records);
        String[] dataShowContent = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            // Labels follow mData order, so the position reported on confirm is an index into
            // mData.
            dataShowContent[i] = mData.get(i).getShowContent();
        }

        mPickerView.setMinValue(0);
        mPickerView.refreshByNewDisplayedValues(dataShowContent);
        mCurrentSecleted = 0;
    }

    /**
     * 移除传入数据中的null项及显示内容为空的项
     */
    private <T extends PickerData> List<T> filterEmptyContent(List<T> dataList) {
        if (dataList == null) {
            return null;
        }

        // Removal happens on the caller's list; stepping i back re-checks the slot the next item
        // shifted into, so two adjacent blank items are both removed.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null || TextUtils.isEmpty(dataList.get(i).getShowContent())) {
                dataList.remove(i);
                i--;
            }
        }

        return dataList;
    }

    public void show() {
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                if (mOnSureClickListener != null) {
                    // The listener runs before dismiss, so it gets the position held at the moment
                    // of the click.
                    mOnSureClickListener.onSureClick(mCurrentSecleted);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSureClick(int currentSelectedPosition);
    }
}
