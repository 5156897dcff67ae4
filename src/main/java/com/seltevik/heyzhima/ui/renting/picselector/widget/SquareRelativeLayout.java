/*
 * A RelativeLayout whose height is measured from the width's measure spec; the four constructors
 * only forward to the matching super constructors.
 */
package com.seltevik.heyzhima.ui.renting.picselector.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The incoming heightMeasureSpec is ignored: given a width spec of EXACTLY 300px, the layout
     * also measures 300px tall, whatever height the parent offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度取宽度，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
