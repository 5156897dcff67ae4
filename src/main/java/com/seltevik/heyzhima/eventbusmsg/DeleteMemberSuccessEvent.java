/*
 * Event-bus message that carries the deleted household member; the field stays null unless the
 * poster sets it before posting.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerMember;

/**
 * 成员删除成功的事件
 */

public class DeleteMemberSuccessEvent {
    private DwellerMember mDwellerMember;

    public DwellerMember getDwellerMember() {
        return mDwellerMember;
    }

    public void setDwellerMember(DwellerMember mDwellerMember) {
        this.mDwellerMember = mDwellerMember;
    }
}
