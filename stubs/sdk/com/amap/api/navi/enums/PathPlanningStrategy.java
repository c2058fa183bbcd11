// Stand-in for the AMap navigation SDK (com.amap.api.navi): the real engine (route planning service,
// guidance, voice, rendered navigation view) runs nowhere here. Routes are straight lines, computed locally.
package com.amap.api.navi.enums;

/**
 * Only one of the SDK's many strategy constants is defined here.
 */
public class PathPlanningStrategy {
    public static final int DRIVING_DEFAULT = 0;
}
