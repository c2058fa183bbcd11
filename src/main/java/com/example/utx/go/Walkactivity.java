/*
 * Runs a GPS walking-navigation screen between two points from the launching intent and reports
 * the user's position to the server while navigating. onCreate reads coordinates, ids and speed
 * and wires the map view, helper and navigation engine. onInitNaviSuccess calculates a walking
 * route straight from the start and end points, and onCalculateRouteSuccess starts GPS navigation,
 * sends one report with the start coordinates and schedules reportRunnable to repeat every 60
 * seconds with the latest tracked location. onDestroy stops navigation and cancels the repeating
 * report, and the bus and drive buttons hand off to another screen and close this one.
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

/**
 * Uses the same layout as the driving screen, with the walk icon preselected.
 */
public class Walkactivity extends Activity implements View.OnClickListener, AMapNaviListener, AMapNaviViewListener {

    /**
     * Built once in onCreate and passed directly to calculateWalkRoute.
     */
    private NaviLatLng mStartLatlng;
    private NaviLatLng mEndLatlng;
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;
    private NaviHelper mNaviHelper;
    private List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    private ImageView busButton;
    /**
     * Bound to route_drive1; busButton and walkButton are bound to route_bus1 and route_walk1.
     */
    private ImageView driveButton;
    private ImageView walkButton;
    //传过来的开始坐标
    private double startLatitude;
    /**
     * Sent only by the activity's uploadPosition, as the single report after a route is found.
     */
    private double startLongitude;
    /**
     * Updated by onLocationChange; stays 0.0 until the first location arrives, and is read by the
     * periodic report.
     */
    private double currentLongitude;
    private double currentLatitude;
    //传过来的结束坐标
    private String endLatitudeText;
    /**
     * String forms of the end coordinates, forwarded as end_lat and end_lng on a mode switch.
     */
    private String endLongitudeText;

    private String userId;
    private String etId;

