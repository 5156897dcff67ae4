/*
 * Mutable holder for a banner's text and where tapping it leads: a view code plus either a
 * parameter string or a URL.
 */
package com.seltevik.heyzhima.data.beans;

public class TipsBar {
    private int _view; // 点击条幅进入的页面 (0=不进入任何页面, 1=列表页, 2=发布页, 3=我的房屋, 4=我的钱包, 1001=绑定钱包页, 8=我的公告, 9=进入浏览器的指定连接(_url参数需要补充), 10=直接打开电话v)
    private String _viewParams; // 列表(list)页面参数, 格式是json, 例子：{"sort":"last_update","fiters":{"comm":"M10beda0f","bedrooms":1}}
    private String _url;
    private String tips; // 条幅内容

    public int get_view() {
        return _view;
    }

    public void set_view(int _view) {
        this._view = _view;
    }

    /**
     * Unlike the Object-typed parameters in Switch, these are kept as raw text, so callers must
     * parse the JSON themselves before use.
     */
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
