// Stand-in for the AMap location SDK (com.amap.api.location): the real one reads a device (GPS, cell,
// Wi-Fi) that is not here. The client reports the place it is pointed at (see AMapLocationClient).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
