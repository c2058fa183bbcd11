/*
 * Its field names equal the JSON keys, so it needs no annotations to read the lists that Persion
 * writes.
 */
package com.example.utx.usermodel;

/**
 * One person of a people list as JSON: {"np_name":"..","np_phone":".."}.
 */
public class Phonestrmondl {
    private String np_name;
    private String np_phone;

    public String getNp_name() {
        return np_name;
    }

    public void setNp_name(String np_name) {
        this.np_name = np_name;
    }

    public String getNp_phone() {
        return np_phone;
    }

    public void setNp_phone(String np_phone) {
        this.np_phone = np_phone;
    }
}
