// Stand-in for the AMap SDK (com.amap.api.maps.model): the real map renderer runs nowhere here. Plain
// value objects for what the screens put on the map.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An icon: a bitmap, a drawable resource or a rendered view. */
public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;
    private final Object view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, Object view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
