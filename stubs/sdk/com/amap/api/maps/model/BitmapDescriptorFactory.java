// Stand-in for the AMap SDK (com.amap.api.maps.model): the real map renderer runs nowhere here. Plain
// value objects for what the screens put on the map.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        // getBitmap is null for view and resource icons here, unlike AMap.
        return new BitmapDescriptor(null, 0, view);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0, null);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, null);
    }
}
