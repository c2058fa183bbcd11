// Stand-in for the AMap SDK (com.amap.api.maps.model): the real map renderer runs nowhere here. Plain
// value objects for what the screens put on the map.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
