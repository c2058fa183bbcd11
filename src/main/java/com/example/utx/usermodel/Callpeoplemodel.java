/*
 * A flat name-and-phone pair with matching getters and setters; because the reply is a bare array,
 * it maps straight to a list of this type with no wrapper.
 */
package com.example.utx.usermodel;

/**
 * One contact of an event, as Main/callevent and Main/utxcallevent list them (a JSON array of these).
 */
public class Callpeoplemodel {
    private String user_name;
    private String user_phone;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
