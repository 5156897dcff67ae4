package com.seltevik.heyzhima.enums;

/**
 * 门禁钥匙是否在线
 */

public class KeyOnLineStatus {
    /**
     * 门禁钥匙在线
     */
    public static final String TRUE = "Y";
    /**
     * 门禁钥匙不在线
     */
    public static final String FALSE = "N";
}
