// Stand-in for the AMap navigation SDK (com.amap.api.navi): the real engine (route planning service,
// guidance, voice, rendered navigation view) runs nowhere here. Routes are straight lines, computed locally.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/** A planned path: its points, total length (metres) and the centre of its bounds. */
public class AMapNaviPath {
    /**
     * Only the points and length are kept here, while the SDK path also gives time, steps and toll
     * cost.
     */
    private final List<NaviLatLng> coordList;
    private final int allLength;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength) {
        this.coordList = new ArrayList<NaviLatLng>(coordList);
        this.allLength = allLength;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public int getAllLength() {
        return allLength;
    }

    public NaviLatLng getCenterForPath() {
        double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY;
        double west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;
        for (NaviLatLng p : coordList) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        return new NaviLatLng((south + north) / 2, (west + east) / 2);
    }
}
