/*
 * Fling callback receiving both MotionEvents and both velocities, returning a boolean to its
 * caller.
 */
package com.seltevik.heyzhima.customviews.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY);
}
