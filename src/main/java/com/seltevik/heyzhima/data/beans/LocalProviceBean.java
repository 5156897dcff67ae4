/*
 * Represents a province at the top of the region tree and exposes it to a picker as a node with
 * city children. Each child is a wrapper that forwards both display text and grandchildren to the
 * LocalCityBean at the same index, so a province with 2 cities of 3 areas each yields 2 child
 * nodes, each returning 3 leaf nodes.
 */
package com.seltevik.heyzhima.data.beans;

import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class LocalProviceBean implements PickerData {

    private String name;
    /**
     * Cities in this province; null is handled as an empty province.
     */
    private ArrayList<LocalCityBean> citymodelarr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<LocalCityBean> getCitymodelarr() {
        return citymodelarr;
    }

    public void setCitymodelarr(ArrayList<LocalCityBean> citymodelarr) {
        this.citymodelarr = citymodelarr;
    }

    @Override
    public String getShowContent() {
        return name;
    }

    @Override
    public List<PickerData> getChildData() {
        // A fresh list per call; with citymodelarr null or empty the picker gets an empty list,
        // not null.
        List<PickerData> list = new ArrayList<>();
        if (citymodelarr != null) {
            for (int i = 0; i < citymodelarr.size(); i++) {
                final int finalI = i;
                list.add(new PickerData() {
                    @Override
                    public String getShowContent() {
                        // Both methods index citymodelarr when called, not when the list was
                        // built.
                        return citymodelarr.get(finalI).getShowContent();
                    }

                    @Override
                    public List<PickerData> getChildData() {
                        // Delegates to the city, which in turn wraps its areas, giving the
                        // three-level province, city, area chain.
                        return citymodelarr.get(finalI).getChildData();
                    }
                });
            }
        }
        return list;
    }
}
