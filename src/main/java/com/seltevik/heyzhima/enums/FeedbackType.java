package com.seltevik.heyzhima.enums;

/**
 * 反馈信息类型
 */

public class FeedbackType {
    /**
     * 文本
     */
    public static final int TEXT = 1;
    /**
     * 图片
     */
    public static final int IMAGE = 2;
}
