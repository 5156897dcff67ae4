package com.seltevik.heyzhima.ui.renting.picselector.rxbus2;

/**
 * 异步
 */
public enum ThreadMode {
    /**
     * 异步线程
     */
    NEW_THREAD,
    /**
     * 主线程
     */
    MAIN,
    /**
     * 既定线程
     */
    CURRENT_THREAD
}
