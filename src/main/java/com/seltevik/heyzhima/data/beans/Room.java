/*
 * Models a tree of entries parsed by Gson from "comm_id", "comm_pid", "comm_name" and nested
 * "child" arrays, and exposes it to a picker through PickerData. The picker shows commName at each
 * level and walks down the tree through getChildData.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class Room implements PickerData {

    @SerializedName("comm_id")
    private int commId;
    @SerializedName("comm_pid")
    private int commPid;
    @SerializedName("comm_name")
    private String commName;
    @SerializedName("child")
    private ArrayList<Room> child;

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

    public ArrayList<Room> getChild() {
        return child;
    }

    public void setChild(ArrayList<Room> child) {
        this.child = child;
    }

    @Override
    public String getShowContent() {
        return commName;
    }

    @Override
    public List<PickerData> getChildData() {
        if (child == null) return null;
        List<PickerData> list = new ArrayList<>();
        for (int i = 0; i < child.size(); i++) {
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
