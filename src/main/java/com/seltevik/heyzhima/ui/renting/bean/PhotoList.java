/*
 * Wraps one raw ArrayList. The constructor replaces the initial empty list with the caller's list,
 * so a null argument leaves the field null.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.ArrayList;

public class PhotoList extends EventBusBasicBean {


    @Override
    public String toString() {
        return "PhotoList{" +
                "photoList=" + photoList +
                '}';
    }

    private ArrayList photoList = new ArrayList();

    public PhotoList(ArrayList arrayList) {
        photoList = arrayList;
    }

    public ArrayList getPhotoList() {
        return photoList;
    }
}
