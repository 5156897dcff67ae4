package com.seltevik.heyzhima.data.beans;

import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.List;

/**
 * An area, the last level of the local region picker.
 */
public class LocalAreaBean implements PickerData {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String getShowContent() {
        return name;
    }

    @Override
    public List<PickerData> getChildData() {
        return null;
    }
}
