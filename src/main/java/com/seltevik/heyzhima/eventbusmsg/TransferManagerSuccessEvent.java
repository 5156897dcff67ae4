/*
 * Event-bus message carrying the member who received the manager role; it stays null unless set
 * before posting.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerMember;

/**
 * 转让管理员成功
 */

public class TransferManagerSuccessEvent {
    private DwellerMember mDwellerMember;

    public DwellerMember getDwellerMember() {
        return mDwellerMember;
    }

    public void setDwellerMember(DwellerMember mDwellerMember) {
        this.mDwellerMember = mDwellerMember;
    }
}
