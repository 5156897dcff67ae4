/*
 * Pairs a DictBean, which holds lists of choices, with a HouseBean, which holds the fields of one
 * record, and exposes both through EditInfoBean's getters and setters. Every type here is a plain
 * mutable holder with only getters, setters and, for some, toString, so nothing checks, copies or
 * links the values. The field names keep underscored spellings and carry no SerializedName, so
 * with Gson's default naming each JSON key binds to the field spelled the same way. Callers fill
 * the objects first, through setters or a mapper, and read them afterwards. Until then every
 * reference is null and every number is zero.
 */
package com.seltevik.heyzhima.data.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * The dict and house parts are set independently and either may be null. The getters return the
 * stored references, so changes made through a returned object show up here.
 */
public class EditInfoBean {

    private DictBean dict;
    private HouseBean house;

    /**
     * Builds its text from the nested toString results, so a null part prints as "null". DictBean
     * and HouseBean override toString, so their contents are spelled out field by field.
     */
    @Override
    public String toString() {
        return "EditInfoBean{" +
                "dict=" + dict +
                ", house=" + house +
                '}';
    }

    public DictBean getDict() {
        return dict;
    }

    public void setDict(DictBean dict) {
        this.dict = dict;
    }

    public HouseBean getHouse() {
        return house;
    }

    public void setHouse(HouseBean house) {
        this.house = house;
    }

    /**
     * Holds the lists of choices, plus one int, floor_max. Each list entry is either a type/value
     * pair or an id/name pair, and orientation holds bare strings. Every list stays null until
     * set, and a setter stores whatever list it is given, empty or not, without replacing it.
     */
    public static class DictBean {

        /**
         * floor_max is a primitive int, so when it is never set it reads as 0, and a caller cannot
         * tell "absent" from a real zero.
         */
        private int floor_max;
        /**
         * orientation holds plain strings with no int code beside them, unlike the other lists.
         * HouseBean.orientation is a single String, not a list.
         */
        private List<String> orientation;
        /**
         * layout entries are LayoutBean, the only pair type here that carries an extra int field,
         * max.
         */
        private List<LayoutBean> layout;
        private List<TypePayBean> type_pay;
        /**
         * points and furniture hold id/name pairs. HouseBean stores furniture as Integer entries
         * but points as Strings, so the two sides match in type for furniture only.
         */
        private List<PointsBean> points;
        private List<FurnitureBean> furniture;
        private List<InfoFromBean> info_from;
        /**
         * share_bedRoom keeps its mixed-case spelling. Under default name matching the key has to
         * match it exactly, including the capital R.
         */
        private List<ShareBedRoomBean> share_bedRoom;
        private List<ShareSexBean> share_sex;
        private List<TypeLeaseShopBean> type_lease_shop;

        /**
         * Lists print through List.toString and a null list prints as "null". The nested entry
         * classes don't override toString, so each entry shows as its class name and hash code
         * rather than its fields.
         */
        @Override
        public String toString() {
            return "DictBean{" +
                    "floor_max=" + floor_max +
                    ", orientation=" + orientation +
                    ", layout=" + layout +
                    ", type_pay=" + type_pay +
                    ", points=" + points +
                    ", furniture=" + furniture +
                    ", info_from=" + info_from +
                    ", share_bedRoom=" + share_bedRoom +
                    ", share_sex=" + share_sex +
                    ", type_lease_shop=" + type_lease_shop +
                    '}';
        }

        public int getFloor_max() {
            return floor_max;
        }

        public void setFloor_max(int floor_max) {
            this.floor_max = floor_max;
        }

        /**
         * Like every list getter in this file, this returns the stored list itself, not a copy, so
         * editing the returned list changes this DictBean.
         */
        public List<String> getOrientation() {
            return orientation;
        }

        public void setOrientation(List<String> orientation) {
            this.orientation = orientation;
        }

        public List<LayoutBean> getLayout() {
            return layout;
        }

        public void setLayout(List<LayoutBean> layout) {
            this.layout = layout;
        }

        public List<TypePayBean> getType_pay() {
            return type_pay;
        }

