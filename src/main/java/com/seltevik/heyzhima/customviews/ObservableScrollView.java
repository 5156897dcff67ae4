/*
 * ObservableScrollView is a ScrollView that, after its normal scroll handling, reports every
 * scroll-position change to one optional listener. Setting a new listener replaces the old one,
 * and passing null stops the notifications.
 */
package com.seltevik.heyzhima.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.seltevik.heyzhima.customviews.listener.ScrollViewListener;

/**
 * 可监听滚动的ScrollView：每次滚动都转给ScrollViewListener
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first so the ScrollView's own state is updated before the listener looks at
        // it.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollViewListener != null) {
            // The view itself is passed so one listener can serve several views. x and y are the
            // new offsets, and oldX and oldY are the previous ones.
            mScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
