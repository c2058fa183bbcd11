/*
 * Mutable latitude/longitude holder that is written through its setters and read only through
 * toString, since it has no getters.
 */
package com.example.utx.down.route;

public class CarLatLngBean {
    private double latitude;
    private double longitude;

    @Override
    public String toString() {
        return "CarLatLngBean{" +

                "Latitude=" + latitude +
                ", Longitude=" + longitude +
                '}';
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
