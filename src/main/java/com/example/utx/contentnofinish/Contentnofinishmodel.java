/*
 * Holds one unfinished event as five plain strings with getters and setters, filled field by field
 * from the main/utx_undone reply.
 */
package com.example.utx.contentnofinish;

/**
 * One unfinished event of main/utx_undone: {"id","et_name","et_aes","et_frequency","ettime"}.
 */
public class Contentnofinishmodel {
    private String id;
    private String et_name;
    /**
     * Kept as the raw string from the reply; its value decides whether et_name needs AesCrypto
     * before display.
     */
    private String et_aes;
    private String et_frequency;
    private String ettime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEt_name() {
        return et_name;
    }

    public void setEt_name(String et_name) {
        this.et_name = et_name;
    }

    public String getEt_aes() {
        return et_aes;
    }

    public void setEt_aes(String et_aes) {
        this.et_aes = et_aes;
    }

    public String getEt_frequency() {
        return et_frequency;
    }

    public void setEt_frequency(String et_frequency) {
        this.et_frequency = et_frequency;
    }

    public String getEttime() {
        return ettime;
    }

    public void setEttime(String ettime) {
        this.ettime = ettime;
    }
}
