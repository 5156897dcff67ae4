/*
 * Holds one zone record: two int ids, a name, two path strings and a type string, each behind a
 * getter and setter. No field has an initialiser, so the ints read as 0 and the strings as null
 * until they are set.
 */
package com.seltevik.heyzhima.ui.renting.bean;

public class DefaultEstateBean {

    private int zone_id;
    private int zone_pid;
    private String zone_name;
    /**
     * zone_name_path and zone_pid_path are kept as plain strings; this class neither splits nor
     * checks them.
     */
    private String zone_name_path;
    private String zone_pid_path;
    private String zone_type;

    public int getZone_id() {
        return zone_id;
    }

    public void setZone_id(int zone_id) {
        this.zone_id = zone_id;
    }

    public int getZone_pid() {
        return zone_pid;
    }

    public void setZone_pid(int zone_pid) {
        this.zone_pid = zone_pid;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public String getZone_name_path() {
        return zone_name_path;
    }

    public void setZone_name_path(String zone_name_path) {
        this.zone_name_path = zone_name_path;
    }

    public String getZone_pid_path() {
        return zone_pid_path;
    }

    public void setZone_pid_path(String zone_pid_path) {
        this.zone_pid_path = zone_pid_path;
    }

    public String getZone_type() {
        return zone_type;
    }

    public void setZone_type(String zone_type) {
        this.zone_type = zone_type;
    }
}
