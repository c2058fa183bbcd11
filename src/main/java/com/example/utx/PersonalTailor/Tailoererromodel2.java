/*
 * Gson target for the error shape, where info is a single message string.
 */
package com.example.utx.PersonalTailor;

/**
 * Main/model_list on error: {"status":"error", "info":"..."}.
 */
public class Tailoererromodel2 {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
