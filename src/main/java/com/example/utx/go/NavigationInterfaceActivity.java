/*
 * Runs a GPS driving-navigation screen between two points passed in the launching intent, and
 * reports the user's position to the server while navigating. onCreate reads the coordinates, ids
 * and speed and wires the map view and the navigation engine. onResume fills the one-point start
 * and end lists that onInitNaviSuccess hands to the drive-route calculation. Once a route is
 * found, onCalculateRouteSuccess starts GPS navigation, sends one report at once and schedules
 * reportRunnable, which then reposts itself every 60 seconds until onDestroy removes it.
 * onLocationChange keeps the current position fresh for those reports, and the bus and walk
 * buttons hand off to another screen and close this one.
 */
package com.example.utx.go;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.down.route.CarLatLngBean;
import com.example.utx.map.daohang.utl.NaviHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//驾车导航界面
public class NavigationInterfaceActivity extends Activity implements View.OnClickListener, AMapNaviListener, AMapNaviViewListener {

    //传过来的开始坐标
    private double startLatitude;
    /**
     * The start point from the intent; only the activity's own uploadPosition sends it, as the
     * first report.
     */
    private double startLongitude;
    //导航的起点和终点
    private NaviLatLng mStartLatlng;
    /**
     * Built once in onCreate from the intent extras; appended to eList on every onResume.
     */
    private NaviLatLng mEndLatlng;
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;
    /**
     * Registered as a second navigation listener next to this activity; paused in onPause and
     * released in onDestroy.
     */
    private NaviHelper mNaviHelper;
    //开始搜索路径规划方案
    private List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    /**
     * calculateDriveRoute takes lists, so sList and eList each wrap the point appended in
     * onResume.
     */
    private List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Never assigned here, so calculateDriveRoute receives null for the waypoints.
     */
    private List<NaviLatLng> mWayPointList;
    /**
     * busButton holds route_bus1, bus1Button holds route_drive1 (the drive icon) and walkButton
     * holds route_walk1, as wired in onCreate.
     */
    private ImageView busButton;
    private ImageView bus1Button;
    private ImageView walkButton;
    /**
     * Both ids come from the intent; they go into every report and are forwarded to the next
     * screen on a mode switch.
     */
    private String userId;
    private String etId;
    /**
     * Written by onLocationChange and read by the periodic report; both stay 0.0 until the first
     * location arrives.
     */
    private double currentLongitude;
    private double currentLatitude;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, and
     * reportRunnable runs on that thread.
     */
    Handler handler = new Handler();
    /**
     * This runnable fires once a minute after a route is found. run() calls the uploadPosition
     * declared inside this runnable, not the activity's method of the same name. So periodic
     * reports send the latest tracked location, while the first report sends the start
     * coordinates.
     */
    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends first, then reposts itself; the chain only ends when onDestroy calls
            // removeCallbacks.
            uploadPosition();
            //每隔一分钟上传一次
            handler.postDelayed(this,60000);
        }

        private void uploadPosition() {
            String utxpelupUrl = ApiUrls.indexBaseUrl+"Main/utxpelup";
            // Goes through the application-wide queue from Myapplication, while the activity's
            // uploadPosition builds a new queue on each call.
            Myapplication.getRequestQueue().add(new StringRequest(Request.Method.POST, utxpelupUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);
                }

                public void handleResponse(String response) {
                    String s = ResponseParser.parse(response);
                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX\u7ecf\u7eac\u5ea6\u8fd4\u56de" + s);
                    // The route is read when the reply arrives, not when the request was queued.
                    System.out.println(mAMapNavi.getNaviPath().getCenterForPath().getLatitude() + "/////////////////////////////" + mAMapNavi.getNaviPath().getCenterForPath().getLongitude());
                    System.out.println(mAMapNavi.getNaviPath().getCoordList());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the POST body, so the coordinates are
                    // read when the request is sent; example: 30.5 becomes "30.5".
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", userId);//当前用户ID
                    params.put("pl_etid", etId);//当前项目ID
                    // The reported point is the latest location from onLocationChange.
                    params.put("pl_lat", String.valueOf(currentLatitude));
                    params.put("pl_lng", String.valueOf(currentLongitude));
                    return params;
                }
            });
        }
    };
    private boolean mHasAlarm = true;
    /**
     * String forms of the end coordinates, made once in onCreate and forwarded as end_lat and
     * end_lng on a mode switch.
     */
    private String endLatitudeText;
    private String endLongitudeText;

    /**
     * 位置points
     **/
    private ArrayList<CarLatLngBean> mCarLatLngList = new ArrayList<CarLatLngBean>();

    /**
     * Requires extras in the launching intent: startLatitude, startLongitude, endLatitude,
     * endLongitude, user_id, et_id and an optional speed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取全屏化
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//标题总是影藏
        // The translucent status and navigation bar flags exist only from API 19 onward.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //透明状体栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Must come after requestWindowFeature, since a window feature can't be requested once
        // content is set.
        setContentView(R.layout.activity_navigation_interface);
        busButton = findViewById(R.id.route_bus1);
        walkButton = findViewById(R.id.route_walk1);
        bus1Button = findViewById(R.id.route_drive1);

        //默认情况下是驾车
        bus1Button.setBackgroundResource(R.drawable.route_drive_select);
        // All three buttons route to onClick, but onClick has no branch for the drive button, so
        // tapping it does nothing.
        busButton.setOnClickListener(this);
        walkButton.setOnClickListener(this);
        bus1Button.setOnClickListener(this);

        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        // The navigation view follows the activity lifecycle; onResume, onPause and onDestroy
        // forward to it too.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        //得到起点和终点经纬度
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // getDouble returns 0.0 for a missing key, so an absent coordinate becomes 0.0 rather than
        // failing.
        double Latitude = extras.getDouble("startLatitude");
        double Longitude = extras.getDouble("startLongitude");
        double endLatitude = extras.getDouble("endLatitude");
        double endLongitude = extras.getDouble("endLongitude");
        userId = extras.getString("user_id");//当前用户ID
        etId = extras.getString("et_id");//当前项目ID
        // getFloat returns 0 when speed is absent, which selects the default emulator speed below.
        float speed = extras.getFloat("speed");
        endLongitudeText = Double.toString(endLongitude);
        endLatitudeText = Double.toString(endLatitude);

        startLatitude = Latitude;
        startLongitude = Longitude;
        // The cast truncates, so 12.9 becomes 12.
        int speedInt = (int) speed;
        mStartLatlng = new NaviLatLng(Latitude, Longitude);//开始地点

        mEndLatlng = new NaviLatLng(endLatitude, endLongitude);//结束地点
        System.out.println(endLatitude + "/////////////////////////////////////////" + endLongitude);
        Log.e(">>>>>>.", mStartLatlng + "");

        Log.e("mEndLatlng", mEndLatlng + "");
        //初始化 AMapNavi实例对象
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        //初始化NaviHelper
        mNaviHelper = NaviHelper.getInstance(getApplicationContext());
        mNaviHelper.init();
        //添加导航监听监听类
        mAMapNavi.addAMapNaviListener(this);
        //添加NaviHelper监听
        mAMapNavi.addAMapNaviListener(mNaviHelper);
        //如果传过来的数字为零 那么就是默认的速度
        if (speedInt == 0){
            // A speed of 0 (absent or below 1 after truncation) gives 150; any other value is used
            // as is.
            mAMapNavi.setEmulatorNaviSpeed(75*2);
        }else {
            mAMapNavi.setEmulatorNaviSpeed(speedInt);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        // Each resume appends again, so the lists hold whatever points were added before
        // onInitNaviSuccess reads them.
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        mNaviHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAMapNaviView.onDestroy();
        // Navigation is stopped before the engine is destroyed.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        mNaviHelper.release();
        // Without this the pending report would keep reposting every minute after the screen is
        // gone.
        handler.removeCallbacks(reportRunnable);
    }

    @Override
    public void onInitNaviFailure() {  Toast.makeText(this, "init navi Failed",Toast.LENGTH_SHORT).show(); }

    /**
     * Route calculation can only start once the engine reports it is ready, so it is triggered
     * here rather than in onCreate.
     */
    @Override
    public void onInitNaviSuccess() {
        //开始计算驾车路线
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, PathPlanningStrategy.DRIVING_DEFAULT);
    }

    /**
     * Stores the latest navigation coordinate; only the repeating report reads it.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        //实时经纬度获取
            currentLongitude = location.getCoord().getLongitude();
            currentLatitude = location.getCoord().getLatitude();
    }


    /**
     * 上传经纬度
     */
    private void uploadPosition() {
        // Sends the start coordinates under user_id, pl_etid, pl_lat and pl_lng; only
        // onCalculateRouteSuccess calls it.
        String utxpelupUrl = ApiUrls.indexBaseUrl+"Main/utxpelup";
        // Creates and starts a fresh request queue for this single request.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.POST, utxpelupUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                String s = ResponseParser.parse(response);
                System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX\u7ecf\u7eac\u5ea6\u8fd4\u56de" + s);
                System.out.println(mAMapNavi.getNaviPath().getCoordList());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", userId);//当前用户ID
                params.put("pl_etid", etId);//当前项目ID
                params.put("pl_lat", String.valueOf(startLatitude));
                params.put("pl_lng", String.valueOf(startLongitude));
                return params;
            }
        });
    }

    @Override
    public void onNaviCancel() {
        // Closing the screen runs onDestroy, which stops navigation and the repeating report.
        finish();
    }


    //记录导航位置点
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // One point is appended per navigation update, and nothing removes points, so the list
        // grows for the whole session.
        CarLatLngBean carLatLngBean = new CarLatLngBean();
        carLatLngBean.setLatitude(naviInfo.getCoord().getLatitude());
        carLatLngBean.setLongitude(naviInfo.getCoord().getLongitude());
        //添加位置
        mCarLatLngList.add(carLatLngBean);

        if (mCarLatLngList.size() > 2) {
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    /**
     * 路线选择事件
     */
    @Override
    public void onClick(View v) {
        // Bus and walk each mark their own icon selected, open LocationModeSourceActivity with the
        // end point and ids, and close this screen.
        int id = v.getId();
        if (id == R.id.route_bus1) {
            bus1Button.setImageResource(R.drawable.route_drive_normal);
            busButton.setImageResource(R.drawable.route_bus_select);
            walkButton.setImageResource(R.drawable.route_walk_normal);
            //跳转一个页面
            Intent intent = new Intent(this, com.example.utx.map.daohang.utl.LocationModeSourceActivity.class);
            intent.putExtra("end_lat", endLatitudeText);
            intent.putExtra("end_lng", endLongitudeText);
            intent.putExtra("user_id",userId);
            intent.putExtra("et_id",etId);
            // Tag "22" is sent from the bus button; the walk branch sends "33".
            intent.putExtra("tag", "22");
            startActivity(intent);
            // finish keeps this screen off the back stack and, through onDestroy, ends navigation
            // and reporting.
            finish();

        } else if (id == R.id.route_walk1) {//步行
            // Same hand-off as the bus branch, with the walk icon selected and tag "33".
            bus1Button.setImageResource(R.drawable.route_drive_normal);
            busButton.setImageResource(R.drawable.route_bus_normal);
            walkButton.setImageResource(R.drawable.route_walk_select);
            //跳转一个页面
            Intent intent = new Intent(this, com.example.utx.map.daohang.utl.LocationModeSourceActivity.class);
            intent.putExtra("end_lat", endLatitudeText);
            intent.putExtra("end_lng", endLongitudeText);
            intent.putExtra("user_id",userId);
            intent.putExtra("et_id",etId);
            intent.putExtra("tag", "33");
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    /**
     * Order: start GPS navigation, send one report with the start point, then schedule the first
     * repeat 60000 ms later, so reports go out at 0, 60, 120 seconds and so on.
     */
    @Override
    public void onCalculateRouteSuccess() {
        Log.e("ASDAS>F", "");
        //开始GPS导航并上传位置
        mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
        mAMapNavi.getNaviPath();
        uploadPosition();
        // Each call posts another first run of reportRunnable; onDestroy removes all pending runs.
        handler.postDelayed(reportRunnable, 60000);


    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStartNavi(int arg0) {
    }

    @Override
    public void onTrafficStatusUpdate() {

    }


    @Override
    public void onGetNavigationText(int arg0, String arg1) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void notifyParallelRoad(int arg0) {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

}
