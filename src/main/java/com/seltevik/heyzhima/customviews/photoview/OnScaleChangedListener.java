package com.seltevik.heyzhima.customviews.photoview;

/**
 * 缩放变化事件的监听
 */
public interface OnScaleChangedListener {

    /**
     * @param scaleFactor 缩放系数
     * @param focusX      缩放中心X轴的坐标
     * @param focusY      缩放中心Y轴的坐标
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
