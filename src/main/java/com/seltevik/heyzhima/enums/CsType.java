package com.seltevik.heyzhima.enums;

/**
 * 服务工单类型
 */
public class CsType {
    /**
     * PropertyServiceId uses the same 1 to 3 for these, plus 4.
     */
    public static final int IN_DOOR = 1;//户内报修
    public static final int PUBLIC = 2;//公共报修
    public static final int ADVICE = 3;//投诉建议
}
