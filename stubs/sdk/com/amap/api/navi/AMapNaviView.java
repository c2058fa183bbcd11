// Stand-in for the AMap navigation SDK (com.amap.api.navi): the real engine (route planning service,
// guidance, voice, rendered navigation view) runs nowhere here. Routes are straight lines, computed locally.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/** A plain View in place of the rendered navigation view. Resuming it starts the engine. */
public class AMapNaviView extends View {
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        AMapNavi.getInstance(getContext().getApplicationContext()).viewResumed();
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Stored but never called here, while the SDK view reports its button clicks and its loading
     * to this listener.
     */
    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewListener getAMapNaviViewListener() {
        return listener;
    }
}
