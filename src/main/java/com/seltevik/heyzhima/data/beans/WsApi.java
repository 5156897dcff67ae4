package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Socket server of the user (login info key ws_api).
 */
public class WsApi {
    @SerializedName("host")
    private String host;
    @SerializedName("port")
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
