/*
 * Holds three public string constants, one for each ad placement named splash, unified and banner.
 */
package com.seltevik.heyzhima.ui.view;

public class PositionId {
    public  static final String SPLASH_POS_ID=  "YOUR_SPLASH_POS_ID";
    public static final String UNIFIED_POS_ID="YOUR_UNIFIED_POS_ID";
    public static final String BANNER_POS_ID="YOUR_BANNER_POS_ID";
}
