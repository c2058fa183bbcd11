/*
 * Gson target whose fields mirror the two keys of a submission reply.
 */
package com.example.utx.PersonalTailor;

/**
 * Reply of a template submission: {"status":"success"|"error", "info":"..."}.
 */
public class Tailoererromodel {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
