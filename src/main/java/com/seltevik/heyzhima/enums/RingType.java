/*
 * Ring configuration codes, with ALL as 1 and TURN as 2.
 */
package com.seltevik.heyzhima.enums;

/**
 * 振铃配置
 */

public class RingType {
    public static final int ALL = 1;
    public static final int TURN = 2;
}
