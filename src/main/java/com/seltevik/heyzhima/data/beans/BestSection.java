/*
 * Holds one section entry: a URL, an icon, an int view code and a string of view parameters.
 * Getters and setters are named after the underscore-prefixed fields.
 */
package com.seltevik.heyzhima.data.beans;

public class BestSection {

    private String _url;
    private String icon;
    private String _viewParams;
    private int    _view;

    public String get_url() {
        return _url;
    }

    public void set_url(String _url) {
        this._url = _url;
    }

    public String get_viewParams() {
        return _viewParams;
    }

    public void set_viewParams(String _viewParams) {
        this._viewParams = _viewParams;
    }

    public int get_view() {
        return _view;
    }

    public void set_view(int _view) {
        this._view = _view;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
