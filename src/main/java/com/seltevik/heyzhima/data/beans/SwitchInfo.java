package com.seltevik.heyzhima.data.beans;

/**
 * Section switches of the find page.
 */
public class SwitchInfo {
    private Switch news;
    private Switch finance;

    public Switch getNews() {
        return news;
    }

    public Switch getFinance() {
        return finance;
    }
}
