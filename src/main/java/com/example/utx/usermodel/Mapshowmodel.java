/*
 * Pairs one named point, given by et_name, et_lng and et_lat, with a list of Map entries that each
 * hold a user_name, pl_lat and pl_lng, all kept as unparsed Strings.
 */
package com.example.utx.usermodel;

import java.util.ArrayList;

public class Mapshowmodel {
    private String et_name;

    public String getEt_name() {
        return et_name;
    }

    public void setEt_name(String et_name) {
        this.et_name = et_name;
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

    private String et_lng;
    private String et_lat;

    public ArrayList<Map> getUser() {
        return user;
    }

    public void setUser(ArrayList<Map> user) {
        this.user = user;
    }

    /**
     * user is null until setUser runs, and getUser returns that same list rather than a copy.
     */
    private ArrayList<Map> user;

    /**
     * Wherever Mapshowmodel.Map is imported, the simple name Map means this inner class, not
     * java.util.Map. Being non-static, it needs an enclosing Mapshowmodel to construct.
     */
    public class Map {

        /**
         * The accessors are spelled Uesr_name while the field is user_name, so code that binds by
         * JavaBeans accessor names and code that binds by field names see different property
         * names.
         */
        public String getUesr_name() {
            return user_name;
        }

        public void setUesr_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPl_lat() {
            return pl_lat;
        }

        public void setPl_lat(String pl_lat) {
            this.pl_lat = pl_lat;
        }

        public String getPl_lng() {
            return pl_lng;
        }

        public void setPl_lng(String pl_lng) {
            this.pl_lng = pl_lng;
        }

        private String user_name;
        private String pl_lat;
        private String pl_lng;

    }
}
