/*
 * Validates an 18-character ID number in three stages: the pattern, then the birth date, then the
 * check character. Any failed stage returns false.
 */
package com.elladex.baseframe.utils.inputcheckers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号校验（GB 11643）：前 17 位数字，第 7-14 位为 1900 年以后、不晚于今天的出生日期，
 * 末位为按加权和模 11 算出的校验码（0-9 或 X）。
 */
public class IdCardChecker {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isVaildIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates such as 19900230 instead of rolling them over into
        // March.
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date()) || idCard.substring(6, 10).compareTo("1900") < 0) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: the body 11000019900101001 gives a weighted sum of 97. 97 % 11 = 9, and
        // CHECK_CODES.charAt(9) is '3'. A lowercase x is upper-cased before the comparison.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
