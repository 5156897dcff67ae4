/*
 * Callback given the ImageView when a tap lands outside the photo.
 */
package com.seltevik.heyzhima.customviews.photoview;

import android.widget.ImageView;

/**
 * 用于点击照片外围事件的回调
 */
public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
