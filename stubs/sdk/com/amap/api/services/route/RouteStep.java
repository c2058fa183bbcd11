// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** One leg of a path: its points, distance and instruction. */
public class RouteStep {
    private List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
    private float distance;
    private String instruction = "";
    /**
     * Road and action have no setter, so they always stay empty, while the SDK steps name the road
     * and the turn action.
     */
    private String road = "";
    private String action = "";

    RouteStep() {
    }

    RouteStep(Parcel in) {
        in.readTypedList(polyline, LatLonPoint.CREATOR);
        distance = in.readFloat();
        instruction = in.readString();
        road = in.readString();
        action = in.readString();
    }

    void write(Parcel dest) {
        dest.writeTypedList(polyline);
        dest.writeFloat(distance);
        dest.writeString(instruction);
        dest.writeString(road);
        dest.writeString(action);
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public float getDistance() {
        return distance;
    }

    void setDistance(float distance) {
        this.distance = distance;
    }

    public String getInstruction() {
        return instruction;
    }

    void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getRoad() {
        return road;
    }

    public String getAction() {
        return action;
    }
}
