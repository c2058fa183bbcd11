/*
 * Reading only status lets Gson accept either reply shape, since info is ignored.
 */
package com.example.utx.PersonalTailor;

/**
 * First read of Main/model_list: only the status, as info is a list on success and a text on error.
 */
public class Tailoererromodel1 {
    private String status;

    public String getStatus() {
        return status;
    }
}
