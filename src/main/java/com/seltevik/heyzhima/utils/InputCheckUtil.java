/*
 * Validates user-entered strings against fixed regular expressions: mobile numbers,
 * mobile-or-landline numbers, email addresses and real names. Each check returns false for null
 * before matching, and matches() requires the whole string to fit the pattern, so leading or
 * trailing spaces fail.
 */
package com.seltevik.heyzhima.utils;

import java.util.regex.Pattern;

/**
 * 表单输入校验
 */
public class InputCheckUtil {

    /** 手机号：1开头、第二位3-9的11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 固话：区号0开头3-4位，可带"-"，号码7-8位 */
    private static final Pattern TEL = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 真实姓名：2-15个汉字，少数民族姓名可含"·" */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5·]{0,13}[\\u4e00-\\u9fa5]$");

    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isMobileOrTel(String str) {
        // Accepts either form, e.g. an 11-digit number starting with 13 to 19, or a landline such
        // as 010-12345678 or 01012345678.
        return str != null && (MOBILE.matcher(str).matches() || TEL.matcher(str).matches());
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isName(String str) {
        // The first and last characters must both be CJK ideographs, so "·" can only sit in
        // between and the shortest accepted name is two characters.
        return str != null && NAME.matcher(str).matches();
    }
}
