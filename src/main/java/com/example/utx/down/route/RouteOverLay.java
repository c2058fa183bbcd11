/*
 * Base for route overlays on an AMap. Subclasses set map, startPoint and endPoint, then draw
 * either through addPolyline and addMarker or by appending to the polylines list directly, so
 * removeOverlays can later take everything off the map. addStartEndMarkers places the two endpoint
 * markers, and zoomToRoute fits the camera to the start and end points. The color and width
 * getters are hooks that subclasses can override.
 */
package com.example.utx.down.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.utx.R;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private Bitmap walkIcon;
    private Bitmap driveIcon;
    private Bitmap stopIcon;
    /**
     * Every marker and polyline in these lists is removed by removeOverlays; the start and end
     * markers are held in their own fields.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    protected AMap map;
    protected LatLng startPoint;
    protected LatLng endPoint;
    private Context context;
    protected boolean visible = true;

    public RouteOverLay(Context context) {
        this.context = context;
    }

    public void removeOverlays() {
        // The null checks cover an overlay on which addStartEndMarkers was never called.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        recycleBitmaps();
    }

    /**
     * Each non-null bitmap is recycled and its field set to null, so a repeated call skips icons
     * that are already freed.
     */
    public void recycleBitmaps() {
        if (walkIcon != null) {
            walkIcon.recycle();
            walkIcon = null;
        }
        if (driveIcon != null) {
            driveIcon.recycle();
            driveIcon = null;
        }
        if (stopIcon != null) {
            stopIcon.recycle();
            stopIcon = null;
        }
    }

    protected BitmapDescriptor getStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.position);
    }

    protected BitmapDescriptor getEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.stopposition);
    }

    /**
     * Needs map, startPoint and endPoint set beforehand; each call adds two new markers and
     * replaces the fields' earlier references.
     */
    protected void addStartEndMarkers() {
        startMarker = this.map.addMarker(new MarkerOptions()
                .position(startPoint).icon(getStartIcon()).title("起点"));

        endMarker = this.map.addMarker(new MarkerOptions().position(endPoint)
                .icon(getEndIcon()).title("终点"));
    }

    public void zoomToRoute() {
        // Returns without moving the camera when startPoint or map is null; any failure while
        // building bounds or animating is caught and printed instead of thrown.
        if (this.startPoint == null) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            LatLngBounds bounds = buildBounds();
            // The 10 is the padding that newLatLngBounds keeps around the bounds.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the two endpoints are included, not the step points, so the box runs from the smaller
     * to the larger latitude and longitude of start and end.
     */
    protected LatLngBounds buildBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(this.startPoint.latitude,
                this.startPoint.longitude));
        b.include(new LatLng(this.endPoint.latitude, this.endPoint.longitude));
        return b.build();
    }

    /**
     * Null options are ignored, and a marker is tracked for removal only when the map returns a
     * non-null one.
     */
    protected void addMarker(MarkerOptions options) {
        if (options == null) {
            return;
        }
        Marker marker = map.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    protected void addPolyline(PolylineOptions options) {
        if (options == null) {
            return;
        }
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * Walk overlays draw in this green; drive overlays use the blue from getDriveLineColor.
     */
    protected int getWalkLineColor() {
        return Color.parseColor("#6db74d");
    }

    protected int getDriveLineColor() {
        return Color.parseColor("#537edc");
    }

    protected float getLineWidth() {
        return 18f;
    }
}
