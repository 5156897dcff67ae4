/*
 * Derives a six-digit door password from a device id and the current ten-minute window, so the
 * same id yields the same code for the whole window.
 */
package com.seltevik.heyzhima.utils;

import com.seltevik.heyzhima.utils.jncryptor.DecodeEncodeUtil;

import java.util.Locale;

/**
 * 离线开门密码
 */
public class OpenDoorPwdCalculator {

    /** 密码有效的时间窗口：10分钟 */
    static final long PERIOD = 10 * 60 * 1000L;

    public static String generatePassword(int deviceId) {
        return generatePassword(deviceId, System.currentTimeMillis());
    }

    /**
     * 规则（门口机按同样规则校验）：窗口序号 n = 时间毫秒数 / PERIOD，取 md5(设备id + ":" + n) 的前8位十六进制
     * 数对 1000000 取余，不足6位前面补0；同一窗口内不变，换窗口即变。
     */
    static String generatePassword(int deviceId, long timeMillis) {
        String md5 = DecodeEncodeUtil.md5(deviceId + ":" + (timeMillis / PERIOD));
        // Eight hex digits always fit in a long (at most 0xFFFFFFFF); e.g. a prefix 0000ffff is
        // 65535, formatted as 065535.
        return String.format(Locale.US, "%06d", Long.parseLong(md5.substring(0, 8), 16) % 1000000);
    }
}
