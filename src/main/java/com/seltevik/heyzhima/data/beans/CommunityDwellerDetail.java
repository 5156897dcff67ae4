/*
 * Groups one dweller record from JSON: the members array as a list of DwellerMember, the roomInfo
 * object as a DwellerInfo, and a card count. Either reference stays null when its key is missing.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityDwellerDetail {

    /**
     * members : [{}]
     * roomInfo : {}
     */

    @SerializedName("members")
    private List<DwellerMember> mMemberList;
    @SerializedName("roomInfo")
    private DwellerInfo mDwellerInfo;
    private int cardCount;

    public List<DwellerMember> getMemberList() {
        return mMemberList;
    }

    public void setMemberList(List<DwellerMember> mMemberList) {
        this.mMemberList = mMemberList;
    }

    public DwellerInfo getDwellerInfo() {
        return mDwellerInfo;
    }

    public void setDwellerInfo(DwellerInfo mDwellerInfo) {
        this.mDwellerInfo = mDwellerInfo;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }
}
