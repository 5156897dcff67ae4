/*
 * Carries one property listing as parsed from JSON by Gson. Each field is read reflectively and
 * matched to the JSON key with the same snake_case name, except for the annotated ones. The class
 * offers getters only, so after parsing its values change only through reflection. Numeric ids and
 * codes sit beside ready-made label strings, and the nested ZoneInfo comes from the "zone_obj"
 * object. A key missing from the JSON leaves its field at the Java default: 0 for numbers, null
 * for strings, lists and ZoneInfo.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertyInfo {

    private int comm_id;
    private String orientation;
    private int zone_id;
    /**
     * Declared long, so it holds values beyond the int range that RentInfo uses for the same
     * "rent" key.
     */
    private long rent;
    private int type_lease;
    private String size;
    private int client;
    private String desc;
    private String contact_mobile;
    private String contact;
    private String title;
    private int type_pay;
    private int created_by;
    private int from_platform;
    private int status_quality;
    private int type_quality;
    private int status_manage;
    private String comm_name_path;
    private String updated_at;
    private String created_at;
    private int client_id;
    private int check_at;
    private int count_view;
    private String fwbm;
    private String cover;
    private String share_sex_label;
    private String type_lease_label;
    private String status_quality_label;
    private String type_pay_label;
    private String type_quality_desc;
    private String district_name;
    private String subdistrict_name;
    private String floor_label;
    /**
     * The JSON key "_id" fills houseId; the getter for it is named get_id rather than getHouseId.
     */
    @SerializedName("_id")
    private String houseId;
    /**
     * Filled from the nested "zone_obj" object; stays null when that key is absent.
     */
    @SerializedName("zone_obj")
    private ZoneInfo mZoneInfo;
    /**
     * Here layout is read as strings and furniture as integers. RentInfo declares the opposite
     * element types for the same two keys, so each class expects its own JSON shape.
     */
    private List<String> layout;
    private List<Integer> furniture;
    private List<String> images;
    /**
     * The annotation names the same key the field name would already match, so it changes nothing
     * in parsing.
     */
    @SerializedName("points")
    private List<String> points;
    private List<Integer> floor;

    /**
     * Returns the value parsed from the "_id" key.
     */
    public String get_id() {
        return houseId;
    }

    public int getComm_id() {
        return comm_id;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getZone_id() {
        return zone_id;
    }

    public long getRent() {
        return rent;
    }

    public int getType_lease() {
        return type_lease;
    }

    public String getSize() {
        return size;
    }

    public int getClient() {
        return client;
    }

    public String getDesc() {
        return desc;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getContact() {
        return contact;
    }

    public String getTitle() {
        return title;
    }

    public int getType_pay() {
        return type_pay;
    }

    public int getCreated_by() {
        return created_by;
    }

    public int getFrom_platform() {
        return from_platform;
    }

    public int getStatus_quality() {
        return status_quality;
    }

    public int getType_quality() {
        return type_quality;
    }

    public int getStatus_manage() {
        return status_manage;
    }

    public String getComm_name_path() {
        return comm_name_path;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getClient_id() {
        return client_id;
    }

    public int getCheck_at() {
        return check_at;
    }

    public int getCount_view() {
        return count_view;
    }

    public String getShare_sex_label() {
        return share_sex_label;
    }

    public String getFloor_label() {
        return floor_label;
    }

    public String getFwbm() {
        return fwbm;
    }

    public String getCover() {
        return cover;
    }

    public String getStatus_quality_label() {
        return status_quality_label;
    }

    public String getType_lease_label() {
        return type_lease_label;
    }

    public String getType_pay_label() {
        return type_pay_label;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getType_quality_desc() {
        return type_quality_desc;
    }

    public String getSubdistrict_name() {
        return subdistrict_name;
    }

    /**
     * Returns null when the JSON carried no "zone_obj".
     */
    public ZoneInfo getZoneInfo() {
        return mZoneInfo;
    }

    /**
     * The list getters hand back the parsed list object itself, so a caller that modifies it
     * changes this instance's data.
     */
    public List<Integer> getFurniture() {
        return furniture;
    }

    public List<String> getLayout() {
        return layout;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Integer> getFloor() {
        return floor;
    }

    public List<String> getPoints() {
        return points;
    }


    /**
     * Holds the fields of the "zone_obj" object, each matched to the JSON key of the same name,
     * with getters only; missing keys leave 0 or null.
     */
    public static class ZoneInfo {

        private int zone_id;
        private int zone_pid;
        private int zone_level;
        private String zone_name;
        private String zone_name_path;
        private String zone_pid_path;
        private int zone_created;
        private String zone_type;

        public int getZone_id() {
            return zone_id;
        }

        public int getZone_pid() {
            return zone_pid;
        }

        public int getZone_level() {
            return zone_level;
        }

        public String getZone_name() {
            return zone_name;
        }

        public String getZone_name_path() {
            return zone_name_path;
        }

        public String getZone_pid_path() {
            return zone_pid_path;
        }

        public int getZone_created() {
            return zone_created;
        }

        public String getZone_type() {
            return zone_type;
        }

    }


}
