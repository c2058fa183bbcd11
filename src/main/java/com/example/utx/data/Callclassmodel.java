/*
 * Holds one contact's name, phone number and latest call date as strings, filled only by decoding
 * since it has getters alone.
 */
package com.example.utx.data;

/**
 * One number's latest call, read back from the Peoplemodel JSON: np_name, np_phone and its date
 * (data, "yyyy-MM-dd hh:mm:ss").
 */
public class Callclassmodel {
    private String np_name;
    private String np_phone;
    private String data;

    public String getNp_name() {
        return np_name;
    }

    public String getNp_phone() {
        return np_phone;
    }

    public String getData() {
        return data;
    }
}
