/*
 * Holds one contact's name and phone number as strings, with getters only.
 */
package com.example.utx.data;

/**
 * One phone contact, read back from the Peoplemodel JSON: np_name, np_phone.
 */
public class Phoneclassmodel {
    private String np_name;
    private String np_phone;

    public String getNp_name() {
        return np_name;
    }

    public String getNp_phone() {
        return np_phone;
    }
}
