/*
 * Mutable holder for one on/off setting and the target it points to, a view code with parameters
 * or a URL, through plain getters and setters.
 */
package com.seltevik.heyzhima.data.beans;

public class Switch {

    private String open;
    private int _view;
    private Object _viewParams;
    private String _url;

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public int get_view() {
        return _view;
    }

    public void set_view(int _view) {
        this._view = _view;
    }

    /**
     * Parameters come back as Object, so callers must check and cast the type themselves.
     */
    public Object get_viewParams() {
        return _viewParams;
    }

    public void set_viewParams(Object _viewParams) {
        this._viewParams = _viewParams;
    }

    public String get_url() {
        return _url;
    }

    public void set_url(String _url) {
        this._url = _url;
    }
}
