/*
 * Static helpers that turn AMap search-service LatLonPoint values into map-model LatLng values,
 * one at a time or as a list. The route overlays use them before handing points to the map.
 */
package com.example.utx.down.route;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class LatLonConverter {

    public static int MAX_POINT_COUNT = 2048;

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Returns a new list in the same order as the input; an empty input gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPointList) {
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        for (LatLonPoint latLonPoint : latLonPointList) {
            list.add(toLatLng(latLonPoint));
        }
        return list;
    }

}
