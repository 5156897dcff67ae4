package com.seltevik.heyzhima.customviews.photoview;

import android.graphics.RectF;

/**
 * Trigger listener for when the Matrix is changed by the user.
 */
public interface OnMatrixChangedListener {

    /**
     * Keep a copy of rect if it is needed after this call returns.
     */
    void onMatrixChanged(RectF rect);

}
