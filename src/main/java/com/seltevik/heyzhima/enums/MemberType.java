/*
 * Member role codes: room manager is 1001, normal member 2001 and community manager 3001.
 */
package com.seltevik.heyzhima.enums;

/**
 * 成员类型
 */

public class MemberType {
    public static final int NORMAL = 2001;
    public static final int ROOM_MANAGER = 1001;
    public static final int COMMON_MANAGER = 3001;
}
