/*
 * Static helpers: point conversion is handed to LatLonConverter, and the two formatters turn a
 * route's seconds and metres into short Chinese texts.
 */
package com.example.utx.map.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.example.utx.down.route.LatLonConverter;

/**
 * Conversions and the texts of a route's time and length.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return LatLonConverter.toLatLng(latLonPoint);
    }

    /** Seconds as hours and minutes, e.g. 1小时5分钟 or 12分钟. */
    public static String getFriendlyTime(int second) {
        // Exactly 3600 falls through to the minute branch and reads 60分钟; above it, minutes come
        // from the remainder, e.g. 3725 gives 1小时2分钟.
        if (second > 3600) {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            return hour + "小时" + minute + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** Metres as kilometres from 1 km on, e.g. 2.3公里 or 800米. */
    public static String getFriendlyLength(int lenMeter) {
        // Above 10 km the kilometres are truncated to an integer, e.g. 10999 gives 10公里; from 1001
        // to 10000 one decimal is shown (10000 gives 10.0公里), and 1000 itself stays 1000米.
        if (lenMeter > 10000) {
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter > 1000) {
            return String.format(java.util.Locale.US, "%.1f", lenMeter / 1000f) + "公里";
        }
        return lenMeter + "米";
    }
}