        public void setType_pay(List<TypePayBean> type_pay) {
            this.type_pay = type_pay;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public List<FurnitureBean> getFurniture() {
            return furniture;
        }

        public void setFurniture(List<FurnitureBean> furniture) {
            this.furniture = furniture;
        }

        public List<InfoFromBean> getInfo_from() {
            return info_from;
        }

        public void setInfo_from(List<InfoFromBean> info_from) {
            this.info_from = info_from;
        }

        public List<ShareBedRoomBean> getShare_bedRoom() {
            return share_bedRoom;
        }

        public void setShare_bedRoom(List<ShareBedRoomBean> share_bedRoom) {
            this.share_bedRoom = share_bedRoom;
        }

        public List<ShareSexBean> getShare_sex() {
            return share_sex;
        }

        public void setShare_sex(List<ShareSexBean> share_sex) {
            this.share_sex = share_sex;
        }

        public List<TypeLeaseShopBean> getType_lease_shop() {
            return type_lease_shop;
        }

        public void setType_lease_shop(List<TypeLeaseShopBean> type_lease_shop) {
            this.type_lease_shop = type_lease_shop;
        }

        /**
         * Pairs an int type with a String value and adds an int max. The three fields are set
         * separately, and none is checked against another.
         */
        public static class LayoutBean {

            private int max;
            private int type;
            private String value;

            public int getMax() {
                return max;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Has the same type/value shape as InfoFromBean, ShareBedRoomBean, ShareSexBean and
         * TypeLeaseShopBean. Because the classes stay separate, a list of one cannot be assigned
         * to a field typed for another, even though their contents look alike.
         */
        public static class TypePayBean {

            /**
             * type is a primitive int, so it reads as 0 until set, while value reads as null.
             */
            private int type;
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * An id/name pair of the same shape as FurnitureBean. Its id is an int, but
         * HouseBean.points holds Strings, so any lookup between the two needs a conversion.
         */
        public static class PointsBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * An id/name pair whose int id has the same type as the Integer entries of
         * HouseBean.furniture.
         */
        public static class FurnitureBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class InfoFromBean {

            private int type;
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its int type has the same type as HouseBean.share_bedRoom, which is an int.
         */
        public static class ShareBedRoomBean {

            private int type;
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Its type is an int, while HouseBean.share_sex is a String, so the two are not directly
         * comparable.
         */
        public static class ShareSexBean {

            private int type;
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * HouseBean has no field named type_lease_shop. Its nearest field, type_lease, is a plain
         * int, the same type as this class's type.
         */
        public static class TypeLeaseShopBean {

            private int type;
            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Holds one record's values as primitives, Strings, ArrayLists and two nested beans. The
     * primitive fields read as 0 until set and the reference fields as null. Several fields repeat
     * values also held in the nested beans, namely zone_id, comm_id and comm_name_path, and
     * nothing here keeps those copies in step.
     */
    public static class HouseBean {

        /**
         * _id is a String, while the other id fields in this class are ints. The leading
         * underscore is part of the name, so its accessors are get_id and set_id.
         */
        private String _id;
        private int client;
        private int comm_id;
        private String contact;
        private String contact_mobile;
        private String desc;
        private String orientation;
        /**
         * rent is an int, so only whole amounts can be held.
         */
        private int rent;
        private int share_bedRoom;
        private String share_sex;
        /**
         * size is a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String size;
        private String title;
        private int type_lease;
        /**
         * type_pay holds one int, the same type as TypePayBean.type. Its text sits separately in
         * type_pay_label, and setting one does not update the other. The same holds for type_lease
         * and type_lease_label.
         */
        private int type_pay;
        private int zone_id;
        private int created_by;
        private int from_platform;
        /**
         * status_quality and status_quality_label, like type_quality and type_quality_desc, are
         * separate fields that no setter keeps consistent.
         */
        private int status_quality;
        private int type_quality;
        private int status_manage;
        private String comm_name_path;
        /**
         * updated_at and created_at are Strings while check_at is an int, so comparing these
         * fields needs one side converted.
         */
        private String updated_at;
        private String created_at;
        private int check_at;
        private String floor_label;
        private String fwbm;
        private String cover;
        private String status_quality_label;
        private int count_view;
        /**
         * zone_obj is typed, but zone_info is a bare Object. If Gson fills it, it holds Gson's
         * generic form for the JSON found there: a map, list, Double, String or Boolean. Callers
         * therefore have to check its runtime type before using it.
         */
        private ZoneObjBean zone_obj;
        private Object zone_info;
        private CommBean comm;
        private String renovation;
        private String type_lease_label;
        private String type_pay_label;
        /**
         * publish_time is a double, unlike the int and String fields above. Its getter is named
         * isPublish_time, so code reading it has to use that name.
         */
        private double publish_time;
        private String type_quality_desc;
        /**
         * The list fields are declared as ArrayList rather than List, so their setters accept only
         * ArrayList instances.
         */
        private ArrayList<Integer> floor;
        private ArrayList<Integer> furniture;
        private ArrayList<String> images;
        /**
         * layout stores Integer entries, while DictBean.layout stores LayoutBean objects, so the
         * two lists cannot be exchanged directly.
         */
        private ArrayList<Integer> layout;
        private ArrayList<String> points;
        private ArrayList<String> comm_id_path;
        private ArrayList<String> reason_check_refuse;
        private ArrayList<String> images_update;
        /**
         * comm_name_array uses ArrayList<?>, so its elements read back only as Object, and nothing
         * except null can be added through that reference.
         */
        private ArrayList<?> comm_name_array;

        /**
         * Prints every field, with Strings in quotes and lists shown through List.toString.
         * comm_name_array appears before floor, not in declaration order. ZoneObjBean and CommBean
         * don't override toString, so they print as class name and hash code.
         */
        @Override
        public String toString() {
            return "HouseBean{" +
                    "_id='" + _id + '\'' +
                    ", client=" + client +
                    ", comm_id=" + comm_id +
                    ", contact='" + contact + '\'' +
                    ", contact_mobile='" + contact_mobile + '\'' +
                    ", desc='" + desc + '\'' +
                    ", orientation='" + orientation + '\'' +
                    ", rent=" + rent +
                    ", share_bedRoom=" + share_bedRoom +
                    ", share_sex='" + share_sex + '\'' +
                    ", size='" + size + '\'' +
                    ", title='" + title + '\'' +
                    ", type_lease=" + type_lease +
                    ", type_pay=" + type_pay +
                    ", zone_id=" + zone_id +
                    ", created_by=" + created_by +
                    ", from_platform=" + from_platform +
                    ", status_quality=" + status_quality +
                    ", type_quality=" + type_quality +
                    ", status_manage=" + status_manage +
                    ", comm_name_path='" + comm_name_path + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", check_at=" + check_at +
                    ", floor_label='" + floor_label + '\'' +
                    ", fwbm='" + fwbm + '\'' +
                    ", cover='" + cover + '\'' +
                    ", status_quality_label='" + status_quality_label + '\'' +
                    ", count_view=" + count_view +
                    ", zone_obj=" + zone_obj +
                    ", zone_info=" + zone_info +
                    ", comm=" + comm +
                    ", renovation='" + renovation + '\'' +
                    ", type_lease_label='" + type_lease_label + '\'' +
                    ", type_pay_label='" + type_pay_label + '\'' +
                    ", publish_time=" + publish_time +
                    ", type_quality_desc='" + type_quality_desc + '\'' +
                    ", comm_name_array=" + comm_name_array +
                    ", floor=" + floor +
                    ", furniture=" + furniture +
                    ", images=" + images +
                    ", layout=" + layout +
                    ", points=" + points +
                    ", comm_id_path=" + comm_id_path +
                    ", reason_check_refuse=" + reason_check_refuse +
                    ", images_update=" + images_update +
                    '}';
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getClient() {
            return client;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public int getComm_id() {
            return comm_id;
        }

        public void setComm_id(int comm_id) {
            this.comm_id = comm_id;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public int getRent() {
            return rent;
        }

        public void setRent(int rent) {
            this.rent = rent;
        }

        public int getShare_bedRoom() {
            return share_bedRoom;
        }

        public void setShare_bedRoom(int share_bedRoom) {
            this.share_bedRoom = share_bedRoom;
        }

        public String getShare_sex() {
            return share_sex;
        }

        public void setShare_sex(String share_sex) {
            this.share_sex = share_sex;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType_lease() {
            return type_lease;
        }

        public void setType_lease(int type_lease) {
            this.type_lease = type_lease;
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

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getFrom_platform() {
            return from_platform;
        }

        public void setFrom_platform(int from_platform) {
            this.from_platform = from_platform;
        }

        public int getStatus_quality() {
            return status_quality;
        }

        public void setStatus_quality(int status_quality) {
            this.status_quality = status_quality;
        }

        public int getType_quality() {
            return type_quality;
        }

        public void setType_quality(int type_quality) {
            this.type_quality = type_quality;
        }

        public int getStatus_manage() {
            return status_manage;
        }

        public void setStatus_manage(int status_manage) {
            this.status_manage = status_manage;
        }

        public String getComm_name_path() {
            return comm_name_path;
        }

        public void setComm_name_path(String comm_name_path) {
            this.comm_name_path = comm_name_path;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getCheck_at() {
            return check_at;
        }

        public void setCheck_at(int check_at) {
            this.check_at = check_at;
        }

        public String getFloor_label() {
            return floor_label;
        }

        public void setFloor_label(String floor_label) {
            this.floor_label = floor_label;
        }

        public String getFwbm() {
            return fwbm;
        }

        public void setFwbm(String fwbm) {
            this.fwbm = fwbm;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getStatus_quality_label() {
            return status_quality_label;
        }

        public void setStatus_quality_label(String status_quality_label) {
            this.status_quality_label = status_quality_label;
        }

        public int getCount_view() {
            return count_view;
        }

        public void setCount_view(int count_view) {
            this.count_view = count_view;
        }

        public ZoneObjBean getZone_obj() {
            return zone_obj;
        }

        public void setZone_obj(ZoneObjBean zone_obj) {
            this.zone_obj = zone_obj;
        }

        public Object getZone_info() {
            return zone_info;
        }

        public void setZone_info(Object zone_info) {
            this.zone_info = zone_info;
        }

        public CommBean getComm() {
            return comm;
        }

        public void setComm(CommBean comm) {
            this.comm = comm;
        }

        public String getRenovation() {
            return renovation;
        }

        public void setRenovation(String renovation) {
            this.renovation = renovation;
        }

        public String getType_lease_label() {
            return type_lease_label;
        }

        public void setType_lease_label(String type_lease_label) {
            this.type_lease_label = type_lease_label;
        }

        public String getType_pay_label() {
            return type_pay_label;
        }

        public void setType_pay_label(String type_pay_label) {
            this.type_pay_label = type_pay_label;
        }

        public double isPublish_time() {
            return publish_time;
        }

        public void setPublish_time(double publish_time) {
            this.publish_time = publish_time;
        }

        public String getType_quality_desc() {
            return type_quality_desc;
        }

        public void setType_quality_desc(String type_quality_desc) {
            this.type_quality_desc = type_quality_desc;
        }

        public ArrayList<?> getComm_name_array() {
            return comm_name_array;
        }

        public void setComm_name_array(ArrayList<?> comm_name_array) {
            this.comm_name_array = comm_name_array;
        }

        public ArrayList<Integer> getFloor() {
            return floor;
        }

        public void setFloor(ArrayList<Integer> floor) {
            this.floor = floor;
        }

        public ArrayList<Integer> getFurniture() {
            return furniture;
        }

        public void setFurniture(ArrayList<Integer> furniture) {
            this.furniture = furniture;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public ArrayList getLayout() {
            return layout;
        }

        public void setLayout(ArrayList layout) {
            this.layout = layout;
        }

        public ArrayList<String> getPoints() {
            return points;
        }

        public void setPoints(ArrayList<String> points) {
            this.points = points;
        }

        public ArrayList<String> getComm_id_path() {
            return comm_id_path;
        }

        public void setComm_id_path(ArrayList<String> comm_id_path) {
            this.comm_id_path = comm_id_path;
        }

        public ArrayList<String> getReason_check_refuse() {
            return reason_check_refuse;
        }

        public void setReason_check_refuse(ArrayList<String> reason_check_refuse) {
            this.reason_check_refuse = reason_check_refuse;
        }

        public ArrayList<String> getImages_update() {
            return images_update;
        }

        public void setImages_update(ArrayList<String> images_update) {
            this.images_update = images_update;
        }

        /**
         * Holds zone_id, zone_pid, zone_level, zone_name, two path strings, zone_created and
         * zone_type as plain values. Its zone_id and HouseBean.zone_id are stored separately and
         * nothing compares them.
         */
        public static class ZoneObjBean {

            private int zone_id;
            private int zone_pid;
            private int zone_level;
            private String zone_name;
            private String zone_name_path;
            /**
             * zone_name_path and zone_pid_path are single Strings, while HouseBean.comm_id_path is
             * a list. No code here splits or joins any of them.
             */
            private String zone_pid_path;
            /**
             * zone_created is an int, while CommBean.comm_created is a String.
             */
            private int zone_created;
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

            public int getZone_level() {
                return zone_level;
            }

            public void setZone_level(int zone_level) {
                this.zone_level = zone_level;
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

            public int getZone_created() {
                return zone_created;
            }

            public void setZone_created(int zone_created) {
                this.zone_created = zone_created;
            }

            public String getZone_type() {
                return zone_type;
            }

            public void setZone_type(String zone_type) {
                this.zone_type = zone_type;
            }
        }

        /**
         * Holds the nested comm record. Its comm_id, comm_name_path and zone_id repeat HouseBean
         * fields of the same names, and each copy is set on its own.
         */
        public static class CommBean {

            private int comm_id;
            private int comm_pid;
            private String comm_target;
            private String comm_target_path;
            private String comm_name;
            private String comm_name_path;
            private int comm_level;
            private String comm_pid_path;
            private String comm_hide;
            private String comm_created;
            private int zone_id;
            private int item_id;
            /**
             * comm_tel is a String, so any leading zeros or symbols are kept as given.
             */
            private String comm_tel;
            private int manager_id;
            private String comm_ring_way;

            public int getComm_id() {
                return comm_id;
            }

            public void setComm_id(int comm_id) {
                this.comm_id = comm_id;
            }

            public int getComm_pid() {
                return comm_pid;
            }

            public void setComm_pid(int comm_pid) {
                this.comm_pid = comm_pid;
            }

            public String getComm_target() {
                return comm_target;
            }

            public void setComm_target(String comm_target) {
                this.comm_target = comm_target;
            }

            public String getComm_target_path() {
                return comm_target_path;
            }

            public void setComm_target_path(String comm_target_path) {
                this.comm_target_path = comm_target_path;
            }

            public String getComm_name() {
                return comm_name;
            }

            public void setComm_name(String comm_name) {
                this.comm_name = comm_name;
            }

            public String getComm_name_path() {
                return comm_name_path;
            }

            public void setComm_name_path(String comm_name_path) {
                this.comm_name_path = comm_name_path;
            }

            public int getComm_level() {
                return comm_level;
            }

            public void setComm_level(int comm_level) {
                this.comm_level = comm_level;
            }

            public String getComm_pid_path() {
                return comm_pid_path;
            }

            public void setComm_pid_path(String comm_pid_path) {
                this.comm_pid_path = comm_pid_path;
            }

            public String getComm_hide() {
                return comm_hide;
            }

            public void setComm_hide(String comm_hide) {
                this.comm_hide = comm_hide;
            }

            public String getComm_created() {
                return comm_created;
            }

            public void setComm_created(String comm_created) {
                this.comm_created = comm_created;
            }

            public int getZone_id() {
                return zone_id;
            }

            public void setZone_id(int zone_id) {
                this.zone_id = zone_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getComm_tel() {
                return comm_tel;
            }

            public void setComm_tel(String comm_tel) {
                this.comm_tel = comm_tel;
            }

            public int getManager_id() {
                return manager_id;
            }

            public void setManager_id(int manager_id) {
                this.manager_id = manager_id;
            }

            public String getComm_ring_way() {
                return comm_ring_way;
            }

            public void setComm_ring_way(String comm_ring_way) {
                this.comm_ring_way = comm_ring_way;
            }
        }
    }
}
