/*
 * Codes for a household member's role: resident, owner or renter.
 */
package com.seltevik.heyzhima.enums;

/**
 * 住户成员的身份
 */
public class DwellerMemberType {
    public static final int RESIDENT = 1;//居民
    public static final int OWNER = 2;//业主
    public static final int RENTER = 3;//租客
}
