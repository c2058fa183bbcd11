/*
 * Holds one flat record in which every field is a String with its own plain getter and setter, so
 * the record is filled field by field and read back unchanged. There is no constructor, validation
 * or conversion. Each field starts as null and stays null until its setter runs, and each getter
 * returns the last value its setter was given. Many field names match those of
 * Updatecontentmodel.Content, which keeps the same values as Strings too.
 */
package com.example.utx.usermodel;

/**
 * Every value is kept as text, including ones whose names suggest times, counts or positions, so a
 * caller that computes with one must parse it first. For example, Integer.parseInt on an
 * et_cycle_num of "3" gives 3, but it throws NumberFormatException on null or on non-numeric text.
 */
public class Allusermodel {

    private String et_bank;
    private String et_addtime;
    private String et_userid;
    private String user_name;
    private String ec_id;
    private String et_epid;
    private String et_typeid;
    private String et_frequency;
    private String et_hardid;
    private String et_id;
    private String ep_type;
    private String et_name;
    private String et_time;
    private String et_address;
    /**
     * et_lng and et_lat are separate, unchecked strings, so a caller that needs both must parse
     * each one and handle either being null on its own.
     */
    private String et_lng;
    private String et_aes;
    private String et_lat;
    private String et_type;
    private String et_content;
    /**
     * pl_remind and et_pl_remind are distinct fields. Setting one leaves the other untouched, and
     * nothing here copies one into the other.
     */
    private String pl_remind;
    private String et_pl_remind;
    private String et_lasttime;
    /**
     * et_kilometernum and et_lastet_kilometer are independent strings, and nothing in this class
     * keeps them consistent with each other or with et_lasttime.
     */
    private String et_kilometernum;
    private String et_lastet_kilometer;
    private String et_tixing;

    private String et_cycle_num;//循环次数
    public String getEt_cycle_num() {
        return et_cycle_num;
    }

    public void setEt_cycle_num(String et_cycle_num) {
        this.et_cycle_num = et_cycle_num;
    }

    /**
     * icon_code is declared between accessors rather than with the other fields, but it behaves
     * like them and is null by default.
     */
    private String icon_code;

    public String getIcon_code() {
        return icon_code;
    }

    public void setIcon_code(String icon_code) {
        this.icon_code = icon_code;
    }

    public String getEt_addtime() {
        return et_addtime;
    }

    public void setEt_addtime(String et_addtime) {
        this.et_addtime = et_addtime;
    }

    public String getEt_userid() {
        return et_userid;
    }

    public void setEt_userid(String et_userid) {
        this.et_userid = et_userid;
    }

    public String getEt_pl_remind() {
        return et_pl_remind;
    }

    public void setEt_pl_remind(String et_pl_remind) {
        this.et_pl_remind = et_pl_remind;
    }

    public String getPl_remind() {
        return pl_remind;
    }

    public void setPl_remind(String pl_remind) {
        this.pl_remind = pl_remind;
    }

    public String getEt_bank() {
        return et_bank;
    }

    public void setEt_bank(String et_bank) {
        this.et_bank = et_bank;
    }

    public String getEt_lasttime() {
        return et_lasttime;
    }

    public void setEt_lasttime(String et_lasttime) {
        this.et_lasttime = et_lasttime;
    }

    public String getEt_kilometernum() {
        return et_kilometernum;
    }

    public void setEt_kilometernum(String et_kilometernum) {
        this.et_kilometernum = et_kilometernum;
    }

    public String getEt_lastet_kilometer() {
        return et_lastet_kilometer;
    }

    public void setEt_lastet_kilometer(String et_lastet_kilometer) {
        this.et_lastet_kilometer = et_lastet_kilometer;
    }

    public String getEt_tixing() {
        return et_tixing;
    }

    public void setEt_tixing(String et_tixing) {
        this.et_tixing = et_tixing;
    }

    public String getEt_aes() {
        return et_aes;
    }

    public void setEt_aes(String et_aes) {
        this.et_aes = et_aes;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getEc_id() {
        return ec_id;
    }

    public void setEc_id(String ec_id) {
        this.ec_id = ec_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEt_id() {
        return et_id;
    }

    public void setEt_id(String et_id) {
        this.et_id = et_id;
    }

    public String getEp_type() {
        return ep_type;
    }

    public void setEp_type(String ep_type) {
        this.ep_type = ep_type;
    }

    public String getEt_name() {
        return et_name;
    }

    public void setEt_name(String et_name) {
        this.et_name = et_name;
    }

    public String getEt_time() {
        return et_time;
    }

    public void setEt_time(String et_time) {
        this.et_time = et_time;
    }

    public String getEt_address() {
        return et_address;
    }

    public void setEt_address(String et_address) {
        this.et_address = et_address;
    }

    public String getEt_lng() {
        return et_lng;
    }

    public void setEt_lng(String et_lng) {
        this.et_lng = et_lng;
    }

    public String getEt_lat() {
        return et_lat;
    }

    public void setEt_lat(String et_lat) {
        this.et_lat = et_lat;
    }

    public String getEt_type() {
        return et_type;
    }

    public void setEt_type(String et_type) {
        this.et_type = et_type;
    }

    public String getEt_content() {
        return et_content;
    }

    public void setEt_content(String et_content) {
        this.et_content = et_content;
    }

    public String getEt_epid() {
        return et_epid;
    }

    public void setEt_epid(String et_epid) {
        this.et_epid = et_epid;
    }

    public String getEt_typeid() {
        return et_typeid;
    }

    public void setEt_typeid(String et_typeid) {
        this.et_typeid = et_typeid;
    }

    public String getEt_frequency() {
        return et_frequency;
    }

    public void setEt_frequency(String et_frequency) {
        this.et_frequency = et_frequency;
    }

    public String getEt_hardid() {
        return et_hardid;
    }

    public void setEt_hardid(String et_hardid) {
        this.et_hardid = et_hardid;
    }
}
