/*
 * Wraps a list of LocalMedia items from the picselector package; the constructor stores the
 * caller's list and the getter returns that same list.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;

import java.util.ArrayList;

public class RentPhoto {
    private ArrayList<LocalMedia> mPhotoList ;

    public RentPhoto(ArrayList<LocalMedia> arrayList){
        this.mPhotoList = arrayList;
    }

    public ArrayList<LocalMedia> getPhotoList() {
        return mPhotoList;
    }
}
