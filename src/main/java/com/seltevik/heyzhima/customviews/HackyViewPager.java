/*
 * HackyViewPager changes only interception; onTouchEvent and paging behave exactly as in
 * ViewPager, and the constructors just pass their arguments through. PhotoViewPager extends this
 * class to get the same behavior.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放缩图片的ViewPager：多指缩放时ViewPager拦截触摸会抛IllegalArgumentException（pointerIndex out of range），
 * 这里吞掉该异常，不拦截这次事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this event with the child view. The next event goes through
            // ViewPager's interception again as normal.
            return false;
        }
    }
}
