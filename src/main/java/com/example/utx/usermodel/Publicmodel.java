/*
 * status is kept as text, so it is checked against "1" and "2" as strings.
 */
package com.example.utx.usermodel;

/**
 * The reply of NewAdd/sign and NewAdd/gift: {"status":"1"} done, "2" failed.
 */
public class Publicmodel {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
