package com.seltevik.heyzhima.enums;

/**
 * 性别
 */
public class Sex {
    /**
     * 未知
     */
    public static final int UNKNOW = 0;
    /**
     * 男
     */
    public static final int MAN = 1;
    /**
     * 女
     */
    public static final int WOMAN = 2;
}
