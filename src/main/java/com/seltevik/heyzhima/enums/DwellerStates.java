/*
 * Dweller status codes; -1 is not a review state but marks a status the app should leave
 * unhandled.
 */
package com.seltevik.heyzhima.enums;

/**
 * 住户状态
 */
public class DwellerStates {
    public static final int STATE_NORMAL = 1;//正常
    public static final int STATE_REFUSE = 2;//拒绝
    public static final int STATE_FORBIDDEN = 3;//禁用/审核拒绝

    public static final int STATE_WAIT = 0;//待审核
    public static final int STATE_DEFAULT = -1;//用于标记不处理状态码

}
