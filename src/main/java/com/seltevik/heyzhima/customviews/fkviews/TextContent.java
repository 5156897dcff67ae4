/*
 * Base for scrolled messages, holding the state the scroller updates for each one: measured width,
 * order number and completed pass count. Subclasses supply an id and the text.
 */
package com.seltevik.heyzhima.customviews.fkviews;

/**
 * description: 文字内容基类
 */

public abstract class TextContent {
    private int showCount;
    private float mContentLength;
    private int mOrder;

    protected abstract int getUniqueId();

    protected abstract String getShowContent();

    public int getShowCount() {
        return showCount;
    }

    /**
     * Setters are package-private, so only code in this package changes this state.
     */
    void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public float getContentLength() {
        return mContentLength;
    }

    void setContentLength(float contentLength) {
        this.mContentLength = contentLength;
    }

    public int getOrder() {
        return mOrder;
    }

    void setOrder(int order) {
        this.mOrder = order;
    }

    void addMyMsgCount() {
        showCount++;
    }
}
