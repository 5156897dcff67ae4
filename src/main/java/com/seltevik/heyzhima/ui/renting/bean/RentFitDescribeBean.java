/*
 * Groups a list of RentReleaseBasicBean.PointsBean items and a list of FurnitureBean items with a
 * des string and a tittle string. The list getters and setters use raw ArrayList, so any list can
 * be set and callers must cast elements back to their bean types.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.ArrayList;

public class RentFitDescribeBean {

    ArrayList<RentReleaseBasicBean.PointsBean> pointList = new ArrayList<>();
    ArrayList<RentReleaseBasicBean.FurnitureBean> furnList = new ArrayList<>();
    /**
     * des starts as an empty string while tittle starts as null, so a never-set getDes returns ""
     * but getTittle returns null.
     */
    String des = "";
    String tittle;

    // Leaves the fields at their defaults; the arguments are not stored.
    public RentFitDescribeBean(ArrayList<RentReleaseBasicBean.PointsBean> pointList,
            ArrayList<RentReleaseBasicBean.FurnitureBean> furnList, String des) {
    }

    /**
     * Stores the caller's lists and strings as given, so later changes to those lists show through
     * getPointList and getFurnList, and null arguments are stored as null.
     */
    public RentFitDescribeBean(ArrayList<RentReleaseBasicBean.PointsBean> pointList,
            ArrayList<RentReleaseBasicBean.FurnitureBean> furnList, String des, String tittle) {
        this.pointList = pointList;
        this.furnList = furnList;
        this.des = des;
        this.tittle = tittle;
    }

    @Override
    public String toString() {
        return "RentFitDescribeBean{" +
                "pointList=" + pointList +
                ", furnList=" + furnList +
                ", des='" + des + '\'' +
                ", tittle='" + tittle + '\'' +
                '}';
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public ArrayList getPointList() {
        return pointList;
    }

    public void setPointList(ArrayList pointList) {
        this.pointList = pointList;
    }

    public ArrayList getFurnList() {
        return furnList;
    }

    public void setFurnList(ArrayList furnList) {
        this.furnList = furnList;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
