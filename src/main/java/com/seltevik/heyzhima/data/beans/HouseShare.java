/*
 * Holds a shared house's title, description, image and link, filled by Gson from the JSON keys
 * "title", "desc", "img" and "link"; with only getters, values come from deserialization alone.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class HouseShare {
    @SerializedName("title")
    private String houseTitle;

    @SerializedName("desc")
    private String houseDesc;

    @SerializedName("img")
    private String houseImg;

    @SerializedName("link")
    private String houseLink;

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public String getHouseImg() {
        return houseImg;
    }

    public String getHouseLink() {
        return houseLink;
    }
}
