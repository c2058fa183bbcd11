// Stand-in for the AMap search SDK (com.amap.api.services): the real route service is remote and runs
// nowhere here. Routes are computed locally as straight lines between the given points.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes one path from the start to the end point in a straight line (one step), with the
 * great-circle distance and a duration at a typical speed of the mode, and delivers it on the main
 * thread with code 1000 (1901 when a point is missing).
 */
public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    private static final int CODE_OK = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;
    private static final double WALK_SPEED = 1.2;   // m/s
    private static final double BUS_SPEED = 5.5;    // m/s
    private static final double DRIVE_SPEED = 11.0; // m/s

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        /**
         * City, mode and night flag are only used by toString, while the SDK plans the transit
         * route within the named city.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        @Override
        public String toString() {
            return "BusRouteQuery{" + fromAndTo.getFrom() + " -> " + fromAndTo.getTo() + ", mode=" + mode
                    + ", city=" + city + ", night=" + nightFlag + "}";
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * Mode, passed-by points, avoid polygons and avoid road are all dropped here; the SDK
         * routes through the passed-by points and around the avoided areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onBusRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                BusPath path = new BusPath();
                fill(path, path.getSteps(), new BusStep(), ft, BUS_SPEED);
                List<BusPath> paths = new ArrayList<BusPath>();
                paths.add(path);
                listener.onBusRouteSearched(new BusRouteResult(ft.getFrom(), ft.getTo(), paths), CODE_OK);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onDriveRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                DrivePath path = new DrivePath();
                fill(path, path.getSteps(), new DriveStep(), ft, DRIVE_SPEED);
                List<DrivePath> paths = new ArrayList<DrivePath>();
                paths.add(path);
                // metered fare: base 13 for the first 3 km, then 2.3 a km
                float km = path.getDistance() / 1000f;
                float taxiCost = 13f + Math.max(0f, km - 3f) * 2.3f;
                listener.onDriveRouteSearched(new DriveRouteResult(ft.getFrom(), ft.getTo(), paths, taxiCost), CODE_OK);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final FromAndTo ft = query.fromAndTo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onWalkRouteSearched(null, CODE_INVALID_PARAMS);
                    return;
                }
                WalkPath path = new WalkPath();
                fill(path, path.getSteps(), new WalkStep(), ft, WALK_SPEED);
                List<WalkPath> paths = new ArrayList<WalkPath>();
                paths.add(path);
                listener.onWalkRouteSearched(new WalkRouteResult(ft.getFrom(), ft.getTo(), paths), CODE_OK);
            }
        });
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    private static <S extends RouteStep> void fill(Path path, List<S> steps, S step, FromAndTo ft, double speed) {
        float distance = distance(ft.getFrom(), ft.getTo());
        List<LatLonPoint> line = new ArrayList<LatLonPoint>();
        line.add(ft.getFrom());
        line.add(ft.getTo());
        // The single step gets no instruction, road or action, where the SDK returns road-by-road
        // steps with turn instructions.
        step.setPolyline(line);
        step.setDistance(distance);
        steps.add(step);
        path.setDistance(distance);
        path.setDuration(Math.round(distance / speed));
    }

    /** Great-circle distance in metres. */
    static float distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
