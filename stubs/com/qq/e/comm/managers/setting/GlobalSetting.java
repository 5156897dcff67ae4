// Stand-in for GDT ad SDK: global settings, kept.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int sChannel;

    public static void setChannel(int channel) {
        sChannel = channel;
    }
}
