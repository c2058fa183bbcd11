/*
 * Plain holder for a user's numeric id, name, and the string ids cfkid and c_pid, filled by the
 * constructor.
 */
package com.example.utx.contiue.model;

public class User {

    public String c_pid;
    public long mId;
    public String mName;
    public String cfkid;

    public User(long id, String mName, String cfkid,String c_pid) {
        this.mId = id;
        this.mName = mName;
        this.cfkid = cfkid;
        this.c_pid=c_pid;
    }
}
