/*
 * Holds five int filter values, each behind a getter and setter, all starting at 0. Their names
 * and types match fields that RentListSearchBean keeps alongside its paging and zone values.
 */
package com.seltevik.heyzhima.ui.renting.bean;

public class RentSearchMoreBean {
    int type_lease;
    int type_quality;
    int info_from;
    int sort;
    int type_pay;

    public int getType_lease() {
        return type_lease;
    }

    public void setType_lease(int type_lease) {
        this.type_lease = type_lease;
    }

    public int getType_quality() {
        return type_quality;
    }

    public void setType_quality(int type_quality) {
        this.type_quality = type_quality;
    }

    public int getInfo_from() {
        return info_from;
    }

    public void setInfo_from(int info_from) {
        this.info_from = info_from;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType_pay() {
        return type_pay;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }
}
