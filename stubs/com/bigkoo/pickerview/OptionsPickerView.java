// Stand-in for the bigkoo Android-PickerView library: a dialog of up to three option columns that reports the picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private List<? extends List<?>> mOptions2;
    private List<? extends List<? extends List<?>>> mOptions3;
    private boolean mLinkage;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context, 3);
        mPickers[0].setOnValueChangedListener((p, oldVal, newVal) -> showChildren(true));
        mPickers[1].setOnValueChangedListener((p, oldVal, newVal) -> showChildren(false));
    }

    public void setPicker(ArrayList<?> options1, ArrayList<? extends List<?>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    /** linkage 为 true 时第二、三列随上一列的选中项换成它的子列表，否则都用第一项的子列表 */
    public void setPicker(ArrayList<?> options1, ArrayList<? extends List<?>> options2,
                          ArrayList<? extends List<? extends List<?>>> options3, boolean linkage) {
        mOptions2 = options2;
        mOptions3 = options3;
        mLinkage = linkage;
        fill(mPickers[0], options1);
        showChildren(true);
    }

    private void showChildren(boolean second) {
        int i1 = mLinkage ? mPickers[0].getValue() : 0;
        if (second) fill(mPickers[1], at(mOptions2, i1));
        int i2 = mLinkage ? mPickers[1].getValue() : 0;
        List<? extends List<?>> third = at(mOptions3, i1);
        fill(mPickers[2], at(third, i2));
    }

    private static <T> T at(List<T> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onSure() {
        if (mListener != null) {
            mListener.onOptionsSelect(mPickers[0].getValue(), mPickers[1].getValue(), mPickers[2].getValue());
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
