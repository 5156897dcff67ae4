// Stand-in for NumberPickerView: an Android NumberPicker that shows a list of texts and reports the picked index.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Built on the platform NumberPicker. An empty text list shows one blank entry, and listeners
 * receive this view as the picker.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS); // 只滚动选择，不弹键盘
    }

    /** 换一组显示的文字，值从 minValue 起，选中第一项 */
    public void refreshByNewDisplayedValues(String[] display) {
        if (display.length == 0) display = new String[]{""};
        setDisplayedValues(null);
        setMaxValue(getMinValue() + display.length - 1);
        setDisplayedValues(display);
        setValue(getMinValue());
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
