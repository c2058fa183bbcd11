/*
 * Draws a driving route on an AMap. The constructor stores the map, the path and the converted
 * start and end points. addToMap turns each DriveStep into polylines and adds them to the
 * inherited polylines list, so RouteOverLay.removeOverlays can take them off the map later. Extra
 * two-point lines join the start point to the first step, bridge gaps between steps, and join the
 * last step to the end point; start and end markers are added last.
 */
package com.example.utx.down.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

public class DriveRouteOverLay extends RouteOverLay {
    private DrivePath drivePath;

    public DriveRouteOverLay(Context context, AMap amap, DrivePath path,
                             LatLonPoint start, LatLonPoint end) {
        super(context);
        // These are the inherited fields that addToMap, addStartEndMarkers and zoomToRoute read.
        this.map = amap;
        this.drivePath = path;
        startPoint = LatLonConverter.toLatLng(start);
        endPoint = LatLonConverter.toLatLng(end);
    }

    // Draws every step, joining gaps between consecutive steps and to the start/end points.
    public void addToMap() {
        List<DriveStep> drivePaths = this.drivePath.getSteps();
        for (int i = 0; i < drivePaths.size(); i++) {
            DriveStep step = drivePaths.get(i);
            // Each step's polyline must hold at least one point, because get(0) throws on an empty
            // list.
            LatLng latLng = LatLonConverter.toLatLng(step.getPolyline().get(0));

            // For a one-step path this test is false at i 0, so the else branch draws only the end
            // connector and no startPoint connector is drawn.
            if (i < drivePaths.size() - 1) {

                if (i == 0) {
                    Polyline polyline = map
                            .addPolyline((new PolylineOptions())
                                    .add(startPoint, latLng)
                                    .color(getDriveLineColor()).geodesic(true)
                                    .width(getDriveLineWidth()));
                    polylines.add(polyline);
                }
                LatLng latLng1 = LatLonConverter.toLatLng(step.getPolyline().get(
                        step.getPolyline().size() - 1));
                LatLng latLng2 = LatLonConverter.toLatLng(drivePaths.get(i + 1)
                        .getPolyline().get(0));

                // The connector is skipped when step i ends exactly where step i+1 starts, so no
                // zero-length line is added.
                if (!latLng1.equals(latLng2)) {
                    Polyline polyline = map
                            .addPolyline((new PolylineOptions())
                                    .add(latLng1, latLng2)
                                    .color(getDriveLineColor()).geodesic(true)
                                    .width(getDriveLineWidth()));
                    polylines.add(polyline);
                }
            } else {
                LatLng latLng1 = LatLonConverter.toLatLng(step.getPolyline().get(
                        step.getPolyline().size() - 1));
                Polyline polyline = map.addPolyline((new PolylineOptions())
                        .add(latLng1, endPoint).color(getDriveLineColor())
                        .width(getDriveLineWidth()));
                polylines.add(polyline);
            }
            // The step's own geometry is drawn in every iteration, after its connectors, with the
            // same color and width.
            Polyline polyline = map
                    .addPolyline((new PolylineOptions())
                            .addAll(LatLonConverter.toLatLngList(step.getPolyline()))
                            .color(getDriveLineColor()).geodesic(true)
                            .width(getDriveLineWidth()));
            polylines.add(polyline);
        }
        addStartEndMarkers();
    }

    /**
     * Drive lines use 15 instead of the 18 returned by getLineWidth, which walk lines use.
     */
    protected float getDriveLineWidth() {
        return 15f;
    }

}
