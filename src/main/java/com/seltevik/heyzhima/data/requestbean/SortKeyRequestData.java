/*
 * Request body for a new key order; Gson writes the list under keySort as an array of objects,
 * each pairing a device id with its sort position.
 */
package com.seltevik.heyzhima.data.requestbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SortKeyRequestData extends RequestBeanBase {

    @SerializedName("keySort")
    private List<KeyOrder> keyOrderList;

    public List<KeyOrder> getKeyOrderList() {
        return keyOrderList;
    }

    public void setKeyOrderList(List<KeyOrder> keyOrderList) {
        this.keyOrderList = keyOrderList;
    }

    /**
     * One array entry whose two int fields go out as device_id and key_sort, each 0 when not set.
     */
    public static class KeyOrder{
        @SerializedName("device_id")
        private int deviceId;
        @SerializedName("key_sort")
        private int keySort;

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getKeySort() {
            return keySort;
        }

        public void setKeySort(int keySort) {
            this.keySort = keySort;
        }
    }
}
