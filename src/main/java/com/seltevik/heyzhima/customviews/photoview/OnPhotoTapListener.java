package com.seltevik.heyzhima.customviews.photoview;

import android.widget.ImageView;

/**
 * 照片被点击的监听事件
 */
public interface OnPhotoTapListener {

    /**
     * 通知单击事件
     *
     * @param view   对应imageview
     * @param x      点击事件X轴
     * @param y      点击事件Y轴
     */
    void onPhotoTap(ImageView view, float x, float y);
}
