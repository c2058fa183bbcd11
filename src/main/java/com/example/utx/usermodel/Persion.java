/*
 * The Gson annotations map name and phone to np_name and np_phone, so Gson writes the same JSON
 * shape that Phonestrmondl reads back. user_id and pl_type carry no annotation and keep their
 * field names in JSON; they stay null for a person picked rather than loaded.
 */
package com.example.utx.usermodel;

import com.google.gson.annotations.SerializedName;

/**
 * One picked person. Written as JSON under np_name / np_phone, the names the people lists are
 * read back with (Phonestrmondl) and sent to the server in listdata.
 */
public class Persion {
    @SerializedName("np_name")
    private String name;
    @SerializedName("np_phone")
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    // The edit screen (other.Other) also keeps each loaded participant's id (pl_id / np_id) and type.
    private String user_id;
    private String pl_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPl_type() {
        return pl_type;
    }

    public void setPl_type(String pl_type) {
        this.pl_type = pl_type;
    }
}
