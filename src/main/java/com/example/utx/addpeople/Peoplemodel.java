/*
 * Plain holder that Gson serializes into the people JSON. It has only setters, and fields left
 * unset stay null, which Gson omits from its output by default.
 */
package com.example.utx.addpeople;

/**
 * One person of a people list (contacts or call log) as JSON: np_name, np_phone and, from the
 * call log, the call's date under "data".
 */
public class Peoplemodel {
    private String np_name;
    private String np_phone;
    private String data;

    public void setNp_name(String np_name) {
        this.np_name = np_name;
    }

    public void setNp_phone(String np_phone) {
        this.np_phone = np_phone;
    }

    public void setData(String data) {
        this.data = data;
    }
}
