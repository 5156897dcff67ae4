/*
 * Gson-mapped record of one resident application that is awaiting or past review. It links an
 * applicant's name and mobile to a community path and zone path, plus a review status and remark.
 * Every field has a plain getter and setter and none is checked, so the values hold whatever the
 * JSON or a caller put in.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class WaitApprovalBean {
    @SerializedName("comm_addr")
    private String commAddr;
    /**
     * The creation time is kept as text, not a number, so callers must parse it before comparing
     * or sorting by it.
     */
    @SerializedName("dweller_created")
    private String dwellerCreated;
    @SerializedName("dweller_id")
    private int dwellerId;
    @SerializedName("user_mobile")
    private String userMobile;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("comm_name_path")
    private String commNamePath;
    @SerializedName("zone_name_path")
    private String zoneNamePath;
    //    0:待审核, 1:审核通过, 2:审核拒绝
    @SerializedName("dweller_status")
    private int dwellerStatus;
    /**
     * The remark goes with the status code above; when its key is absent it stays null, and a
     * missing status stays 0, the first code in the list above.
     */
    @SerializedName("dweller_status_remark")
    private String dwellerStatusRemark;

    public String getCommAddr() {
        return commAddr;
    }

    public void setCommAddr(String commAddr) {
        this.commAddr = commAddr;
    }

    public String getDwellerCreated() {
        return dwellerCreated;
    }

    public void setDwellerCreated(String dwellerCreated) {
        this.dwellerCreated = dwellerCreated;
    }

    public int getDwellerId() {
        return dwellerId;
    }

    public void setDwellerId(int dwellerId) {
        this.dwellerId = dwellerId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public int getDwellerStatus() {
        return dwellerStatus;
    }

    /**
     * The setter takes any int; values outside the listed codes are stored unchanged.
     */
    public void setDwellerStatus(int dwellerStatus) {
        this.dwellerStatus = dwellerStatus;
    }

    public String getDwellerStatusRemark() {
        return dwellerStatusRemark;
    }

    public void setDwellerStatusRemark(String dwellerStatusRemark) {
        this.dwellerStatusRemark = dwellerStatusRemark;
    }

    public String getZoneNamePath() {
        return zoneNamePath;
    }

    public void setZoneNamePath(String zoneNamePath) {
        this.zoneNamePath = zoneNamePath;
    }
}
