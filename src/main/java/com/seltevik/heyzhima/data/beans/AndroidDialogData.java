package com.seltevik.heyzhima.data.beans;

/**
 * App start dialog config (App/dialogForAndroid): what AndroidDialog shows; a link adds a button
 * that opens it.
 */
public class AndroidDialogData {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
