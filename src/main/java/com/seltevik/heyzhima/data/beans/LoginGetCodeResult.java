/*
 * Tells whether the account behind a login code request is new, by reading the "is_new_user" JSON
 * flag.
 */
package com.seltevik.heyzhima.data.beans;

import com.google.gson.annotations.SerializedName;

public class LoginGetCodeResult {
    private static final String IS_NEW_USER_TRUE = "Y";
    @SerializedName("is_new_user")
    private String isNewUser = "N";

    public boolean isNewUser() {
        // Only "Y" or "y" gives true; "N", any other text or null gives false.
        return IS_NEW_USER_TRUE.equalsIgnoreCase(this.isNewUser);
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }
}
