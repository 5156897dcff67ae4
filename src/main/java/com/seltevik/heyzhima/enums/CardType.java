/*
 * Door-card kind codes, with IC as 1 and ID as 2.
 */
package com.seltevik.heyzhima.enums;

/**
 * 门卡的类型
 */
public class CardType {
    public static final int IC = 1;
    public static final int ID = 2;
}
