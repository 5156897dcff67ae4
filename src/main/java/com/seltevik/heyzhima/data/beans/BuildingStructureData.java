package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plot's buildings as a tree of Building, level deep.
 */
public class BuildingStructureData {
    @SerializedName("level")
    private int level;
    @SerializedName("item")
    private List<Building> item;

    public int getLevel() {
        return level;
    }

    public List<Building> getItem() {
        return item;
    }
}
