package com.seltevik.heyzhima.enums;

/**
 * 用户审核状态
 */

public class UserVerifyStatus {
    /**
     * 已审核
     */
    public static final String TRUE = "Y";
    /**
     * 未审核
     */
    public static final String FALSE = "N";
}
