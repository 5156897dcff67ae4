/*
 * Represents a city in a local region tree and serves it to a picker as one node whose children
 * are its areas. It shows its name, and getChildData builds a fresh list of lightweight PickerData
 * wrappers, one per area, that read the area lazily from regionmodelarr.
 */
package com.seltevik.heyzhima.data.beans;

import com.seltevik.heyzhima.customviews.fkviews.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class LocalCityBean implements PickerData {

    private String name;
    /**
     * Areas of this city; may be null, which the child-list builder treats as no areas.
     */
    private ArrayList<LocalAreaBean> regionmodelarr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<LocalAreaBean> getRegionmodelarr() {
        return regionmodelarr;
    }

    public void setRegionmodelarr(ArrayList<LocalAreaBean> regionmodelarr) {
        this.regionmodelarr = regionmodelarr;
    }

    @Override
    public String getShowContent() {
        return name;
    }

    @Override
    public List<PickerData> getChildData() {
        // A new list is built on every call, so the caller can change it without touching
        // regionmodelarr.
        List<PickerData> list = new ArrayList<>();
        if (regionmodelarr != null) {
            for (int i = 0; i < regionmodelarr.size(); i++) {
                // Captures the loop index so each anonymous wrapper refers to its own area
                // position.
                final int finalI = i;
                list.add(new PickerData() {
                    @Override
                    public String getShowContent() {
                        // Looks the area up at call time, so replacing regionmodelarr after this
                        // list was built changes what the wrapper shows and may go out of bounds
                        // if the new list is shorter.
                        return regionmodelarr.get(finalI).getShowContent();
                    }

                    @Override
                    public List<PickerData> getChildData() {
                        // Areas are leaves: the wrapper reports null children rather than an empty
                        // list.
                        return null;
                    }
                });
            }
        }
        return list;
    }
}
