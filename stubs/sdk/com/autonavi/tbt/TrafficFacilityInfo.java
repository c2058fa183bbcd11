// Stand-in for the AMap navigation SDK (com.autonavi.tbt): the real engine runs nowhere here.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
