/*
 * Gathers the values of one listing post in a RequestBeanBase subclass, each filled through a
 * setter and read through a getter. Most lists start empty, type_lease starts as "1" and client as
 * 1. floor, the other strings and the other ints stay null or 0 until set. Setters store the
 * caller's list itself rather than a copy, so later changes to that list show in the bean.
 * toString prints every field.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import com.seltevik.heyzhima.data.requestbean.RequestBeanBase;

import java.util.ArrayList;

public class PostImformationBean extends RequestBeanBase {

    String id;
    /**
     * zone_id and comm_id are ints, so an unset value reads back as 0 rather than null.
     */
    int zone_id;
    /**
     * type_lease defaults to the string "1", so a bean whose setType_lease is never called still
     * carries that value.
     */
    String type_lease = "1";
    ArrayList<Integer> layout = new ArrayList<>();
    String size;
    String rent;
    /**
     * Unlike the other lists, floor has no initial value, so getFloor returns null until setFloor
     * is called.
     */
    ArrayList<Integer> floor;
    String title;
    String desc;
    ArrayList<Integer> furniture = new ArrayList<>();
    ArrayList<String> points = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    String contact;
    String contact_mobile;
    int comm_id;
    String type_lease_shop;
    String share_bedRoom;
    int share_sex;
    int type_pay;
    ArrayList<String> comm_name_array = new ArrayList<>();
    /**
     * qiniuPicList is declared with String elements, but its getter and setter use the raw
     * ArrayList type, so a list of any element type can be stored and read back.
     */
    ArrayList<String> qiniuPicList = new ArrayList<>();
    String orientation;
    /**
     * client starts at 1 and keeps that value unless setClient changes it.
     */
    int client =1;

    @Override
    public String toString() {
        return "PostImformationBean{" +
                "id='" + id + '\'' +
                ", zone_id=" + zone_id +
                ", type_lease='" + type_lease + '\'' +
                ", layout=" + layout +
                ", size='" + size + '\'' +
                ", rent='" + rent + '\'' +
                ", floor=" + floor +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", furniture=" + furniture +
                ", points=" + points +
                ", images=" + images +
                ", contact='" + contact + '\'' +
                ", contact_mobile='" + contact_mobile + '\'' +
                ", comm_id=" + comm_id +
                ", type_lease_shop='" + type_lease_shop + '\'' +
                ", share_bedRoom='" + share_bedRoom + '\'' +
                ", share_sex=" + share_sex +
                ", type_pay=" + type_pay +
                ", comm_name_array=" + comm_name_array +
                ", qiniuPicList=" + qiniuPicList +
                ", orientation='" + orientation + '\'' +
                ", client=" + client +
                '}';
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    /**
     * setImages is the only list setter that keeps the element type. The other list setters take a
     * raw ArrayList and accept any contents without a compile-time check.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    /**
     * Returns the raw list, so callers read elements as Object and must cast them to String.
     */
    public ArrayList getQiniuPicList() {
        return qiniuPicList;
    }

    public void setQiniuPicList(ArrayList qiniuPicList) {
        this.qiniuPicList = qiniuPicList;
    }

    public ArrayList getComm_name_array() {
        return comm_name_array;
    }

    public void setComm_name_array(ArrayList comm_name_array) {
        this.comm_name_array = comm_name_array;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getZone_id() {
        return zone_id;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public String getType_lease() {
        return type_lease;
    }

    public void setType_lease(String type_lease) {
        this.type_lease = type_lease;
    }

    /**
     * Returns the raw list, so each element comes back as Object and needs a cast to Integer.
     */
    public ArrayList getLayout() {
        return layout;
    }

    public void setLayout(ArrayList layout) {
        this.layout = layout;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public ArrayList getFloor() {
        return floor;
    }

    public void setFloor(ArrayList floor) {
        this.floor = floor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList getFurniture() {
        return furniture;
    }

    public void setFurniture(ArrayList furniture) {
        this.furniture = furniture;
    }

    public ArrayList getPoints() {
        return points;
    }

    public void setPoints(ArrayList points) {
        this.points = points;
    }

    /**
     * getImages is the only list getter that returns a typed ArrayList<String>.
     */
    public ArrayList<String> getImages() {
        return images;

    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public int getComm_id() {
        return comm_id;
    }

    public void setComm_id(int comm_id) {
        this.comm_id = comm_id;
    }

    public String getType_lease_shop() {
        return type_lease_shop;
    }

    public void setType_lease_shop(String type_lease_shop) {
        this.type_lease_shop = type_lease_shop;
    }

    public String getShare_bedRoom() {
        return share_bedRoom;
    }

    public void setShare_bedRoom(String share_bedRoom) {
        this.share_bedRoom = share_bedRoom;
    }

    public int getShare_sex() {
        return share_sex;
    }

    public void setShare_sex(int share_sex) {
        this.share_sex = share_sex;
    }

    public int getType_pay() {
        return type_pay;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }
}
