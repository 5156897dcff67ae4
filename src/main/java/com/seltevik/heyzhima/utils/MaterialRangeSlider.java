/*
 * Custom view drawing a track with two thumbs that select an integer range from 0 to 100, with the
 * lower value never above the upper. On touch down the nearer thumb is chosen, then each move sets
 * it to the value under the finger and reports real changes to the listener; setStartingMinMax and
 * reset set both values in code and report both. Drawing and hit-testing share one mapping between
 * values and x positions, xOf and its inverse valueOf.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块的范围选择条，取值 0-100（租金筛选里1格为100元，100为不限）
 */
public class MaterialRangeSlider extends View {

    private static final int MIN = 0;
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Also the inset from each horizontal edge, so a thumb at 0 or 100 is drawn fully inside the
     * padding.
     */
    private final float mThumbRadius;
    private final float mTrackHeight;
    private int mMinValue = MIN;
    private int mMaxValue = MAX;
    /** 正在拖动的滑块：1 左，2 右，0 无 */
    private int mDragging;
    private RangeSliderListener mListener;

    public MaterialRangeSlider(Context context) {
        this(context, null);
    }

    public MaterialRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = 10 * density;
        mTrackHeight = 2 * density;
    }

    public void setRangeSliderListener(RangeSliderListener listener) {
        mListener = listener;
    }

    public void setStartingMinMax(int min, int max) {
        mMinValue = clamp(min);
        // Keeps min <= max: setStartingMinMax(80, 30) yields 80 to 80.
        mMaxValue = Math.max(mMinValue, clamp(max));
        // Both callbacks fire even when the values did not change.
        notifyChanged(true, true);
        invalidate();
    }

    /**
     * 回到 0 到不限
     */
    public void reset() {
        setStartingMinMax(MIN, MAX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for enough height to fit a full thumb circle plus vertical padding.
        int height = resolveSize((int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float left = xOf(MIN);
        float right = xOf(MAX);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(left, cy - mTrackHeight / 2, right, cy + mTrackHeight / 2, mPaint);
        mPaint.setColor(0xFF2C8DF4);
        canvas.drawRect(xOf(mMinValue), cy - mTrackHeight / 2, xOf(mMaxValue), cy + mTrackHeight / 2, mPaint);
        canvas.drawCircle(xOf(mMinValue), cy, mThumbRadius, mPaint);
        canvas.drawCircle(xOf(mMaxValue), cy, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = valueOf(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取离触点近的滑块，两者重合时按方向取：右侧拖右滑块，重合在最大值时拖左滑块
                float dMin = Math.abs(event.getX() - xOf(mMinValue));
                float dMax = Math.abs(event.getX() - xOf(mMaxValue));
                // Example with both thumbs at 50: a touch at value 40 drags the left thumb, one at
                // value 60 drags the right; with both at 100 the left thumb is taken so the pair
                // can move down.
                mDragging = dMin < dMax || (dMin == dMax && (value < mMinValue || mMinValue == MAX)) ? 1 : 2;
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(int value) {
        if (mDragging == 1) {
            // The left thumb cannot pass the right one (and the right is floored at the left
            // below); the listener only hears about real changes.
            value = Math.min(value, mMaxValue);
            if (value != mMinValue) {
                mMinValue = value;
                notifyChanged(true, false);
            }
        } else if (mDragging == 2) {
            value = Math.max(value, mMinValue);
            if (value != mMaxValue) {
                mMaxValue = value;
                notifyChanged(false, true);
            }
        }
        invalidate();
    }

    private void notifyChanged(boolean min, boolean max) {
        if (mListener == null) {
            return;
        }
        if (min) {
            mListener.onMinChanged(mMinValue);
        }
        if (max) {
            mListener.onMaxChanged(mMaxValue);
        }
    }

    private float xOf(int value) {
        float start = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - start;
        // With width 220, no padding and radius 10, the track spans x 10 to 210, so value 50 maps
        // to x 110.
        return start + width * (value - MIN) / (MAX - MIN);
    }

    private int valueOf(float x) {
        float start = getPaddingLeft() + mThumbRadius;
        float width = getWidth() - getPaddingRight() - mThumbRadius - start;
        // Inverse of xOf, rounded and clamped to 0..100: x 110 in that example gives 50, and
        // before layout (width <= 0) the result is 0.
        return width <= 0 ? MIN : clamp(Math.round(MIN + (x - start) / width * (MAX - MIN)));
    }

    private static int clamp(int value) {
        return Math.max(MIN, Math.min(MAX, value));
    }

    public interface RangeSliderListener {
        void onMaxChanged(int maxValue);

        void onMinChanged(int minValue);
    }
}
