/*
 * Holds sections of a response, read only through getters. With no setters or constructor
 * arguments, the private fields are filled only by deserialization or reflection.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBean {

    private int likeView;
    private String openAd;
    private List<String> popularTag;
    /**
     * mainSection's annotation matches its field name, but likeSection, newsSection and
     * bestSection map onto differently named fields. The JSON key and the getter name therefore
     * differ, for example likeSection is read with getMoneyList.
     */
    @SerializedName("mainSection")
    private List<MainSection> mainSection;
    @SerializedName("likeSection")
    private List<MoneySection> moneyList;
    @SerializedName("newsSection")
    private List<NewsSection> newList;
    @SerializedName("bestSection")
    private List<BestSection> bestList;
    private TipsBar tipsBar;
    private ZoneEntity zone;
    private List<PopularZone> popularZone;
    /**
     * switch is a Java keyword, so the annotation is the only way to bind that key. The value
     * lands in mSwitchInfo and is read with getSwitchInfo.
     */
    @SerializedName("switch")
    private SwitchInfo mSwitchInfo;

    public List<String> getPopularTag() {
        return popularTag;
    }

    public List<MainSection> getMainSection() {
        return mainSection;
    }

    public TipsBar getTipsBar() {
        return tipsBar;
    }

    public ZoneEntity getZone() {
        return zone;
    }

    public List<BestSection> getBestList() {
        return bestList;
    }

    public int getLikeView() {
        return likeView;
    }

    public List<PopularZone> getPopularZone() {
        return popularZone;
    }

    public List<MoneySection> getMoneyList() {
        return moneyList;
    }

    public String getOpenAd() {
        return openAd;
    }

    public List<NewsSection> getNewList() {
        return newList;
    }

    public SwitchInfo getSwitchInfo() {
        return mSwitchInfo;
    }
}
