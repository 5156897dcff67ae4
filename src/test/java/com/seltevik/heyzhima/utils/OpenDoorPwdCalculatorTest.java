/*
 * Checks that generatePassword gives a six-digit code that depends on the device id and on which
 * PERIOD-long time window the timestamp falls in.
 */
package com.seltevik.heyzhima.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpenDoorPwdCalculatorTest {

    /**
     * A whole multiple of PERIOD is the first instant of a window. Adding PERIOD - 1 stays inside
     * it, and adding PERIOD enters the next.
     */
    private static final long WINDOW_START = 2000000L * OpenDoorPwdCalculator.PERIOD;

    @Test
    public void sixDigitsStableWithinWindow() {
        String pwd = OpenDoorPwdCalculator.generatePassword(1024, WINDOW_START);
        assertTrue(pwd.matches("\\d{6}"));
        assertEquals(pwd, OpenDoorPwdCalculator.generatePassword(1024, WINDOW_START + OpenDoorPwdCalculator.PERIOD - 1));
    }

    @Test
    public void changesWithWindowAndDevice() {
        String pwd = OpenDoorPwdCalculator.generatePassword(1024, WINDOW_START);
        assertNotEquals(pwd, OpenDoorPwdCalculator.generatePassword(1024, WINDOW_START + OpenDoorPwdCalculator.PERIOD));
        // Neighbouring ids 1024 and 1025 are expected to give different codes in the same window.
        assertNotEquals(pwd, OpenDoorPwdCalculator.generatePassword(1025, WINDOW_START));
    }
}
