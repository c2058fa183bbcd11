/*
 * Holds one user's settings as mutable fields with plain accessors. user_id and roleID are ints,
 * and the rest are Strings. Unset Strings read as null and unset ints read as 0.
 */
package com.example.utx.usermodel;

public class User {
    /**
     * As a primitive, user_id cannot be null. A User whose setUser_id was never called reports 0,
     * the same as one set to 0 on purpose, and roleID behaves the same way.
     */
    private int user_id;
    private String user_name;
    private String user_phone;
    private String user_sms;//用户提醒短信类型
    private String user_sms_number;
    private String user_gettime;
    private String effect;
    /**
     * count is a String, so a numeric use must parse it. For example, Integer.parseInt on "12"
     * gives 12 and throws NumberFormatException on null.
     */
    private String count;
    private String bl_switch;
    /**
     * user_call is held as text, so the check described in the existing comment must compare
     * strings, for example "1".equals(getUser_call()), which also yields false for null.
     */
    private String user_call;//是否通话提醒1是。0否
    private int roleID;

    public String getUser_call() {
        return user_call;
    }

    public void setUser_call(String user_call) {
        this.user_call = user_call;
    }

    public String getUser_sms_number() {
        return user_sms_number;
    }

    public String getBl_switch() {
        return bl_switch;
    }

    public void setBl_switch(String bl_switch) {
        this.bl_switch = bl_switch;
    }

    public void setUser_sms_number(String user_sms_number) {
        this.user_sms_number = user_sms_number;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getUser_sms() {
        return user_sms;
    }

    public void setUser_sms(String user_sms) {
        this.user_sms = user_sms;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_gettime() {
        return user_gettime;
    }

    public void setUser_gettime(String user_gettime) {
        this.user_gettime = user_gettime;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

}
