/*
 * Holds a type code and a display value; only the type can be changed after parsing.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of R.string.key_period_json.
 */
public class KeyPeriod {
    @SerializedName("type")
    private int type;
    @SerializedName("value")
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }
}
