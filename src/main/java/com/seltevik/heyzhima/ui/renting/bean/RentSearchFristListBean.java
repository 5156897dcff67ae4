package com.seltevik.heyzhima.ui.renting.bean;

/**
 * Sticky event: the third-level district or metro item picked.
 */
public class RentSearchFristListBean {
    /** 0 district, otherwise metro. */
    private int type;
    private int id;

    public RentSearchFristListBean(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
