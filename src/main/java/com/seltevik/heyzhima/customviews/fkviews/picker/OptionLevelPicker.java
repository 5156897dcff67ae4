/*
 * Presents up to three linked wheel pickers in a bottom-anchored full-screen popup for choosing a
 * path through a tree of PickerData items. setData picks the depth, strips null entries and fills
 * the first wheel; at deeper levels, moving an upper wheel rebuilds the wheels below it from the
 * chosen item's child list. Each wheel's position is kept in its own index field, and the right
 * button hands all three indices to the OnSelectedListener before dismissing. setSelected relies
 * on setData having run first, since it reads mLevel and the lists that setData fills.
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

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.ZlpLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 多层级选择Pop
 * 1级层级,2级层级,3级层级
 */

public class OptionLevelPicker extends PopupWindow {
    private static final String TAG = OptionLevelPicker.class.getSimpleName();
    private Context mContext;
    private View mDecorView;
    private View mContentView;
    private NumberPickerView mPickerViewLevelFirst;
    private NumberPickerView mPickerViewLevelSecond;
    private NumberPickerView mPickerViewLevelThird;
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;
    /**
     * Filtered top-level items; the children of the item at mFirstPickerSelectedIndex feed
     * mSecondData, and the selected child's children feed mThirdData.
     */
    private List<? extends PickerData> mFirstData;
    private List<PickerData> mSecondData;
    private List<PickerData> mThirdData;
    /**
     * Depth chosen in setData; stays 1 until setData gets a non-null list.
     */
    private int mLevel = 1;
    /**
     * Positions inside the filtered lists, not the caller's original list, since removed nulls
     * shift later items down.
     */
    private int mFirstPickerSelectedIndex = 0;
    private int mSecondPickerSelectedIndex = 0;
    private int mThirdPickerSelectedIndex = 0;
    private OnSelectedListener mOnSelectedListener;

