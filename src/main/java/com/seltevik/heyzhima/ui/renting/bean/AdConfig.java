/*
 * Holds three string settings, each read and written through its own getter and setter. It
 * implements Serializable, so an instance can go through Java serialization or be passed wherever
 * a Serializable value is required. toString prints all three values in quotes.
 */
package com.seltevik.heyzhima.ui.renting.bean;

import java.io.Serializable;

public class AdConfig implements Serializable {

    private String adnet;
    private String pangolin;
    private String ADmobile;

    public String getADmobile() {
        return ADmobile;
    }

    public void setADmobile(String ADmobile) {
        this.ADmobile = ADmobile;
    }

    public String getAdnet() {
        return adnet;
    }

    public void setAdnet(String adnet) {
        this.adnet = adnet;
    }

    public String getPangolin() {
        return pangolin;
    }

    public void setPangolin(String pangolin) {
        this.pangolin = pangolin;
    }

    @Override
    public String toString() {
        return "AdConfig{" +
                "adnet='" + adnet + '\'' +
                ", pangolin='" + pangolin + '\'' +
                ", ADmobile='" + ADmobile + '\'' +
                '}';
    }
}
