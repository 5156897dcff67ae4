/*
 * Event-bus message carrying the key list in its new order; the list is held by reference, so
 * later changes to it show through.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

/**
 * 钥匙排序成功
 */

public class SortKeySuccessEvent {
    private List<DwellerKey> mSortedKeyList;

    public List<DwellerKey> getSortedKeyList() {
        return mSortedKeyList;
    }

    public void setSortedKeyList(List<DwellerKey> mSortedKeyList) {
        this.mSortedKeyList = mSortedKeyList;
    }
}
