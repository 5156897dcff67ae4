/*
 * A price-range filter panel built around MaterialRangeSlider. Slider positions run from 0 to 100,
 * each step worth 100 in money, and the far-right position 100 is shown as "不限". setView must be
 * called to set the starting range and wire the reset button, the confirm button and the slider
 * listener. Confirm reports the two label texts, max first, to the listener.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.utils.MaterialRangeSlider;

/**
 * 功能：筛选项-租金范围自定义
 */
public class RentingListPriceView extends RelativeLayout {
    /**
     * Each instance keeps its own slider and labels and its own last min and max.
     */
    private MaterialRangeSlider slider;
    private TextView tvMin;
    /**
     * Last values from the slider callbacks, in slider steps rather than money.
     */
    private int min;
    private int max;
    private TextView tvMax;
    private boolean isShowing = false;
    public String TAG = "RentingListPriceView";
    private View mView;

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean getShowing() {
        return isShowing;
    }

    public RentingListPriceView(Context context) {
        this(context, null);
    }

    public RentingListPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mView = View.inflate(context, R.layout.view_rentlist_price, this);

        //使用的进行初始化
        slider = (MaterialRangeSlider) mView.findViewById(R.id.price_slider);
        tvMin = (TextView) mView.findViewById(R.id.tv_minprice);
        tvMax = (TextView) mView.findViewById(R.id.tv_maxprice);
    }

    OnConfirmClickListener mConfirmClickListener;

    /**
     * Example: "1550" and "3000" become slider positions 15 and 30, since integer division drops
     * the remainder; a max of "不限" maps to 100. If either string is null the slider is left as it
     * is, and text that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public void setView(OnConfirmClickListener onConfirmClickListener, String minMoney, String maxMoney) {
        mConfirmClickListener = onConfirmClickListener;
        if ((null != minMoney) && (null != maxMoney)) {
            if (maxMoney.equals("不限")) {
                slider.setStartingMinMax(Integer.valueOf(minMoney) / 100, 100);
            } else {
                slider.setStartingMinMax(Integer.valueOf(minMoney) / 100, Integer.valueOf(maxMoney) / 100);
            }
        }
        Button reset = (Button) mView.findViewById(R.id.bt_reset);
        Button confirm = (Button) mView.findViewById(R.id.bt_comfirn);
        reset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slider.reset();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mConfirmClickListener) {
                    // Sends the label texts, not numbers, so the listener can get "不限" for max and
                    // "0" for min.
                    mConfirmClickListener.onConfirmClick(tvMax.getText().toString().trim(), tvMin.getText().toString().trim());
                }
            }
        });
        slider.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                // Either branch shows 100 as "不限" and any other position times 100, so 35 becomes
                // "3500".
                if (max != 0) {
                    if (maxValue != 100) {//100  是滚轮滑最右端

                        tvMax.setText(String.valueOf(maxValue * 100));
                    } else {
                        tvMax.setText("不限");

                    }
                } else {
                    if (maxValue != 100) {

                        tvMax.setText(String.valueOf(maxValue * 100));
                    } else {
                        tvMax.setText("不限");

                    }
                }
                max = maxValue;

            }

            @Override
            public void onMinChanged(int minValue) {
                // Position 0 is shown as "0"; any other position is shown times 100, so 12 becomes
                // "1200".
                if (minValue != 0) {
                    tvMin.setText(String.valueOf(minValue * 100));
                } else {
                    tvMin.setText("0");

                }
                min = minValue;

            }
        });

    }

    /**
     * 传递进度进行回调
     */
    public interface OnConfirmClickListener {
        /**
         * Parameter order is max first, then min.
         */
        void onConfirmClick(String max, String min);
    }


}