    public OptionLevelPicker(Context context) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.fk_pop_option_level_picker, null);
        // Precondition: the context must be an Activity, because its decor view anchors the popup
        // in show.
        mDecorView = ((Activity) context).getWindow().getDecorView();
        mPickerViewLevelFirst = (NumberPickerView) mContentView.findViewById(R.id.pickerLevelFirst);
        mPickerViewLevelSecond = (NumberPickerView) mContentView.findViewById(R.id.pickerLevelSecond);
        mPickerViewLevelThird = (NumberPickerView) mContentView.findViewById(R.id.pickerLevelThird);
        mTvLeft = (TextView) mContentView.findViewById(R.id.tvLeft);
        mTvRight = (TextView) mContentView.findViewById(R.id.tvRight);
        mTvTitle = (TextView) mContentView.findViewById(R.id.tvTitle);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectedListener != null) {
                    // All three indices are reported whatever the depth; only the first mLevel of
                    // them come from wheels shown for this depth.
                    mOnSelectedListener.onSelected(mFirstPickerSelectedIndex, mSecondPickerSelectedIndex, mThirdPickerSelectedIndex);
                }
                dismiss();
            }
        });

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button closes without notifying any listener.
                dismiss();
            }
        });

    }

    /***
     * 选择层级
     * @param level 层级可选值[1,2,3]
     * @param dataList 层级对应的集合,如果为null,则不做处理
     */
    public <T extends PickerData> void setData(int level, List<T> dataList) {
        if (dataList == null) {
            return;
        }

        // Any level other than 2 or 3 builds a single wheel, but mLevel keeps the given value, so
        // setSelected then does nothing for a level outside 1 to 3.
        mLevel = level;
        // Filtering removes nulls from the caller's list itself, and mFirstData refers to that
        // same list.
        mFirstData = filterDataWithoutValue(dataList);
        switch (level) {
            case 1:
                buildOneLevelData(mFirstData);
                break;
            case 2:
                buildTwoLevelData(mFirstData);
                break;
            case 3:
                buildThirdLevelData(mFirstData);
                break;
            default:
                buildOneLevelData(mFirstData);
                break;
        }
    }

    /**
     * 移除传入数据中的null项
     */
    private <T extends PickerData> List<T> filterDataWithoutValue(List<T> dataList) {
        if (dataList == null) {
            return null;
        }

        // The list is edited in place; stepping i back after a removal re-checks the slot the next
        // item moved into, so [a, null, null, b] becomes [a, b] instead of keeping the second
        // null.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) == null) {
                dataList.remove(i);
                i--;
            }
        }

        return dataList;
    }

    /**
     * 设置初始默认选中的下标
     *
     * @param indexes 每级的默认选中下表
     */
    public void setSelected(int[] indexes) {
        if (indexes == null) {
            return;
        }

        for (int i = 0; i<indexes.length;i++){
            ZlpLog.d(TAG,""+indexes[i]);
        }

        // Precondition: indexes must hold at least mLevel values or the array access throws.
        if (mLevel == 1) {
            mPickerViewLevelFirst.setValue(indexes[0]);
            mFirstPickerSelectedIndex = indexes[0];
        } else if (mLevel == 2) {
            mPickerViewLevelFirst.setValue(indexes[0]);
            // Calling the handler by hand refreshes the second wheel with the children of
            // indexes[0] before its value is set; otherwise indexes[1] would point into the
            // previously selected item's children.
            onTwoLevelFirstPickerSelected(indexes[0]);
            mPickerViewLevelSecond.setValue(indexes[1]);
            mSecondPickerSelectedIndex = indexes[1];
        } else if (mLevel == 3) {
            mPickerViewLevelFirst.setValue(indexes[0]);
            onTwoLevelFirstPickerSelected(indexes[0]);
            mPickerViewLevelSecond.setValue(indexes[1]);
            onThreeLevelSecondPickerSelected(indexes[1]);
            mPickerViewLevelThird.setValue(indexes[2]);
            mThirdPickerSelectedIndex = indexes[2];
        }
    }

    private <T extends PickerData> void buildOneLevelData(List<T> dataList) {
        if (dataList == null) {
            return;
        }

        // GONE hides the unused lower wheels without keeping their space in the layout.
        mPickerViewLevelFirst.setVisibility(View.VISIBLE);
        mPickerViewLevelSecond.setVisibility(View.GONE);
        mPickerViewLevelThird.setVisibility(View.GONE);
        dataList = filterDataWithoutValue(dataList);
        String[] dataFirst = new String[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                dataFirst[i] = dataList.get(i).getShowContent();
            }
        }

        mPickerViewLevelFirst.setMinValue(0);
        // Labels come from getShowContent in list order, so wheel position i matches item i of the
        // filtered list.
        mPickerViewLevelFirst.refreshByNewDisplayedValues(dataFirst);
        // At depth 1 the wheel only records its position; the deeper builders replace this
        // listener.
        mPickerViewLevelFirst.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mFirstPickerSelectedIndex = newVal;
            }
        });
    }

    private <T extends PickerData> void buildTwoLevelData(List<T> dataList) {
        if (dataList == null) {
            return;
        }

        // Reuses the one-level setup for the first wheel, then swaps its listener so a change also
        // rebuilds the second wheel.
        buildOneLevelData(dataList);
        mPickerViewLevelFirst.setVisibility(View.VISIBLE);
        mPickerViewLevelSecond.setVisibility(View.VISIBLE);
        mPickerViewLevelThird.setVisibility(View.GONE);
        mPickerViewLevelFirst.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                onTwoLevelFirstPickerSelected(newVal);
            }
        });

        mPickerViewLevelSecond.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                mSecondPickerSelectedIndex = newVal;
            }
        });

        // Fills the second wheel with the children of the first item so it is not empty before the
        // user moves anything.
        onTwoLevelFirstPickerSelected(0);//构造好后,默认显示第一项的子菜单
    }

    private void onTwoLevelFirstPickerSelected(int index) {
        // The index is stored even when out of range, in which case the second wheel keeps its old
        // values.
        mFirstPickerSelectedIndex = index;
        if (mFirstData == null || index >= mFirstData.size()) {
            return;
        }
        String[] dataSecond;
        PickerData firstPickerSelectedData = mFirstData.get(index);
        // A null child list, or one left empty after filtering, makes the second wheel INVISIBLE,
        // which keeps its space, and resets its index to 0.
        if (firstPickerSelectedData != null && firstPickerSelectedData.getChildData() != null) {
            mPickerViewLevelSecond.setVisibility(View.VISIBLE);
            mSecondData = filterDataWithoutValue(firstPickerSelectedData.getChildData());
            dataSecond = new String[mSecondData.size()];
            for (int i = 0; i < mSecondData.size(); i++) {
                dataSecond[i] = mSecondData.get(i).getShowContent();
            }
        } else {
            mPickerViewLevelSecond.setVisibility(View.INVISIBLE);
            mSecondData = new ArrayList<>();
            dataSecond = new String[]{};
        }

        if (dataSecond.length == 0) {
            mPickerViewLevelSecond.setVisibility(View.INVISIBLE);
            mSecondPickerSelectedIndex = 0;
            return;
        }

        mSecondPickerSelectedIndex = 0;
        mPickerViewLevelSecond.setMinValue(0);
        mPickerViewLevelSecond.refreshByNewDisplayedValues(dataSecond);
    }


    private <T extends PickerData> void buildThirdLevelData(List<T> dataList) {
        ZlpLog.d(TAG, "buildThirdLevelData");
        if (dataList == null) {
            return;
        }

        // Builds the first two wheels, then replaces both of their listeners so each upper change
        // cascades down to the third wheel.
        buildTwoLevelData(dataList);//内部会过滤null值
        mPickerViewLevelFirst.setVisibility(View.VISIBLE);
        mPickerViewLevelSecond.setVisibility(View.VISIBLE);
        mPickerViewLevelThird.setVisibility(View.VISIBLE);
        mPickerViewLevelFirst.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                ZlpLog.d(TAG, "first set value listened");
                // A new first item rebuilds the second wheel and then the third from the second
                // wheel's first entry, so the stored second and third indices both become 0.
                onTwoLevelFirstPickerSelected(newVal);
                onThreeLevelSecondPickerSelected(0);
            }
        });

        mPickerViewLevelSecond.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                ZlpLog.d(TAG, "second set value listened");
                onThreeLevelSecondPickerSelected(newVal);
            }
        });
        mPickerViewLevelThird.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                ZlpLog.d(TAG, "third set value listened");
                mThirdPickerSelectedIndex = newVal;
            }
        });

        // Fills the third wheel from the children of the first child of the first item.
        onThreeLevelSecondPickerSelected(0);//构造好后,默认显示第一项的子菜单
    }

    private void onThreeLevelSecondPickerSelected(int index) {
        mSecondPickerSelectedIndex = index;
        // Unlike the second-level handler, an out-of-range index also clears mThirdData and hides
        // the third wheel; when the chosen first item has no children, mSecondData is empty and
        // index 0 ends here.
        if (mSecondData == null || index >= mSecondData.size()) {
            mPickerViewLevelThird.setVisibility(View.INVISIBLE);
            mThirdData = new ArrayList<>();
            mThirdPickerSelectedIndex = 0;
            return;
        }

        String[] dataThird;
        PickerData secondPickerSelectedData = mSecondData.get(index);
        if (secondPickerSelectedData != null && secondPickerSelectedData.getChildData() != null) {
            mPickerViewLevelThird.setVisibility(View.VISIBLE);
            mThirdData = filterDataWithoutValue(secondPickerSelectedData.getChildData());
            dataThird = new String[mThirdData.size()];
            for (int i = 0; i < mThirdData.size(); i++) {
                dataThird[i] = mThirdData.get(i).getShowContent();
            }
        } else {
            mPickerViewLevelThird.setVisibility(View.INVISIBLE);
            mThirdData = new ArrayList<>();
            dataThird = new String[]{};
        }

        if (dataThird.length == 0) {
            mPickerViewLevelThird.setVisibility(View.INVISIBLE);
            mThirdPickerSelectedIndex = 0;
            return;
        }

        mThirdPickerSelectedIndex = 0;
        mPickerViewLevelThird.setMinValue(0);
        mPickerViewLevelThird.refreshByNewDisplayedValues(dataThird);
    }

    public void show() {
        showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        void onSelected(int first, int second, int third);
    }
}
