/*
 * Replays a track point by point: run walks mTraceList on its calling thread, posts each point to
 * a handler bound to the main looper, and sleeps the interval between points. Since run sleeps, it
 * must be started off the main thread. The handler forwards each point with currentIndex to
 * onTraceUpdating and calls onTraceUpdateFinish at the end. stopTrace, called from another thread,
 * changes mStop to pause on a point (0) or end the loop (2).
 */
package com.example.utx.map.daohang.all;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轨迹线路回调动画类
 */
public class TraceRePlay implements Runnable {

    private static final int TRACE_MOVE = 1;
    private static final int TRACE_FINISH = 2;
    private List<LatLng> mTraceList;
    private int mIntervalMillisecond;
    private TraceRePlayHandler mTraceHandler;
    /**
     * Read by run's loop on each pass, so stopTrace takes effect at the next point.
     */
    private int mStop = 1;// mSTop值为1->初始值 值为0->中途暂停某一点 值为2->结束重新启动
    int lastIndex;
    /**
     * Static, so all instances share it; the handler reads it when a message is handled, not when
     * it is sent.
     */
    static int currentIndex;

    private TraceRePlayListener mTraceUpdateListener;
    /**
     * 轨迹坐标点回调接口
     */
    public interface TraceRePlayListener {

        /**
         * 绘制轨迹完成回调
         */
        void onTraceUpdateFinish();

        /**
         * 获取轨迹坐标地址
         *
         * @param latlng 轨迹更新时的坐标地址
         */
        void onTraceUpdating(LatLng latlng,int Index);
    }

    /**
     * @param traceList      轨迹坐标点
     * @param moveMillisecond 轨迹动画连续移动间隔时间
     * @param traceUpdateListener 轨迹坐标回调接口
     */
    public TraceRePlay(List<LatLng> traceList, int moveMillisecond, TraceRePlayListener traceUpdateListener) {
        mTraceList = traceList;
        mIntervalMillisecond = moveMillisecond;
        mTraceUpdateListener = traceUpdateListener;
        mTraceHandler = new TraceRePlayHandler(this);
    }
    public void stopTrace(int stop) {
        mStop = stop;//值为0->中途暂停 值为2->结束重新启动
        System.out.println("//////////////////////mstop"+mStop);
    }
    //mSTop值为1->初始值 值为0->中途暂停某一点 值为2->结束重新启动
    @Override
    public void run() {
        LatLng latlng = null;
        System.out.println("mTraceList///"+mTraceList);
        if (mTraceList != null) {
            int i = 0;
            for (; i < mTraceList.size() && mStop!=2; i++) {

                if(mStop==1){
                    latlng = mTraceList.get(i);
                    lastIndex = i;
                    currentIndex = i;
                }else if(mStop!=1){
                    latlng = mTraceList.get(lastIndex);
                    i = lastIndex;
                    currentIndex = i;
                    System.out.println(mStop);
                    System.out.println(""+lastIndex);
                }
                // Reaching the last point sets mStop to 2, which ends the loop and leads to the
                // finish message.
                if (i == mTraceList.size() - 1 ) {
                    mStop = 2;
                }
                Message locationMsg = mTraceHandler.obtainMessage();
                locationMsg.what = TRACE_MOVE;
                locationMsg.obj = latlng;
                mTraceHandler.sendMessage(locationMsg);

                try {
                    Thread.sleep(mIntervalMillisecond);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Also true when stopTrace(2) ended the loop early, so finish is reported in that case
            // too.
            if (mStop == 2 ) {
                Message finishMsg = mTraceHandler.obtainMessage();
                finishMsg.what = TRACE_FINISH;
                mTraceHandler.sendMessage(finishMsg);
            }
        }
    }

    static class TraceRePlayHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep the replay object reachable.
         */
        WeakReference<TraceRePlay> mTraceRePaly;
        public TraceRePlayHandler(TraceRePlay traceRePaly) {
            // Bound to the main looper, so listener callbacks run on the UI thread whichever
            // thread runs run.
            super(Looper.getMainLooper());
            mTraceRePaly = new WeakReference<TraceRePlay>(traceRePaly);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TraceRePlay traceRePaly = mTraceRePaly.get();
            switch (msg.what) {
                case TRACE_MOVE:
                    LatLng latLng = (LatLng) msg.obj;
                    if (traceRePaly.mTraceUpdateListener != null) {
                        traceRePaly.mTraceUpdateListener.onTraceUpdating(latLng,currentIndex);
                    }
                    break;
                case TRACE_FINISH:
                    if (traceRePaly.mTraceUpdateListener != null) {
                        traceRePaly.mTraceUpdateListener.onTraceUpdateFinish();
                    }
                    break;
            }
        }
    }
}
