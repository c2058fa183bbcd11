// Stand-in for the AMap SDK (com.amap.api.maps): the real map renderer runs nowhere here. This keeps
// the map state (markers, lines, camera, my-location layer) in memory so screens and tests can read it.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
