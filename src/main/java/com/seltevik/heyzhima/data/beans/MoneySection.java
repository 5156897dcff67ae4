/*
 * Holds one entry of a money-related section as plain fields with getters and setters. No
 * SerializedName annotations are used, so Gson would match JSON keys to the field names exactly,
 * underscores included. The values are stored as given, with no parsing.
 */
package com.seltevik.heyzhima.data.beans;

public class MoneySection {

    /**
     * Field names double as JSON keys, so "_view", "_id", "_viewParams" and "_url" must keep their
     * leading underscores to match.
     */
    private String thumb;
    /**
     * Int, so a missing or absent value reads as 0.
     */
    private int _view;
    private String title2;
    private String _id;
    private String title3;
    private String title;
    private String title4;
    /**
     * View parameters are kept as one unparsed string.
     */
    private String _viewParams;
    private String _url;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Accessor names keep the underscores, for example get_view, so renaming a field would also
     * need its accessors renamed to stay consistent.
     */
    public int get_view() {
        return _view;
    }

    public void set_view(int _view) {
        this._view = _view;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle4() {
        return title4;
    }

    public void setTitle4(String title4) {
        this.title4 = title4;
    }

    public String get_viewParams() {
        return _viewParams;
    }

    public void set_viewParams(String _viewParams) {
        this._viewParams = _viewParams;
    }

    public String get_url() {
        return _url;
    }

    public void set_url(String _url) {
        this._url = _url;
    }
}
