/*
 * Latitude and longitude pair with getters only; the fields have no setters here.
 */
package com.example.utx.map.daohang.all;

/**
 * A point the live map can centre on.
 */
public class ViewInfo {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
