// Stand-in for the bigkoo Android-PickerView library: a dialog with a row of NumberPickers and an OK button, shared by its pickers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Lays the columns out as platform NumberPickers in a Dialog with only an OK button; the library
 * draws its own wheel views with cancel and confirm buttons.
 */
abstract class BasePickerView extends Dialog {
    final NumberPicker[] mPickers;

    BasePickerView(Context context, int columns) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        mPickers = new NumberPicker[columns];
        for (int i = 0; i < columns; i++) {
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(mPickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            onSure();
            dismiss();
        });
        root.addView(ok);
        setContentView(root);
    }

    abstract void onSure();

    /** 是否循环滚动 */
    public void setCyclic(boolean cyclic) {
        for (NumberPicker p : mPickers) p.setWrapSelectorWheel(cyclic);
    }

    /** 显示这些文字，选中第一项；items 为 null 时隐藏这一列 */
    static void fill(NumberPicker p, List<?> items) {
        p.setVisibility(items == null ? NumberPicker.GONE : NumberPicker.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(texts.length - 1);
        p.setDisplayedValues(texts);
        p.setValue(0);
    }
}
