/*
 * Holds one dweller record as read by Gson from JSON. It covers the user's name, mobile and
 * avatar, the zone and community node they belong to, status and role flags, card and key data,
 * and the owner's contact. Several values arrive as JSON numbers or booleans but are kept as
 * Strings, and comm_tel and comm_addr go through TextOrNullAdapter. The class has no logic, so
 * every flag comes back raw and its meaning is left to the code that reads it.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DwellerInfo {

    /**
     * card_num : 0
     * comm_name_path :
     * comm_ring_way : 1
     * dweller_status_remark : 申请成功,同意申请
     * have_card : true
     * to_is_manage : 1
     * mgr_open_invite : 0
     * user_id : 1868
     * user_name : 测试住户
     * dwellerStatusRemark :
     * dwellerStatus : 3
     * dewller_tel :
     * card_count : 1
     * dweller_id : 31788
     * dweller_created : 1527499047
     * user_avatar :
     * comm_id : 689
     * dwellerTel :
     * zone_id : 70342
     * dweller_add_way : 1
     * zone_type : 7
     * zone_name_path :
     * user_mobile :
     * comm_addr : []
     * cards : []
     * key_expired : 1
     * comm_pid_path : 1/30/651/655/659/663/6711/687/688
     * comm_tel : {}
     * dweller_type : 1
     * type : 0
     * isChecked : 0
     * zone_name : 801
     * is_manager : 1
     * owner :
     * owner_mobile :
     * comm_name :
     */

    @SerializedName("card_num")
    private String cardNum;
    @SerializedName("comm_name_path")
    private String commNamePath;
    /**
     * An int here, while CommunityDwellerInfo keeps the same key as a String. A non-numeric value
     * would fail the parse.
     */
    @SerializedName("comm_ring_way")
    private int commRingWay;
    @SerializedName("dweller_status_remark")
    private String dwellerStatusRemark;
    /**
     * The sample sends a JSON boolean. It is stored as the text "true" or "false", so compare
     * strings.
     */
    @SerializedName("have_card")
    private String haveCard;
    /**
     * to_is_manage is a separate key from is_manager below, and each is read into its own field.
     */
    @SerializedName("to_is_manage")
    private int toIsManage;
    /**
     * A String although the sample sends the number 0, so it holds "0", not 0.
     */
    @SerializedName("mgr_open_invite")
    private String mgrOpenInvite;
    @SerializedName("comm_id")
    private int commId;
    @SerializedName("user_name")
    private String userName;
    /**
     * Read from dweller_status or, as the sample sends it, dwellerStatus.
     */
    @SerializedName(value = "dweller_status", alternate = "dwellerStatus")
    private int dwellerStatus;
    /**
     * Reads only the key dewller_tel as spelled. The sample's dwellerTel key is not mapped here,
     * because no alternate name is given.
     */
    @SerializedName("dewller_tel")
    private String dwellerTel;
    /**
     * Kept as a String; the sample number 1 becomes "1". CommunityDwellerDetail stores its own
     * cardCount as an int.
     */
    @SerializedName("card_count")
    private String cardCount;
    @SerializedName("dweller_id")
    private int dwellerId;
    /**
     * A long; the sample 1527499047 fits. CommunityDwellerInfo keeps its comm_created as a String
     * instead.
     */
    @SerializedName("dweller_created")
    private long dwellerCreated;
    @SerializedName("user_avatar")
    private String userAvatar;
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("dweller_add_way")
    private int dwellerAddWay;
    /**
     * Maps zone_type, with sample value 7. The accessors are getZonType and setZonType, named
     * after the field rather than the key.
     */
    @SerializedName("zone_type")
    private int zonType;
    @SerializedName("zone_name_path")
    private String zoneNamePath;
    @SerializedName("user_mobile")
    private String userMobile;
    /**
     * A raw int, with sample value 1; nothing in this class compares it against a date.
     */
    @SerializedName("key_expired")
    private int keyExpired;
    /**
     * A slash-separated chain of ids, as in the sample 1/30/651/655/659/663/6711/687/688. It is
     * kept as one string and not split here.
     */
    @SerializedName("comm_pid_path")
    private String commPidPath;
    /**
     * The sample sends an empty object, so default String binding would reject it. The adapter
     * supplies the String value.
     */
    @SerializedName("comm_tel")
    @JsonAdapter(TextOrNullAdapter.class)
    private String commTel;
    /**
     * dwellerType and type are two separate keys; the sample has 1 and 0, and neither is derived
     * from the other.
     */
    @SerializedName("dweller_type")
    private int dwellerType;
    @SerializedName("type")
    private int type;
    /**
     * isChecked, owner, ownerMobile and cards carry no annotation, so they read keys named exactly
     * so, not owner_mobile.
     */
    private int isChecked;
    /**
     * In the sample, both is_manager and to_is_manage are 1.
     */
    @SerializedName("is_manager")
    private int isManager;           //0 不是管理员  1是管理员
    @SerializedName("comm_name")
    private String commName;
    private String owner;
    private String ownerMobile;
    /**
     * Filled from the cards array as RoomCard items. It is empty for [] and null when the key is
     * missing.
     */
    private List<RoomCard> cards;  //cards : []

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    /**
     * The sample sends an empty array for comm_addr, so it goes through the adapter rather than
     * default String binding.
     */
    @SerializedName("comm_addr")
    @JsonAdapter(TextOrNullAdapter.class)
    private String commAddr;

    public String getCommAddr() {
        return commAddr;
    }

    public void setCommAddr(String commAddr) {
        this.commAddr = commAddr;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getDwellerStatus() {
        return dwellerStatus;
    }

    public void setDwellerStatus(int dwellerStatus) {
        this.dwellerStatus = dwellerStatus;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public long getDwellerCreated() {
        return dwellerCreated;
    }

    public void setDwellerCreated(long dwellerCreated) {
        this.dwellerCreated = dwellerCreated;
    }


    public String getDwellerStatusRemark() {
        return dwellerStatusRemark;
    }

    public void setDwellerStatusRemark(String dwellerStatusRemark) {
        this.dwellerStatusRemark = dwellerStatusRemark;
    }

    /**
     * card_num is a JSON number in the sample, so this returns the text "0", not an int.
     */
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }


    public int getZonType() {
        return zonType;
    }

    public void setZonType(int zonType) {
        this.zonType = zonType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public List<RoomCard> getCards() {
        return cards;
    }

    public void setCards(List<RoomCard> cards) {
        this.cards = cards;
    }

    public String getDwellerTel() {
        return dwellerTel;
    }

    public void setDwellerTel(String dwellerTel) {
        this.dwellerTel = dwellerTel;
    }

    public String getMgrOpenInvite() {
        return mgrOpenInvite;
    }

    public void setMgrOpenInvite(String mgrOpenInvite) {
        this.mgrOpenInvite = mgrOpenInvite;
    }

    public String getHaveCard() {
        return haveCard;
    }

    public void setHaveCard(String haveCard) {
        this.haveCard = haveCard;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getDwellerAddWay() {
        return dwellerAddWay;
    }

    public void setDwellerAddWay(int dwellerAddWay) {
        this.dwellerAddWay = dwellerAddWay;
    }

    public int getDwellerId() {
        return dwellerId;
    }

    public void setDwellerId(int dwellerId) {
        this.dwellerId = dwellerId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getKeyExpired() {
        return keyExpired;
    }

    public void setKeyExpired(int keyExpired) {
        this.keyExpired = keyExpired;
    }

    public String getCommPidPath() {
        return commPidPath;
    }

    public void setCommPidPath(String commPidPath) {
        this.commPidPath = commPidPath;
    }

    public String getCommTel() {
        return commTel;
    }

    public void setCommTel(String commTel) {
        this.commTel = commTel;
    }

    public int getCommRingWay() {
        return commRingWay;
    }

    public void setCommRingWay(int commRingWay) {
        this.commRingWay = commRingWay;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }


    public int getDwellerType() {
        return dwellerType;
    }

    public void setDwellerType(int dwellerType) {
        this.dwellerType = dwellerType;
    }

    public int getToIsManage() {
        return toIsManage;
    }

    public void setToIsManage(int toIsManage) {
        this.toIsManage = toIsManage;
    }

    public String getZoneNamePath() {
        return zoneNamePath;
    }

    public void setZoneNamePath(String zoneNamePath) {
        this.zoneNamePath = zoneNamePath;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }
}
