/*
 * Holds one item entry with its id, value, name and sort order, alongside zone, pid and comm ids.
 * Each field is parsed by Gson from a snake_case key and has a getter and setter.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class RoomStructure {

    @SerializedName("item_id")
    private int itemId;
    @SerializedName("item_value")
    private String itemValue;
    @SerializedName("item_name")
    private String itemName;
    /**
     * Only stored; no ordering is applied in this class, so callers sort by it themselves if
     * needed.
     */
    @SerializedName("item_sort")
    private int itemSort;
    @SerializedName("zone_id")
    private int zoneId;
    /**
     * The annotation repeats the field name, so parsing would match "pid" without it.
     */
    @SerializedName("pid")
    private int pid;
    /**
     * commId and commName use the same keys as Room, but this class holds them flat, with no child
     * list.
     */
    @SerializedName("comm_id")
    private int commId;
    @SerializedName("comm_name")
    private String commName;


    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public int getItemSort() {
        return itemSort;
    }

    public void setItemSort(int itemSort) {
        this.itemSort = itemSort;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }
}
