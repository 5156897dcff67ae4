/*
 * Specialises the single-wheel picker to a fixed man and woman choice. The constructor builds two
 * SexData entries, hands them to setData and installs a confirm handler that maps the wheel
 * position back to that entry's sex value for the OnSexSelectCallback.
 */
package com.seltevik.heyzhima.customviews.fkviews.picker;

import android.content.Context;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.enums.Sex;

import java.util.ArrayList;
import java.util.List;

/**
 * 此Pop用于性别选择,包含男+女
 * 外部只需要设置setOnSexSelectCallback,然后show即可
 */
public class SexPickerPop extends SinglePickerPop {
    private List<SexData> mSexDataList = new ArrayList<>();
    private OnSexSelectCallback mOnSexSelectCallback;

    public SexPickerPop(Context context) {
        super(context);
        mSexDataList.add(new SexData(Sex.MAN));
        mSexDataList.add(new SexData(Sex.WOMAN));
        // setData's filtering edits this same list in place, so the positions reported by the
        // wheel keep matching mSexDataList.
        setData(mSexDataList);
        setOnSureClickListener(new OnSureClickListener() {
            @Override
            public void onSureClick(int index) {
                // The size check keeps an out-of-range position away from get; with no callback
                // set, confirming only dismisses.
                if (mOnSexSelectCallback != null && index < mSexDataList.size()) {
                    SexPickerPop.SexData sex = mSexDataList.get(index);
                    mOnSexSelectCallback.onSexSelected(sex.type);
                }
            }
        });
    }

    public void setOnSexSelectCallback(OnSexSelectCallback onSexSelectCallback) {
        mOnSexSelectCallback = onSexSelectCallback;
    }

    class SexData implements PickerData {
        int type;
        String typeDesc;

        public SexData(int type) {
            this.type = type;
            // 1: 男, 2: 女, 其他: 未知
            switch (type) {
                case Sex.MAN:
                    // mContext is the outer picker's field, set by the super constructor before
                    // these entries are built.
                    typeDesc = mContext.getString(R.string.man);
                    break;
                case Sex.WOMAN:
                    typeDesc = mContext.getString(R.string.woman);
                    break;
                default:
                    typeDesc = mContext.getString(R.string.unknown);
                    break;
            }
        }

        @Override
        public String getShowContent() {
            return typeDesc;
        }

        @Override
        public List<PickerData> getChildData() {
            // Null children mark each entry as a leaf.
            return null;
        }
    }

    public interface OnSexSelectCallback {
        void onSexSelected(int type);
    }
}
