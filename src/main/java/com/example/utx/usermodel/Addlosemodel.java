/*
 * A reply holder in which info can be read and set, while status has only a getter and is filled
 * only by mapping JSON into the field.
 */
package com.example.utx.usermodel;

/**
 * A refused request's reply: {"info":"..."}.
 */
public class Addlosemodel {
    private String info;
    private String status;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }
}
