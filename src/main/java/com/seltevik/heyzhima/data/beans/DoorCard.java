/*
 * Maps a door card's id, number, type code, owner name and list label from snake_case keys; the
 * JSON key user_name becomes the username field.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class DoorCard {
    @SerializedName("card_id")
    private int cardId;
    @SerializedName("card_num")
    private String cardNum;
    /** 1 IC card, 2 ID card. */
    @SerializedName("card_type")
    private int cardType;
    @SerializedName("user_name")
    private String username;
    @SerializedName("list_show_name")
    private String listShowName;

    public int getCardId() {
        return cardId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public String getUsername() {
        return username;
    }

    public String getListShowName() {
        return listShowName;
    }
}
