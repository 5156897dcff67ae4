/*
 * Holds a named record with an id, a mobile number taken from "pro_mobile" and three unread
 * counters, each with a getter and setter. Only proMobile is annotated; the other fields match
 * JSON keys by their exact Java names, including the camelCase counter names.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class PropertyServiceInfo {

    private int id;
    private String name;
    @SerializedName("pro_mobile")
    private String proMobile;
    /**
     * With no annotation, these counters need the JSON keys publicUnread, indoorUnread and
     * adviceUnread exactly as written; a missing key leaves the count at 0.
     */
    private int publicUnread;
    private int indoorUnread;
    private int adviceUnread;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProMobile() {
        return proMobile;
    }

    public void setProMobile(String proMobile) {
        this.proMobile = proMobile;
    }

    public int getPublicUnread() {
        return publicUnread;
    }

    public void setPublicUnread(int publicUnread) {
        this.publicUnread = publicUnread;
    }

    public int getIndoorUnread() {
        return indoorUnread;
    }

    public void setIndoorUnread(int indoorUnread) {
        this.indoorUnread = indoorUnread;
    }

    public int getAdviceUnread() {
        return adviceUnread;
    }

    public void setAdviceUnread(int adviceUnread) {
        this.adviceUnread = adviceUnread;
    }
}
