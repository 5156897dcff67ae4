/*
 * title, icon and _url map by field name, while view comes from the _view key. A missing _view
 * leaves 0, which is the toast case.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class MainSection {
    private String title;
    private String icon;
    /** 0 toast, 1 and 2 H5, 201 renting, 204 news. */
    @SerializedName("_view")
    private int view;
    private String _url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getView() {
        return view;
    }

    public String get_url() {
        return _url;
    }
}
