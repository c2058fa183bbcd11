// Stand-in for the AMap SDK (com.amap.api.maps): the real map renderer runs nowhere here. This keeps
// the map state (markers, lines, camera, my-location layer) in memory so screens and tests can read it.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
