/*
 * Only the nested "user" object has a field here, so User holds every profile value.
 */
package com.example.utx.usermodel;

/**
 * The profile reply: {"user":{user_phone, user_name, ...}}, the User model's fields.
 */
public class Myusermodel {
    private User user;

    public User getUser() {
        return user;
    }
}
