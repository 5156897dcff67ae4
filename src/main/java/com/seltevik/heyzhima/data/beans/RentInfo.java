/*
 * Carries one rental listing as parsed by Gson, together with four nested types: the owner, the
 * coordinates and two differently shaped zone objects. Only getters are offered, so values come
 * solely from parsing. Unannotated fields match JSON keys by their exact snake_case names, while
 * several others are renamed through @SerializedName, so a Java name and its JSON key can differ
 * widely. Keys absent from the JSON leave fields at 0 or null.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentInfo {

    private int check_at;
    private int client;
    private int comm_id;
    private String contact;
    private String contact_mobile;
    private String desc;
    /**
     * Declared int here, while PropertyInfo stores the same key as a long, so a figure past the
     * int range does not fit into this field.
     */
    private int rent;
    private int share_bedRoom;
    private String share_sex;
    /**
     * sex_limit is filled from "share_sex_label" and is separate from share_sex, which keeps its
     * own key.
     */
    @SerializedName("share_sex_label")
    private String sex_limit;
    private String size;
    private String title;
    private int type_lease;
    private int type_pay;
    private int zone_id;
    private int created_by;
    private int from_platform;
    private int status_quality;
    private int type_quality;
    private int status_manage;
    private String comm_name_path;
    private String updated_at;
    private String created_at;
    private int delete_at;
    private int recovery_at;
    private int count_view;
    private String fwbm;
    private String cover;
    private String type_quality_desc;
    /**
     * type_rent is filled from "type_lease_label"; the numeric type_lease keeps its own key.
     */
    @SerializedName("type_lease_label")
    private String type_rent;
    private String renovation;
    private String type_pay_label;
    @SerializedName("client_info")
    private OwnerInfo ownerInfo;
    /**
     * The field named zone_info reads "zone_obj" into ZoneInfos, while zoneBean further down reads
     * the "zone_info" key into ZoneBean. Field names and JSON keys cross here, so go by the key
     * when changing either.
     */
    @SerializedName("zone_obj")
    private ZoneInfos zone_info;
    /**
     * Read from the "coordinate" object into LocationInfo.
     */
    @SerializedName("coordinate")
    private LocationInfo locationInfo;
    /**
     * Element types are the reverse of PropertyInfo: furniture is read as strings and layout as
     * integers.
     */
    @SerializedName("furniture")
    private List<String> furnitureList;
    @SerializedName("layout")
    private List<Integer> layoutList;
    @SerializedName("images")
    private List<String> imagesList;
    @SerializedName("points")
    private List<String> pointsList;
    @SerializedName("_id")
    private String houseId;
    /**
     * Read from "reason_check_refuse" as a list of strings; null when the key is absent.
     */
    @SerializedName("reason_check_refuse")
    private List<String> reasonList;
    private String status_quality_label;
    private String floor_label;
    private String district_name;
    private String orientation;
    @SerializedName("floor")
    private List<Integer> floorList;
    /**
     * Reads the "zone_info" key, not "zone_obj"; see the zone_info field above.
     */
    @SerializedName("zone_info")
    private ZoneBean zoneBean;

    public List<String> getReasonList () {
        return reasonList;
    }

    public String getSex_limit () {
        return sex_limit;
    }

    public String getType_quality_desc () {
        return type_quality_desc;
    }

    public String getType_rent () {
        return type_rent;
    }

    public String getType_pay_label () {
        return type_pay_label;
    }

    public String getDistrict_name () {
        return district_name;
    }

    public String getOrientation () {
        return orientation;
    }

    public int getClient () {
        return client;
    }

    public int getComm_id () {
        return comm_id;
    }

    public String getContact () {
        return contact;
    }

    public String getContact_mobile () {
        return contact_mobile;
    }

    public String getDesc () {
        return desc;
    }

    public int getRent () {
        return rent;
    }

    public int getShare_bedRoom () {
        return share_bedRoom;
    }

    public String getShare_sex () {
        return share_sex;
    }

    public String getSize () {
        return size;
    }

    public String getTitle () {
        return title;
    }

    public int getType_lease () {
        return type_lease;
    }

    public int getType_pay () {
        return type_pay;
    }

    public int getZone_id () {
        return zone_id;
    }

    public int getCreated_by () {
        return created_by;
    }

    public int getFrom_platform () {
        return from_platform;
    }

    public int getStatus_quality () {
        return status_quality;
    }

    public int getType_quality () {
        return type_quality;
    }

    public int getStatus_manage () {
        return status_manage;
    }

    public String getComm_name_path () {
        return comm_name_path;
    }

    public String getUpdated_at () {
        return updated_at;
    }

    public String getCreated_at () {
        return created_at;
    }

    public int getCheck_at () {
        return check_at;
    }

    public int getDelete_at () {
        return delete_at;
    }

    public int getRecovery_at () {
        return recovery_at;
    }

    public int getCount_view () {
        return count_view;
    }

    public String getFloor_label () {
        return floor_label;
    }

    public String getFwbm () {
        return fwbm;
    }

    public String getCover () {
        return cover;
    }

    public String getStatus_quality_label () {
        return status_quality_label;
    }

    public String getRenovation () {
        return renovation;
    }

    /**
     * Returns the value parsed from the "_id" key.
     */
    public String getHouseId () {
        return houseId;
    }


    public OwnerInfo getOwnerInfo () {
        return ownerInfo;
    }

    /**
     * Returns the ZoneInfos parsed from "zone_obj", despite the getter's name.
     */
    public ZoneInfos getZone_info () {
        return zone_info;
    }

    /**
     * Returns the ZoneBean parsed from the "zone_info" key.
     */
    public ZoneBean getZoneBean () {
        return zoneBean;
    }


    public List<String> getFurnitureList () {
        return furnitureList;
    }

    public List<Integer> getLayoutList () {
        return layoutList;
    }

    public List<String> getImagesList () {
        return imagesList;
    }

    public List<Integer> getFloorList () {
        return floorList;
    }

    public List<String> getPointsList () {
        return pointsList;
    }

    public LocationInfo getLocationInfo () {
        return locationInfo;
    }

    /**
     * Holds the "client_info" object. Each field matches a JSON key of the same name, and
     * count_total and count_leased default to 0 when absent.
     */
    public static class OwnerInfo {

        private String pro_name;
        private String pro_mobile;
        private String pro_pic;
        private int count_total;
        private int count_leased;

        public String getPro_name () {
            return pro_name;
        }

        public String getPro_mobile () {
            return pro_mobile;
        }

        public String getPro_pic () {
            return pro_pic;
        }

        public int getCount_total () {
            return count_total;
        }

        public int getCount_leased () {
            return count_leased;
        }
    }

    /**
     * Holds the "coordinate" object. Longitude and latitude are kept as strings, so any numeric
     * use needs parsing by the caller.
     */
    public static class LocationInfo {

        private String longitude;
        private String latitude;
        private String address;
        private String address_name;

        public String getLongitude () {
            return longitude;
        }

        public String getLatitude () {
            return latitude;
        }

        public String getAddress () {
            return address;
        }

        public String getAddress_name () {
            return address_name;
        }

    }

    /**
     * Holds only the name and name path from the "zone_obj" object; Gson skips the object's other
     * keys when parsing.
     */
    public static class ZoneInfos {

        private String zone_name;
        private String zone_name_path;

        public String getZone_name () {
            return zone_name;
        }

        public String getZone_name_path () {
            return zone_name_path;
        }

    }

    /**
     * Holds the "zone_info" object with getters only; zone_device_amount and zone_dweller_amount
     * default to 0 when missing.
     */
    public static class ZoneBean {

        private int zone_id;
        private int pro_id;
        private String zone_address;
        private String zone_verify;
        private String zone_roompad;
        private int zone_dweller_amount;
        private String zone_live_registration;
        private String zone_location;
        private int zone_device_amount;
        private String zone_signed_name;

        public int getPro_id () {
            return pro_id;
        }

        public int getZone_id () {
            return zone_id;
        }


        public String getZone_location () {
            return zone_location;
        }

        public String getZone_signed_name () {
            return zone_signed_name;
        }

        public int getZone_dweller_amount () {
            return zone_dweller_amount;
        }

        public int getZone_device_amount () {
            return zone_device_amount;
        }

        public String getZone_verify () {
            return zone_verify;
        }

        public String getZone_live_registration () {
            return zone_live_registration;
        }


        public String getZone_address () {
            return zone_address;
        }

        public String getZone_roompad () {
            return zone_roompad;
        }
    }

}
