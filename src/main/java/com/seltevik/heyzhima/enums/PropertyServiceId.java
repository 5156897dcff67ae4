package com.seltevik.heyzhima.enums;

/**
 * 物业服务的ID
 */

public class PropertyServiceId {
    /**
     * 户内报修
     */
    public static final int INDOOR_REPAIR = 1;
    /**
     * 公共设施报修
     */
    public static final int PUBLICK_REPAIR = 2;
    /**
     * 投诉建议
     */
    public static final int ADVICE = 3;
    /**
     * 联系物业
     */
    public static final int CONTACT = 4;

}
