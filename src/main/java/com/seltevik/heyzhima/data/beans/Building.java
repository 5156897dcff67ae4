/*
 * Represents one node of a community hierarchy read from JSON: its own id, its parent id, a name,
 * a level number and nested child nodes. It is exposed to a picker through PickerData. In the
 * sample, the top node has comm_pid 0, its level 1 child has comm_pid equal to the top comm_id
 * 701, and level 3 rooms sit below that child. getShowContent gives the name, and getChildData
 * wraps children one level at a time.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class Building implements PickerData{

    /**
     * comm_id : 701
     * comm_pid : 0
     * comm_name : 生活网络小区前天
     * comm_level : 0
     * child : [{"comm_id":"702","comm_pid":"701","comm_name":"3号楼2单元","comm_level":"1","child":[{"comm_id":"1704","comm_pid":"702","comm_name":"301","comm_level":"3"},{"comm_id":"1705","comm_pid":"702","comm_name":"401","comm_level":"3"}]}]
     */

    @SerializedName("comm_id")
    private int commId;
    /**
     * The sample sends comm_id and comm_pid as quoted strings such as "702". Gson reads a numeric
     * string into an int field, while a non-numeric string fails the parse.
     */
    @SerializedName("comm_pid")
    private int commPid;
    @SerializedName("comm_name")
    private String commName;
    @SerializedName("comm_level")
    private int commLevel;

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

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public int getCommLevel() {
        return commLevel;
    }

    public void setCommLevel(int commLevel) {
        this.commLevel = commLevel;
    }

    /**
     * Declared after the accessors above; field order does not affect Gson binding.
     */
    @SerializedName("child")
    private List<Building> child;

    public List<Building> getChild() {
        return child;
    }

    public void setChild(List<Building> child) {
        this.child = child;
    }

    @Override
    public String getShowContent() {
        return getCommName();
    }

    /**
     * Each call returns a fresh list of wrappers in child order.
     */
    @Override
    public List<PickerData> getChildData() {
        // A node with no child list, such as a room in the sample, yields null, which marks the
        // bottom level.
        if (child==null){
            return null;
        }
        List<PickerData> list=new ArrayList<>();
        for (int i = 0; i <child.size() ; i++) {
            // The wrapper captures only the index and looks up child.get(finalI) on each call, so
            // it follows later changes to the list.
            final int finalI = i;
            list.add(new PickerData() {
                @Override
                public String getShowContent() {
                    return child.get(finalI).getShowContent();
                }

                @Override
                public List<PickerData> getChildData() {
                    return child.get(finalI).getChildData();
                }
            });
        }
        return list;
    }


}
