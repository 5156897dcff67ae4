/*
 * Int codes for which kind of card management the app opens.
 */
package com.seltevik.heyzhima.enums;

/**
 * app弹出门卡管理的类型
 */
public class CardManageType {
    public static final int DWELLER = 1001;
    public static final int USER = 1002;
}
