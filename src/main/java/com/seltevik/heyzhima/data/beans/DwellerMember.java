/*
 * Holds one resident record as Gson fills it from JSON, with snake_case keys bound to camelCase
 * fields through SerializedName annotations, plus two fields of list-screen state. Yes/no flags
 * arrive as "Y" or "N" strings: checkIsFirstAutoBecomeManager and isManager turn them into
 * booleans, and setIsManager writes them back as strings. Every other member is a plain getter or
 * setter with no checks, so values are stored and returned as given.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class DwellerMember {
    /**
     * Numeric fields such as this stay 0 when the JSON lacks their key, so 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("dweller_id")
    private int dwellerId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("user_mobile")
    private String userMobile;
    @SerializedName("dweller_type")
    private int dwellerType;
    /**
     * No annotation here, so Gson reads this field under its own name, "address", unless the Gson
     * instance sets a naming policy.
     */
    private String address;
    @SerializedName("card_count")
    private int cardCount;
    @SerializedName("parent_comm_id")
    private int parentCommId;

    private String buildCommId;//单元ID

    /**
     * Like buildCommId, this id is a String while commId and parentCommId are ints, so comparing
     * them needs a conversion.
     */
    private String roomCommId;

    @SerializedName("dweller_status")
    private int dwellerStatus;
    @SerializedName("comm_pid_path")
    private String commPidPath;
    @SerializedName("comm_name_path")
    private String commNamePath;
    @SerializedName("zone_name")
    private String zoneName;
    @SerializedName("dweller_ring_sort")
    private int dwellerRingSort;
    @SerializedName("user_avatar")
    private  String userAvatar;
    //是否第一个加入的用户
    @SerializedName("isFirstManager")
    private String isFirstManager;
    //是否是代表管理员
    @SerializedName("isManager")
    private String isManager;


    //区分功能对应的位置  0  正常状态 1 添加状态  2删除状态
    private int functionType = FunctionType.DEFAULT;

    //是否选中
    private boolean isChecked;
    @SerializedName("user_id")
    private int userId;

    /**
     * Unannotated like address, so its JSON key is the field name itself, and it stays 0 when that
     * key is absent.
     */
    private int userSex;
    @SerializedName("user_id_card")
    private String userIdCard;
    @SerializedName("card_name")
    private String cardName;

    @SerializedName("comm_id")
    private int commId;


    //铃声设置
    @SerializedName("dweller_ring_open")
    private String dwellerRingOpen;   //              业主是否根据设置铃声播放音乐  Y 表示 开启   N 表示 不开启

    @SerializedName("dweller_ring_ignore_time")
    private String dwellerRingIgnoreTime;  //        业务根据时间播放音乐

    /**
     * Returns true only for the exact string "Y"; null, "N", a lowercase "y" or any other value
     * gives false. Calling equals on the literal keeps a null field from throwing.
     */
    public boolean checkIsFirstAutoBecomeManager() {
        return "Y".equals(getIsFirstManager());
    }

    /**
     * Constants for functionType. The class is inner, not static, but its compile-time constants
     * can still be read as DwellerMember.FunctionType.ADD without an instance.
     */
    public class FunctionType{
        public static final int DEFAULT = 0;
        public static final int ADD = 1;
        public static final int DELETE = 2;
    }

    public int getDwellerId() {
        return dwellerId;
    }

    public void setDwellerId(int dwellerId) {
        this.dwellerId = dwellerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getDwellerType() {
        return dwellerType;
    }

    public void setDwellerType(int dwellerType) {
        this.dwellerType = dwellerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCardCount() {
        return cardCount;
    }

    public void setCardCount(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getParentCommId() {
        return parentCommId;
    }

    public void setParentCommId(int parentCommId) {
        this.parentCommId = parentCommId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBuildCommId() {
        return buildCommId;
    }

    public void setBuildCommId(String buildCommId) {
        this.buildCommId = buildCommId;
    }

    public String getRoomCommId() {
        return roomCommId;
    }

    public void setRoomCommId(String roomCommId) {
        this.roomCommId = roomCommId;
    }

    public int getDwellerStatus() {
        return dwellerStatus;
    }

    public void setDwellerStatus(int dwellerStatus) {
        this.dwellerStatus = dwellerStatus;
    }

    public String getCommPidPath() {
        return commPidPath;
    }

    public void setCommPidPath(String commPidPath) {
        this.commPidPath = commPidPath;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getDwellerRingSort() {
        return dwellerRingSort;
    }

    public void setDwellerRingSort(int dwellerRingSort) {
        this.dwellerRingSort = dwellerRingSort;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getIsFirstManager() {
        return isFirstManager;
    }

    public void setIsFirstManager(String isFirstManager) {
        this.isFirstManager = isFirstManager;
    }

    /**
     * Same rule as checkIsFirstAutoBecomeManager: only "Y" counts as true, so an unset field reads
     * as false.
     */
    public boolean isManager() {
        return "Y".equals(isManager);
    }

    /**
     * Maps the boolean back to "Y" or "N", so after this runs the field is never null, and nothing
     * in this class sets it back to null.
     */
    public void setIsManager(boolean isManager) {
        if (isManager){
            this.isManager = "Y";
        }else {
            this.isManager = "N";
        }
    }

    public int getFunctionType() {
        return functionType;
    }

    /**
     * Stores any int; nothing here checks it against the three FunctionType values.
     */
    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    /**
     * The selection flag starts false for each instance built with the default constructor and is
     * changed here only through setIsChecked.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    /**
     * Returns the raw string; unlike the manager flags, this class has no boolean helper for it,
     * so callers compare the string themselves.
     */
    public String getDwellerRingOpen() {
        return dwellerRingOpen;
    }

    public void setDwellerRingOpen(String dwellerRingOpen) {
        this.dwellerRingOpen = dwellerRingOpen;
    }

    /**
     * Returned exactly as read from the dweller_ring_ignore_time key; this class does not parse or
     * check its format.
     */
    public String getDwellerRingIgnoreTime() {
        return dwellerRingIgnoreTime;
    }

    public void setDwellerRingIgnoreTime(String dwellerRingIgnoreTime) {
        this.dwellerRingIgnoreTime = dwellerRingIgnoreTime;
    }

}
