/*
 * Null-or-empty checks for strings and lists; a string of only spaces counts as non-empty.
 */
package com.seltevik.heyzhima.utils;

import java.util.List;

/**
 * 字符串、集合判空
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isListNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
