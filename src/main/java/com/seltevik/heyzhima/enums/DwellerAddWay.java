/*
 * Codes for how a dweller was added: backend, application or scan.
 */
package com.seltevik.heyzhima.enums;

/**
 * 添加住户的方式
 */
public class DwellerAddWay {
    public static final int BY_WEB_SYSTEM = 1;//web后台添加住户
    public static final int BY_APPLY = 2;//住户申请
    public static final int BY_SCAN = 3;//扫码加入社区
}
