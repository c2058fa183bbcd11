/*
 * Holds a decoded input-tips reply: a list of tips, each with name, district, address and location
 * strings.
 */
package com.example.utx.down.city.model;

import java.util.List;

/**
 * The AMap input-tips reply (v3/assistant/inputtips): {"count":"2","tips":[{"name":..,"district":..,
 * "address":..,"location":"lng,lat"}]}; the caller turns an empty [] into " " before decoding.
 */
public class Allcity {
    /**
     * Null when the decoded reply sets no tips.
     */
    private List<Resul> tips;

    public List<Resul> getTips() {
        return tips;
    }

    public void setTips(List<Resul> tips) {
        this.tips = tips;
    }

    public static class Resul {
        private String name;
        private String district;
        private String address;
        /**
         * Stays one lng,lat string; splitting it into numbers is left to the reader.
         */
        private String location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
