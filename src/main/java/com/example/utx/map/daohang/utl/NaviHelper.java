/*
 * Process-wide singleton used as an AMap navigation listener; of all its callbacks only
 * onGetNavigationText does anything, logging the guidance text under the tag NaviHelper while the
 * ready flag is set. The flag is switched by init, pause and release, so callers call init before
 * guidance should be logged and pause to mute it. release also drops the shared instance, so the
 * next getInstance builds a fresh helper. The other callbacks are empty and exist to satisfy the
 * interface.
 */
package com.example.utx.map.daohang.utl;

import android.content.Context;
import android.util.Log;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Navigation voice helper: while initialised and not paused it passes the guidance texts on
 * (there is no speech engine here, so they go to the log).
 */
public class NaviHelper implements AMapNaviListener {
    private static NaviHelper instance;
    /**
     * Starts false, so texts are dropped until init is called.
     */
    private boolean ready;

    private NaviHelper(Context context) {
    }

    /**
     * Synchronized so two threads cannot build two instances; the application context is passed
     * rather than the caller's own.
     */
    public static synchronized NaviHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NaviHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        ready = true;
    }

    public void pause() {
        ready = false;
    }

    /**
     * Callers that still hold this object get no more logging afterwards, and getInstance returns
     * a new helper that is not ready.
     */
    public void release() {
        ready = false;
        instance = null;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        if (ready) {
            // The type argument is ignored; every guidance text is logged at info level.
            Log.i("NaviHelper", text);
        }
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }
}
