/*
 * RatioImageView lets the parent measure it normally, then replaces only the height.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按图片宽高比定高的ImageView：宽度由布局给出，高度 = 宽度 × 图片高 / 图片宽。
 * 例如宽 1000px，图片 600×300，高为 500px。布局给定了确切高度或没有图片时按原样测量。
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth already holds the width allowed by the spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1. Returning early
        // for those also avoids dividing by zero below.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // Integer division truncates: a width of 1000 with a 3×1 image gives 1000 × 1 / 3 = 333.
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
