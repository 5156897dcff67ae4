/*
 * Holds the choices offered by the rent release form: layout count limits, a floor cap,
 * orientations, coded pay, sharing-sex and shared-bedroom options, and selectable points and
 * furniture. No constructor or setter fills the outer fields, so non-default values can only
 * arrive through reflection, such as JSON deserialization, and renaming a field can break that
 * mapping. Only the points and furniture items can change afterwards, through setSelect, which
 * lets a form record the user's picks on the same lists.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.util.List;

/**
 * Options of the rent release form. Passed on as JSON, with the select flags.
 */
public class RentReleaseBasicBean {
    /** Bedrooms, rooms, toilets. */
    private List<LayoutBean> layout;
    /**
     * A plain int, so it reads 0 when the source gives no value.
     */
    private int floor_max;
    /**
     * Plain display strings with no code attached, unlike the coded option lists below.
     */
    private List<String> orientation;
    private List<TypePayBean> type_pay;
    private List<ShareSexBean> share_sex;
    private List<ShareBedRoomBean> share_bedRoom;
    private List<PointsBean> points;
    private List<FurnitureBean> furniture;

    public List<LayoutBean> getLayout() {
        return layout;
    }

    public int getFloor_max() {
        return floor_max;
    }

    public List<String> getOrientation() {
        return orientation;
    }

    public List<TypePayBean> getType_pay() {
        return type_pay;
    }

    public List<ShareSexBean> getShare_sex() {
        return share_sex;
    }

    public List<ShareBedRoomBean> getShare_bedRoom() {
        return share_bedRoom;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public List<FurnitureBean> getFurniture() {
        return furniture;
    }

    public static class LayoutBean {
        /** Highest count, inclusive. */
        private int max;
        /** Unit text after the count. */
        private String value;

        public int getMax() {
            return max;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Pairs a numeric code with its display text; the sharing-sex and shared-bedroom beans below
     * have the same shape.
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

    public static class ShareSexBean {
        private int type;
        private String value;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ShareBedRoomBean {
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
     * select starts false and is the only field with a setter, so a form can flag picks in place
     * on the shared list.
     */
    public static class PointsBean {
        private String name;
        private boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class FurnitureBean {
        private int id;
        private String name;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
