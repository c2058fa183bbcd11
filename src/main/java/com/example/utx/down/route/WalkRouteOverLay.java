/*
 * Draws a walking route on an AMap as one polyline. addToMap builds lineOptions from startPoint,
 * every step's points in order, and endPoint. It adds a marker at each step's first point plus the
 * start and end markers, then commits the line through the inherited addPolyline so removeOverlays
 * can clear it.
 */
package com.example.utx.down.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkRouteOverLay extends RouteOverLay {
    private WalkPath walkPath;
    private PolylineOptions lineOptions;
    /**
     * Stays null unless set elsewhere in this class, and is passed as the icon of every step
     * marker.
     */
    private BitmapDescriptor stepIcon = null;
    public WalkRouteOverLay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.map = amap;
        this.walkPath = path;
        startPoint = LatLonConverter.toLatLng(start);
        endPoint = LatLonConverter.toLatLng(end);
    }

    // Builds one polyline through all steps and adds a marker at the start of each step.
    public void addToMap() {
        // A fresh PolylineOptions on each call keeps points from an earlier addToMap out of the
        // new line.
        resetLineOptions();
        // Any exception, such as a step with an empty polyline failing at get(0), stops drawing
        // and is printed; step markers already added stay on the map and remain tracked for
        // removal.
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();
            lineOptions.add(startPoint);
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep walkPath = walkPaths.get(i);

                addStepMarker(walkPath,
                        LatLonConverter.toLatLng(walkPath.getPolyline().get(0)));

                addStepPoints(walkPath);
            }
            lineOptions.add(endPoint);
            addStartEndMarkers();
            // The line reaches the map only after all points are collected, so a failure midway
            // adds no polyline.
            commitLine();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void addStepPoints(WalkStep walkPath) {
        lineOptions.addAll(LatLonConverter.toLatLngList(walkPath.getPolyline()));
    }

    private void addStepMarker(WalkStep segment, LatLng latlng) {
        // The title puts the step action and the road on two lines and the instruction becomes the
        // snippet; visibility follows the inherited visible flag, and the 0.5/0.5 anchor centers
        // the icon on the point.
        addMarker(new MarkerOptions()
                .position(latlng)
                .title(
                        "方向:" + segment.getAction() + "\n道路:"
                                + segment.getRoad())
                .snippet(segment.getInstruction()).visible(visible)
                .anchor(0.5f, 0.5f).icon(stepIcon));
    }

    private void resetLineOptions() {
        lineOptions = null;
        lineOptions = new PolylineOptions();
        lineOptions.color(getWalkLineColor()).width(getLineWidth());
    }

    private void commitLine() {
        addPolyline(lineOptions);

    }
}
