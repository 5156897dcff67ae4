/*
 * Holds one managed entry parsed by Gson, with eight camelCase fields mapped to snake_case keys
 * and a getter and setter for every field. The items field has no annotation and matches the JSON
 * key "items" directly.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class RoomOfManage {

    @SerializedName("comm_id")
    private int commId;
    @SerializedName("zone_name")
    private String zoneName;
    @SerializedName("comm_name_path")
    private String commNamePath;
    /**
     * card_count and card_id are ints and default to 0 when their keys are absent, while card_num
     * is read as a string.
     */
    @SerializedName("card_count")
    private int cardCount;
    @SerializedName("card_id")
    private int cardId;
    /**
     * zoneType below is an int, while ZoneInfo in PropertyInfo keeps zone_type as a string; Gson
     * reads each according to its declared type.
     */
    @SerializedName("mgr_open_invite")
    private String mgrOpenInvite;
    @SerializedName("zone_type")
    private int zoneType;
    @SerializedName("card_num")
    private String cardNum;
    /**
     * A single string rather than a list; any structure inside it is left to callers.
     */
    private String items;

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getMgrOpenInvite() {
        return mgrOpenInvite;
    }

    public void setMgrOpenInvite(String mgrOpenInvite) {
        this.mgrOpenInvite = mgrOpenInvite;
    }

    public int getZoneType() {
        return zoneType;
    }

    public void setZoneType(int zoneType) {
        this.zoneType = zoneType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }
}
