// Stand-in for GDT ad SDK: global settings (no ad is shown here).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
