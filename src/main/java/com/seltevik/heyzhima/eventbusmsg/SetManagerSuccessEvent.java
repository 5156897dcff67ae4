/*
 * Event-bus message carrying the member made manager; the field is package-private, so code in the
 * same package can reach it without the accessors.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerMember;

/**
 * 设置成员为管理员成功
 */

public class SetManagerSuccessEvent {
    DwellerMember dwellerMember;

    public DwellerMember getDwellerMember() {
        return dwellerMember;
    }

    public void setDwellerMember(DwellerMember dwellerMember) {
        this.dwellerMember = dwellerMember;
    }
}