    /**
     * Bound to the thread that builds the activity, so reportRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * run() calls the uploadPosition declared in this runnable, not the activity's. Periodic
     * reports therefore send the latest tracked location under user_id and pl_ keys.
     */
    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends, then reposts itself; only removeCallbacks ends the chain.
            uploadPosition();
            handler.postDelayed(this, 60000);
        }

        private void uploadPosition() {
            String utxpelupUrl = ApiUrls.indexBaseUrl+"Main/utxpelup";
            // The route center and coordinates are read when the runnable fires and kept in
            // finals, so the reply log shows the route as it was at request time; getNaviPath must
            // return a path, which holds once a route has been calculated.
            final double pathLat = mAMapNavi.getNaviPath().getCenterForPath().getLatitude();
            final double pathLng = mAMapNavi.getNaviPath().getCenterForPath().getLongitude();
            final List<NaviLatLng> coordList = mAMapNavi.getNaviPath().getCoordList();
            // Goes through the application-wide queue from Myapplication.
            Myapplication.getRequestQueue().add(new StringRequest(Request.Method.POST, utxpelupUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);
                }

                public void handleResponse(String response) {
                    String s = ResponseParser.parse(response);
                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX\u7ecf\u7eac\u5ea6\u8fd4\u56de" + s);
                    System.out.println(pathLat + "/////////////////////////////" + pathLng);
                    System.out.println(coordList);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the POST body, so the current
                    // coordinates are read at send time.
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

    /**
     * 位置points
     **/
    private ArrayList<CarLatLngBean> mCarLatLngList = new ArrayList<CarLatLngBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取全屏化
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//标题总是影藏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            //透明状体栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Comes after requestWindowFeature, since window features can't be requested once content
        // is set.
        setContentView(R.layout.activity_navigation_interface);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        busButton = (ImageView) findViewById(R.id.route_bus1);
        driveButton = (ImageView) findViewById(R.id.route_drive1);
        walkButton = (ImageView) findViewById(R.id.route_walk1);

        // Marks walking as the active mode; the other two buttons start in their layout state.
        walkButton.setBackgroundResource(R.drawable.route_walk_select);
        walkButton.setOnClickListener(this);
        busButton.setOnClickListener(this);
        driveButton.setOnClickListener(this);


        //得到起点和终点经纬度
        Intent intent = getIntent();
        // The intent must carry extras; getDouble returns 0.0 for any missing coordinate.
        Bundle extras = intent.getExtras();

        double Latitude = extras.getDouble("startLatitude");
        double Longitude = extras.getDouble("startLongitude");
        double endLatitude = extras.getDouble("endLatitude");
        double endLongitude = extras.getDouble("endLongitude");
        startLatitude = Latitude;
        startLongitude = Longitude;
        userId = extras.getString("user_id");//当前用户ID
        etId = extras.getString("et_id");//当前项目ID
        // getFloat returns 0 when speed is absent.
        float speed = extras.getFloat("speed");
        endLongitudeText = Double.toString(endLongitude);
        endLatitudeText = Double.toString(endLatitude);
        // Truncates, so 4.8 becomes 4.
        int speedInt = (int) speed;
        System.out.println("\u5f00\u59cb\u5bfc\u822a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001////");


        mStartLatlng = new NaviLatLng(Latitude, Longitude);
        mEndLatlng = new NaviLatLng(endLatitude, endLongitude);
        Log.e(">>>>>>.", mStartLatlng + "");
        Log.e("mEndLatlng", mEndLatlng + "");
        System.out.println("\u5f00\u59cb\u5bfc\u822a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001qwe\u3001\u3001\u3001\u3001\u3001\u3001////");


        //初始化NaviHelper
        mNaviHelper = NaviHelper.getInstance(getApplicationContext());
        // The helper is initialized and then registered below as a second navigation listener.
        mNaviHelper.init();
        //初始化 AMapNavi实例对象
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        Log.e("mAMapNavi", mAMapNavi + "");
        //添加导航监听监听类
        mAMapNavi.addAMapNaviListener(this);
        //添加NaviHelper监听
        mAMapNavi.addAMapNaviListener(mNaviHelper);
        //如果传过来的是零，旧使用平常的速度模拟
        if (speedInt == 0) {
            // A speed of 0 (absent or below 1) gives 150; otherwise the passed value is used.
            mAMapNavi.setEmulatorNaviSpeed(75 * 2);
        } else {
            mAMapNavi.setEmulatorNaviSpeed(speedInt);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
        // Appended on every resume; the walking route itself is calculated from mStartLatlng and
        // mEndLatlng.
        sList.add(mStartLatlng);
        eList.add(mEndLatlng);
    }


    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
        // Pauses the helper together with the map view.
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
        // Cancels the pending report so it stops reposting after the screen is gone.
        handler.removeCallbacks(reportRunnable);
    }

    @Override
    public void onInitNaviFailure() { Toast.makeText(this, "init navi Failed",Toast.LENGTH_SHORT).show();}

    @Override
    public void onInitNaviSuccess() {

        // Route calculation waits for the engine's ready callback; the walking route takes the two
        // points directly.
        mAMapNavi.calculateWalkRoute(mStartLatlng, mEndLatlng);

    }
    /**
     * Stores the latest navigation coordinate for the periodic report, then logs the coordinate's
     * describeContents value.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        //实时经纬度获取
        currentLongitude = location.getCoord().getLongitude();
        currentLatitude = location.getCoord().getLatitude();

        System.out.println("/////////////////////////////////////////\u65b9\u4f4d\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001" + location.getCoord().describeContents());
        location.getCoord().describeContents();
    }

    /**
     * 上传经纬度
     */
    private void uploadPosition() {
        // Sends the start coordinates under cd_userid, cd_etid, cd_lat and cd_lng, unlike the
        // periodic report's user_id and pl_ keys; only onCalculateRouteSuccess calls it.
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
                params.put("cd_userid", userId);//当前用户ID
                params.put("cd_etid", etId);//当前项目ID
                params.put("cd_lat", String.valueOf(startLatitude));
                params.put("cd_lng", String.valueOf(startLongitude));
                return params;
            }
        });
    }

    @Override
    public void onNaviCancel() {
        // Closing the screen runs onDestroy, which stops navigation and reporting.
        finish();
    }


    //记录导航位置点
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // One point per navigation update is appended, and nothing removes points, so the list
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
        // Bus and drive each set the icons, open LocationModeSourceActivity with the end point and
        // ids, and close this screen; there is no branch for the walk button, so tapping it does
        // nothing.
        int id = v.getId();
        if (id == R.id.route_bus1) {
            driveButton.setImageResource(R.drawable.route_drive_normal);
            busButton.setImageResource(R.drawable.route_bus_select);
            walkButton.setImageResource(R.drawable.route_walk_normal);
            //跳转一个页面
            Intent intent = new Intent(this, com.example.utx.map.daohang.utl.LocationModeSourceActivity.class);
            intent.putExtra("end_lat", endLatitudeText);
            intent.putExtra("end_lng", endLongitudeText);
            intent.putExtra("user_id", userId);
            intent.putExtra("et_id", etId);
            // The bus button sends tag "22"; the drive branch sends "11".
            intent.putExtra("tag", "22");

            startActivity(intent);
            // finish keeps this screen off the back stack and, through onDestroy, ends navigation
            // and reporting.
            finish();

        } else if (id == R.id.route_drive1) {//驾车
            // Marks drive selected and sends tag "11" with the same end point and ids.
            driveButton.setImageResource(R.drawable.route_drive_select);
            busButton.setImageResource(R.drawable.route_bus_normal);
            walkButton.setImageResource(R.drawable.route_walk_normal);
            //跳转一个页面
            Intent intent = new Intent(this, com.example.utx.map.daohang.utl.LocationModeSourceActivity.class);
            intent.putExtra("tag", "11");
            intent.putExtra("end_lat", endLatitudeText);
            intent.putExtra("user_id", userId);
            intent.putExtra("et_id", etId);
            intent.putExtra("end_lng", endLongitudeText);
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

    @Override
    public void onCalculateRouteSuccess() {

        Log.e("ASDAS>F", "asdgasgdsaasdf");

        // Order: start GPS navigation, send one report with the start point, then schedule the
        // repeating report.
        mAMapNavi.startNavi(AMapNavi.GPSNaviMode);
        mAMapNavi.getNaviPath();
        uploadPosition();

        // Clearing any pending run first means that if this callback fires more than once, only
        // one 60-second chain exists; reports then go out at 0, 60, 120 seconds and so on.
        handler.removeCallbacks(reportRunnable);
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
