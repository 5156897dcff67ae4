/*
 * Event-bus message that passes a fetched list of dweller keys to subscribers by reference; the
 * list is null until set.
 */
package com.seltevik.heyzhima.eventbusmsg;

import com.seltevik.heyzhima.data.beans.DwellerKey;

import java.util.List;

/**
 * 获取到钥匙列表的事件
 */

public class OnGetKeyListEvent {
    private List<DwellerKey> keyList;

    public List<DwellerKey> getKeyList() {
        return keyList;
    }

    public void setKeyList(List<DwellerKey> keyList) {
        this.keyList = keyList;
    }
}
