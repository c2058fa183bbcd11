/*
 * Mirrors only the path regeocode to addressComponent to province and city; other keys of the
 * reply go unmapped. Each level is null when the reply lacks it, so reading city needs a null
 * check at every step.
 */
package com.example.utx.usermodel;

/**
 * Reply of the reverse-geocode web call (v3/geocode/regeo): the province and city of a point.
 */
public class Updatecitymodel {
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public static class Regeocode {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
