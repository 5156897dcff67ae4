/*
 * PhotoViewPager adds nothing but constructors, so all of its touch handling comes from
 * HackyViewPager.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图片预览页的ViewPager，页面是可缩放的图片，缩放时的拦截异常由HackyViewPager吞掉
 */
public class PhotoViewPager extends HackyViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
