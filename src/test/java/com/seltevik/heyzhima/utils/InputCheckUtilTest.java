/*
 * Table of accepted and rejected inputs for the InputCheckUtil validators: mobile numbers,
 * mobile-or-landline numbers, e-mail addresses and Chinese names.
 */
package com.seltevik.heyzhima.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputCheckUtilTest {

    @Test
    public void mobileAndTel() {
        assertTrue(InputCheckUtil.isMobile("13812345678"));
        // This one has the right length but is rejected on its second digit. The next two fail on
        // length alone, at 10 and 12 digits.
        assertFalse(InputCheckUtil.isMobile("12812345678"));
        assertFalse(InputCheckUtil.isMobile("1381234567"));
        assertFalse(InputCheckUtil.isMobile("138123456789"));
        assertFalse(InputCheckUtil.isMobile(null));
        assertTrue(InputCheckUtil.isMobileOrTel("19912345678"));
        assertTrue(InputCheckUtil.isMobileOrTel("0571-87654321"));
        // An area-coded landline is accepted with or without the hyphen, but a bare eight-digit
        // local number is not.
        assertTrue(InputCheckUtil.isMobileOrTel("01087654321"));
        assertFalse(InputCheckUtil.isMobileOrTel("87654321"));
    }

    @Test
    public void emailAndName() {
        assertTrue(InputCheckUtil.isEmail("li.ming+1@mail.example.cn"));
        assertFalse(InputCheckUtil.isEmail("li.ming@example"));
        assertFalse(InputCheckUtil.isEmail("li ming@example.com"));
        // Names must be at least two Chinese characters. A middle dot is allowed between parts but
        // not at the start, and Latin letters are rejected.
        assertTrue(InputCheckUtil.isName("张三"));
        assertTrue(InputCheckUtil.isName("买买提·艾力"));
        assertFalse(InputCheckUtil.isName("张"));
        assertFalse(InputCheckUtil.isName("Tom"));
        assertFalse(InputCheckUtil.isName("·张三"));
    }
}
