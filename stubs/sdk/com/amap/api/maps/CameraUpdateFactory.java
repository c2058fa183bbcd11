// Stand-in for the AMap SDK (com.amap.api.maps): the real map renderer runs nowhere here. This keeps
// the map state (markers, lines, camera, my-location layer) in memory so screens and tests can read it.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres on the bounds; the zoom is kept (no screen to fit here). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // The padding is ignored; the AMap SDK picks the zoom that fits the bounds inside it.
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                        (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
                return new CameraPosition(centre, current.zoom, current.tilt, current.bearing);
            }
        };
    }
}
