/*
 * Callback receiving an ObservableScrollView's current and previous scroll offsets on each change.
 */
package com.seltevik.heyzhima.customviews.listener;

import com.seltevik.heyzhima.customviews.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
