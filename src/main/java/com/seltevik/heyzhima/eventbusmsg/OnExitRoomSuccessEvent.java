/*
 * Event-bus message carrying the DwellerInfo for the room that was left; the info stays null until
 * set.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerInfo;

/**
 * 退房成功的事件
 */

public class OnExitRoomSuccessEvent {
    private DwellerInfo dwellerInfo;

    public DwellerInfo getDwellerInfo() {
        return dwellerInfo;
    }

    public void setDwellerInfo(DwellerInfo dwellerInfo) {
        this.dwellerInfo = dwellerInfo;
    }
}
