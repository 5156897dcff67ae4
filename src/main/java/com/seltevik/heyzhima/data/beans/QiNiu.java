/*
 * Holds one string read from the JSON key "pub_static_host", with a getter and setter.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class QiNiu {

    @SerializedName("pub_static_host")
    private String pubStaticHost;

    public String getPubStaticHost() {
        return pubStaticHost;
    }

    public void setPubStaticHost(String pubStaticHost) {
        this.pubStaticHost = pubStaticHost;
    }
}
