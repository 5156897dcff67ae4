/*
 * Describes one listing with public fields and no methods, so code reads and writes the fields
 * directly. None of the list fields is initialised (floor, layout, furniture, points, images,
 * owners and the two zone path lists), so each is null until assigned and must be checked before
 * iterating.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.List;

public class HouseListBean {

    public String _id;
    public int info_from;
    public String type_lease;
    public String type_pay;
    public String rent;
    public String size;
    public List<Integer> floor;
    public List<String> layout;
    public String title;
    public String desc;
    public String cover;
    public List<Integer> furniture;
    public List<String> points;
    public List<String> images;
    public String created_at;
    public String updated_at;
    public int created_by;
    public int from_platform;
    public int status_manage;
    public List<OwnersEntity> owners;
    public int status_quality;
    public int type_quality;
    public String contact;
    public String contact_mobile;
    public String contact_gender;
    public int district_id;
    public String district_name;
    public int subdistrict_id;
    public String subdistrict_name;
    public String zone_id;
    public String zone_name;
    public List<String> zone_id_path;
    public List<String> zone_name_path;

    /**
     * Static nested class, so instances exist without a HouseListBean; each holds three strings.
     */
    public static class OwnersEntity {
        public String mobile;
        public String name;
        public String gender;
    }
}
