/*
 * Describes one house posting as returned by the server, mixing SerializedName mappings with
 * fields whose JSON keys equal their Java names. A nested ZoneInfos object carries the zone the
 * posting belongs to. Getters only, so the object is filled by deserialization and read
 * afterwards; nothing is computed or checked here.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostInfo {

    /**
     * The JSON key "_id" becomes houseId in Java.
     */
    @SerializedName("_id")
    private String houseId;
    /**
     * Quality status as an int, with the matching text in status_quality_label.
     */
    @SerializedName("status_quality")
    private int status_quality;
    /**
     * The key "status_manage" is read as postStatus, so searching for either name alone misses the
     * link.
     */
    @SerializedName("status_manage")
    private int postStatus;
    /**
     * Fields without SerializedName, such as created_at, reason_offline and fwbm, rely on JSON
     * keys spelled exactly as the field names.
     */
    private String created_at;
    @SerializedName("reason_check_refuse")
    private String reasonRefuse;
    private String reason_offline;
    private String orientation;
    private String floor_label;
    private String fwbm;
    @SerializedName("cover")
    private String coverImage;
    private String status_quality_label;
    /**
     * View count arrives as a string, not a number, so it must be parsed before any arithmetic.
     */
    @SerializedName("count_view")
    private String scanCount;
    /**
     * Top-level zone id, held apart from the zone_id inside zone_obj; nothing here keeps the two
     * in step.
     */
    private int zone_id;
    @SerializedName("zone_obj")
    private ZoneInfos mZoneInfos;
    private String title;
    /**
     * List fields stay null when their keys are absent, so callers must check before iterating.
     */
    private List<String> images;
    private List<String> furniture;
    /**
     * Floor values as a list of integers, with a separate text label in floor_label.
     */
    private List<Integer> floor;

    public String getHouseId() {
        return houseId;
    }

    public int getZone_id() {
        return zone_id;
    }

    public int getStatus_quality() {
        return status_quality;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getReasonRefuse() {
        return reasonRefuse;
    }

    public String getReason_offline() {
        return reason_offline;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getFloor_label() {
        return floor_label;
    }

    public String getFwbm() {
        return fwbm;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getStatus_quality_label() {
        return status_quality_label;
    }

    public String getScanCount() {
        return scanCount;
    }

    public ZoneInfos getZoneInfos() {
        return mZoneInfos;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getFurniture() {
        return furniture;
    }

    public List<Integer> getFloor() {
        return floor;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Zone embedded under "zone_obj"; being a static nested class, Gson can create it without a
     * PostInfo instance, and its keys match the snake_case field names directly.
     */
    public static class ZoneInfos {

        private int zone_id;
        private int zone_pid;
        private int zone_level;
        private String zone_name;
        private String zone_name_path;
        private String zone_pid_path;
        /**
         * Here the creation value is an int, whereas Plot stores the same kind of value as a long.
         */
        private int zone_created;
        /**
         * Zone type stays as raw text, with no fixed set of values checked here.
         */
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
