package com.seltevik.heyzhima.enums;

/**
 * 访客记录呼叫状态
 */

public class VisitorMissed {
    /**
     * 未接
     */
    public static final int NO_ANSWER = 1;
    /**
     * 已接
     */
    public static final int HAD_ANSWER = 2;
}
