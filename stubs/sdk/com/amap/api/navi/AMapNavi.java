// Stand-in for the AMap navigation SDK (com.amap.api.navi): the real engine (route planning service,
// guidance, voice, rendered navigation view) runs nowhere here. Routes are straight lines, computed locally.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation engine. It reports onInitNaviSuccess (once, on the main thread) after its view is
 * resumed; calculate*Route plans a straight path through the given points and reports
 * onCalculateRouteSuccess, or onCalculateRouteFailure when a point is missing.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    private static final int ERROR_INVALID_POINTS = 3;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private boolean initialised;
    private AMapNaviPath naviPath;
    private int emulatorSpeed = 60;
    private int naviType;

    private AMapNavi(Context context) {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    void viewResumed() {
        if (initialised) {
            return;
        }
        initialised = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onInitNaviSuccess();
                }
            }
        });
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * The speed is stored but nothing reads it, since no emulated drive runs here; in the SDK it
     * sets the simulated driving speed.
     */
    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /**
     * The strategy argument is ignored here, while the SDK plans the drive by it.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (from != null && !from.isEmpty()) {
            points.add(from.get(0));
        }
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        if (to != null && !to.isEmpty()) {
            points.add(to.get(0));
        }
        return plan(points, from != null && !from.isEmpty() && to != null && !to.isEmpty());
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        if (from != null) {
            points.add(from);
        }
        if (to != null) {
            points.add(to);
        }
        return plan(points, from != null && to != null);
    }

    private boolean plan(final List<NaviLatLng> points, final boolean ok) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                        l.onCalculateRouteFailure(ERROR_INVALID_POINTS);
                    }
                    return;
                }
                double length = 0;
                for (int i = 1; i < points.size(); i++) {
                    length += distance(points.get(i - 1), points.get(i));
                }
                naviPath = new AMapNaviPath(points, (int) Math.round(length));
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onCalculateRouteSuccess();
                }
            }
        });
        return ok;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /**
     * Only onStartNavi is reported; the SDK then goes on to deliver location, guidance text and
     * arrival callbacks, and none of those come from this stub.
     */
    public boolean startNavi(final int type) {
        if (naviPath == null) {
            return false;
        }
        naviType = type;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onStartNavi(type);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        // Only clears the stored mode; there is no running guidance here to stop.
        naviType = 0;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        naviPath = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
