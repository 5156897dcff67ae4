package com.seltevik.heyzhima.customviews.photoview;

import android.view.View;

/**
 * 照片被点击的监听事件
 */
public interface OnViewTapListener {

    /**
     * 通知单击事件
     *
     * @param view   view
     * @param x      点击事件X轴
     * @param y      点击事件Y轴
     */
    void onViewTap(View view, float x, float y);
}
