// Stand-in for the AMap location SDK (com.amap.api.location): the real one reads a device (GPS, cell,
// Wi-Fi) that is not here. The client reports the place it is pointed at (see AMapLocationClient).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the place it is pointed at: {@link #setDevicePosition} or the system property
 * "amap.location" = "lat,lng,city" (set by tests and the start command). startLocation delivers a
 * fix (error code 0) on the main thread, then again every interval until stopLocation. Pointed
 * nowhere, it reports error code 12 like a device that has no position source.
 */
public class AMapLocationClient {
    private static Double deviceLat;
    private static Double deviceLng;
    private static String deviceCity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Points the device at a place; null lat/lng points it nowhere. */
    public static void setDevicePosition(Double lat, Double lng, String city) {
        deviceLat = lat;
        deviceLng = lng;
        deviceCity = city;
    }

    private static AMapLocation currentFix() {
        Double lat = deviceLat;
        Double lng = deviceLng;
        String city = deviceCity;
        // Unlike the AMap client, which reads the device, a fix here comes only from
        // setDevicePosition or, when no latitude is set there, the "amap.location" property; a
        // property with fewer than two parts or non-numeric parts throws here.
        String property = System.getProperty("amap.location");
        if (lat == null && property != null) {
            String[] parts = property.split(",", 3);
            lat = Double.valueOf(parts[0].trim());
            lng = Double.valueOf(parts[1].trim());
            city = parts.length > 2 ? parts[2].trim() : "";
        }
        AMapLocation location = new AMapLocation("lbs");
        if (lat == null || lng == null) {
            location.setErrorCode(12);
            location.setErrorInfo("no position source");
            return location;
        }
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCity(city == null ? "" : city);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
