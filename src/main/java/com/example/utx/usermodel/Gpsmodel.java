/*
 * Maps the hard array to Hard points whose latitude, longitude and server time stay strings, so
 * callers parse coordinates themselves; the list keeps the reply's order.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Reply of hard/hard_gps and hard/hard_gps_m: the device's GPS points under "hard", oldest first.
 */
public class Gpsmodel {
    private List<Hard> hard;

    public List<Hard> getHard() {
        return hard;
    }

    public static class Hard {
        private String gps_lat;
        private String gps_lng;
        private String gps_sertime;

        public String getGps_lat() {
            return gps_lat;
        }

        public String getGps_lng() {
            return gps_lng;
        }

        public String getGps_sertime() {
            return gps_sertime;
        }
    }
}
