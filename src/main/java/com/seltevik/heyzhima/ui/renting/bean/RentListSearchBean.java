/*
 * Holds the filter and paging values for a rent list search. Ints cover page, types, rent limits,
 * zone, bedroom, sort and pageSize; strings cover the zone name, metro, station and district. Each
 * field has a getter and setter. Unset ints read as 0 and unset strings as null, except lastId,
 * which starts as an empty string. district_id is a String while subdistrict_id is an int, so
 * callers set the two differently.
 */
package com.seltevik.heyzhima.ui.renting.bean;

public class RentListSearchBean {
    int page;
    int type_lease;
    int type_quality;
    int info_from;
    /**
     * rent_min and rent_max are stored as given with no ordering kept between them, and both read
     * 0 when unset.
     */
    int rent_min;
    int rent_max;
    int type_pay;
    int zone_id;
    String zone_name;
    int bedroom;
    String metro_id;
    String station_id;
    String district_id;
    int subdistrict_id;
    int sort;
    /**
     * The explicit 0 matches Java's int default, so a fresh bean and one built without this
     * initialiser hold the same key.
     */
    int key = 0;
    int pageSize;
    /**
     * lastId starts as an empty string rather than null, so getLastId on a fresh bean returns "".
     */
    String lastId = "";

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Prints every field except pageSize and lastId. key is wrapped in quotes even though it is an
     * int, so a fresh bean shows key='0'.
     */
    @Override
    public String toString() {
        return "RentListSearchBean{" +
                "page=" + page +
                ", type_lease=" + type_lease +
                ", type_quality=" + type_quality +
                ", info_from=" + info_from +
                ", rent_min=" + rent_min +
                ", rent_max=" + rent_max +
                ", type_pay=" + type_pay +
                ", zone_id=" + zone_id +
                ", zone_name='" + zone_name + '\'' +
                ", bedroom=" + bedroom +
                ", metro_id='" + metro_id + '\'' +
                ", station_id='" + station_id + '\'' +
                ", district_id='" + district_id + '\'' +
                ", subdistrict_id=" + subdistrict_id +
                ", sort=" + sort +
                ", key='" + key + '\'' +
                '}';
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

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

    public int getRent_min() {
        return rent_min;
    }

    public void setRent_min(int rent_min) {
        this.rent_min = rent_min;
    }

    public int getRent_max() {
        return rent_max;
    }

    public void setRent_max(int rent_max) {
        this.rent_max = rent_max;
    }

    public int getType_pay() {
        return type_pay;
    }

    public void setType_pay(int type_pay) {
        this.type_pay = type_pay;
    }

    public int getZone_id() {
        return zone_id;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public String getMetro_id() {
        return metro_id;
    }

    public void setMetro_id(String metro_id) {
        this.metro_id = metro_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public int getSubdistrict_id() {
        return subdistrict_id;
    }

    public void setSubdistrict_id(int subdistrict_id) {
        this.subdistrict_id = subdistrict_id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
