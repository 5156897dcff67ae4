/*
 * Describes one community node tied to a dweller, read by Gson from JSON: ids, parent id, level,
 * name and path strings, ring way, creation value and contact data. It can be offered as a picker
 * item: it shows commName and reports no children, so a picker stops at this level. In the sample,
 * comm_tel arrives as an object and target_path as an array. Both are read through
 * TextOrNullAdapter into String fields instead of the default String handling.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.List;

public class CommunityDwellerInfo implements PickerData {

    /**
     * comm_name_path :
     * comm_pid : 663
     * comm_created : 1516262040
     * comm_level : 3
     * comm_child_str : []
     * comm_tel : {"subject":"","message":""}
     * target_path : []
     * comm_name : 101
     * zone_id : 3
     * comm_id : 667
     * comm_ring_way : 1
     * comm_hide : true
     * item_id : 308
     * manager_id : 163
     * comm_target : ""
     */

    @SerializedName("comm_name_path")
    private String commNamePath;
    @SerializedName("comm_pid")
    private int commPid;
    /**
     * The sample sends a bare number, 1516262040. Gson stores a JSON number in a String field as
     * its text, so this holds "1516262040", not a long.
     */
    @SerializedName("comm_created")
    private String commCreated;
    @SerializedName("comm_level")
    private int commLevel;
    /**
     * The sample sends an object with subject and message here, which default String binding
     * cannot read. The adapter decides what text ends up in this field.
     */
    @SerializedName("comm_tel")
    @JsonAdapter(TextOrNullAdapter.class)
    private String commTel;
    @SerializedName("comm_name")
    private String commName;
    @SerializedName("zone_id")
    private int zoneId;
    @SerializedName("comm_id")
    private int commId;
    /**
     * A String here, though DwellerInfo reads the same key into an int. A JSON 1 arrives as "1",
     * so compare it as text.
     */
    @SerializedName("comm_ring_way")
    private String commRingWay;
    /**
     * A JSON true is stored in this String as the text "true", so checks must compare strings
     * rather than booleans.
     */
    @SerializedName("comm_hide")
    private String commHide;
    @SerializedName("item_id")
    private int itemId;
    @SerializedName("manager_id")
    private int managerId;
    /**
     * The sample shows an empty quoted string. An absent key leaves null, which is different from
     * "".
     */
    @SerializedName("comm_target")
    private String commTarget;
    /**
     * The sample sends an empty array, so this key uses the same adapter as comm_tel rather than
     * plain String binding.
     */
    @SerializedName("target_path")
    @JsonAdapter(TextOrNullAdapter.class)
    private String targetPath;

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public int getCommPid() {
        return commPid;
    }

    public void setCommPid(int commPid) {
        this.commPid = commPid;
    }

    public String getCommTarget() {
        return commTarget;
    }

    public void setCommTarget(String commTarget) {
        this.commTarget = commTarget;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    public int getCommLevel() {
        return commLevel;
    }

    public void setCommLevel(int commLevel) {
        this.commLevel = commLevel;
    }

    public String getCommPidPath() {
        return commPidPath;
    }

    public void setCommPidPath(String commPidPath) {
        this.commPidPath = commPidPath;
    }

    /**
     * Declared after its accessors; field order does not affect binding. The DwellerInfo sample
     * shows this key as a slash-separated chain of ids, stored here unparsed.
     */
    @SerializedName("comm_pid_path")
    private String commPidPath;  //小区全景路径



    public String getCommHide() {
        return commHide;
    }

    public void setCommHide(String commHide) {
        this.commHide = commHide;
    }

    public String getCommCreated() {
        return commCreated;
    }

    public void setCommCreated(String commCreated) {
        this.commCreated = commCreated;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getCommTel() {
        return commTel;
    }

    public void setCommTel(String commTel) {
        this.commTel = commTel;
    }

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getCommRingWay() {
        return commRingWay;
    }

    public void setCommRingWay(String commRingWay) {
        this.commRingWay = commRingWay;
    }

    @Override
    public String getShowContent() {
        return commName;
    }

    /**
     * Returns null on every call, so this node is a leaf to the picker, unlike Area and Building,
     * which wrap their child lists.
     */
    @Override
    public List<PickerData> getChildData() {
        return null;
    }
}
