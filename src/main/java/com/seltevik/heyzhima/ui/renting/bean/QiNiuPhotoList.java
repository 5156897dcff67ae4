/*
 * Holds one raw ArrayList, set by the constructor or setter and returned as is, with no copy and
 * no null check.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.ArrayList;

public class QiNiuPhotoList {
    ArrayList mArrayList;

    public QiNiuPhotoList(ArrayList arrayList) {
        this.mArrayList = arrayList;
    }

    public ArrayList getArrayList() {
        return mArrayList;
    }

    public void setArrayList(ArrayList arrayList) {
        this.mArrayList = arrayList;
    }
}
