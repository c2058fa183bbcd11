package com.example.utx.usermodel;

/**
 * A refused request's reply: {"info":"..."}.
 */
public class Addlosemodel {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
