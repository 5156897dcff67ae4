/*
 * Tree of lists read from JSON, with the field names serving as the keys. Districts hold
 * subdistricts with ids, and metro lines hold stations with ids. Four flat lists pair an int type
 * with a text value for room counts, lease types, payment types and sort orders. Getters return
 * the lists as parsed, so any list is null when its key is missing.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.List;

/**
 * Search dictionary of the renting list (areas, metro, room counts, filters).
 * Cached as JSON.
 */
public class RentBasicDict {
    private List<DistrictBean> district;
    private List<MetroBean> metro;
    private List<RoomNumBean> room_num;
    private List<TypeLeaseBean> type_lease;
    private List<TypePayBean> type_pay;
    private List<SortBean> sort;

    public List<DistrictBean> getDistrict() {
        return district;
    }

    public List<MetroBean> getMetro() {
        return metro;
    }

    public List<RoomNumBean> getRoom_num() {
        return room_num;
    }

    public List<TypeLeaseBean> getType_lease() {
        return type_lease;
    }

    public List<TypePayBean> getType_pay() {
        return type_pay;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    /**
     * Known by name only; its subdistricts carry the numeric ids.
     */
    public static class DistrictBean {
        private String district_name;
        private List<SubdistrictsBean> subdistricts;

        public String getDistrict_name() {
            return district_name;
        }

        public List<SubdistrictsBean> getSubdistricts() {
            return subdistricts;
        }

        public static class SubdistrictsBean {
            private int subdistrict_id;
            private String subdistrict_name;

            public int getSubdistrict_id() {
                return subdistrict_id;
            }

            public String getSubdistrict_name() {
                return subdistrict_name;
            }
        }
    }

    /**
     * A metro line known by name; its stations carry the numeric ids.
     */
    public static class MetroBean {
        private String metro_name;
        private List<StationsBean> stations;

        public String getMetro_name() {
            return metro_name;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class StationsBean {
            private int station_id;
            private String station_name;

            public int getStation_id() {
                return station_id;
            }

            public String getStation_name() {
                return station_name;
            }
        }
    }

    /**
     * One room-count option, pairing an int type with the text value shown for it.
     */
    public static class RoomNumBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One lease-type option, with the same type and value shape as RoomNumBean.
     */
    public static class TypeLeaseBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One payment-type option, with the same type and value shape.
     */
    public static class TypePayBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One sort option, with the same type and value shape as the other flat lists.
     */
    public static class SortBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
