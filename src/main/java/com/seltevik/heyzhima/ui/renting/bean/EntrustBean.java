package com.seltevik.heyzhima.ui.renting.bean;

public class EntrustBean {
    /** 0 when the owner has not opened delegation. */
    private int flag;

    public int getFlag() {
        return flag;
    }
}
