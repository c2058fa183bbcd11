// Stand-in for the AMap location SDK (com.amap.api.location): the real one reads a device (GPS, cell,
// Wi-Fi) that is not here. The client reports the place it is pointed at (see AMapLocationClient).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
