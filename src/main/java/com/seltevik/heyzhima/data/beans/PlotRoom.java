/*
 * Wraps a single room path for display in a picker, labelled with the "comm_name_path" value and
 * having null children.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;
import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.List;

public class PlotRoom implements PickerData {

    @SerializedName("comm_name_path")
    private String commNamePath;

    public String getCommNamePath() {
        return commNamePath;
    }

    public void setCommNamePath(String commNamePath) {
        this.commNamePath = commNamePath;
    }

    @Override
    public String getShowContent() {
        return commNamePath;
    }

    @Override
    public List<PickerData> getChildData() {
        // Null, not an empty list, marks a leaf here; callers must check for null before
        // iterating.
        return null;
    }
}
