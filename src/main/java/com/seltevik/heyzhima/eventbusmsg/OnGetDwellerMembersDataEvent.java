/*
 * Event-bus message bundling a fetched member list with a manager flag; the list is null and the
 * flag false until the poster sets them before posting.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerMember;

import java.util.List;

/**
 * 获取成员列表成功
 */

public class OnGetDwellerMembersDataEvent {
    private List<DwellerMember> mDwellerMembers;
    private boolean isManager;

    public List<DwellerMember> getDwellerMembers() {
        return mDwellerMembers;
    }

    public void setDwellerMembers(List<DwellerMember> mDwellerMembers) {
        this.mDwellerMembers = mDwellerMembers;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }
}
