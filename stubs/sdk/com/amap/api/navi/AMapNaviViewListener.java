// Stand-in for the AMap navigation SDK (com.amap.api.navi): the real engine (route planning service,
// guidance, voice, rendered navigation view) runs nowhere here. Routes are straight lines, computed locally.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
