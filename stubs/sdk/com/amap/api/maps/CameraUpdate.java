// Stand-in for the AMap SDK (com.amap.api.maps): the real map renderer runs nowhere here. This keeps
// the map state (markers, lines, camera, my-location layer) in memory so screens and tests can read it.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A change of the camera; applied by AMap.moveCamera. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
