package com.seltevik.heyzhima.enums;

/**
 * 门禁钥匙有效期
 */
public class KeyExpiredType {
    /**
     * Zero means no expiry, and 1 to 7 give the validity in days.
     */
    public static final int ALWAYS = 0;//永久
    public static final int ONE_DAY = 1;//1天
    public static final int TWO_DAY = 2;//2天
    public static final int THREE_DAY = 3;//3天
    public static final int FOUR_DAY = 4;//4天
    public static final int FIVE_DAY = 5;//5天
    public static final int SIX_DAY = 6;//6天
    public static final int SEVEN_DAY = 7;//七天
}
