/*
 * Carries two independent Strings, sgin_status and status, each null until set and returned
 * unchanged by its getter.
 */
package com.example.utx.usermodel;

public class Libaomodel {
    private String sgin_status;
    private String status;

    public String getSgin_status() {
        return sgin_status;
    }

    public void setSgin_status(String sgin_status) {
        this.sgin_status = sgin_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
