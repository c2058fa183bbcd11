/*
 * Shows a map, waits for the device's first successful location fix, and then sends the user
 * toward an end point taken from the launching intent. The intent's "tag" extra picks the path:
 * "11" and "33" hand the start, end, user ids and speed to a navigation activity and close this
 * one, while "22" runs a bus route search here. The map's my-location layer drives the location
 * client through activate and deactivate, and onLocationChanged stores the fix and the end point
 * before calling openRouteByMode. searchRoute first reverse-geocodes the end point over HTTP with
 * Volley and only asks RouteSearch for a route when both points are in the same city. The answer
 * then arrives in one of the three route callbacks.
 */
package com.example.utx.map.daohang.utl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.down.route.DriveRouteOverLay;
import com.example.utx.down.route.WalkRouteOverLay;
import com.example.utx.go.NavigationInterfaceActivity;
import com.example.utx.go.Walkactivity;
import com.example.utx.map.rot.BusResultAdapter;
import com.example.utx.map.rot.DriveRouteDetailActivity;
import com.example.utx.map.rot.WalkRouteDetailActivity;
import com.example.utx.map.util.AMapUtil;
import com.example.utx.map.util.ToastUtil;
import com.example.utx.usermodel.Updatecitymodel;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own location source, location listener, route-search listener and map listener, so
 * every map and search event in this file comes back to this object.
 */
public class LocationModeSourceActivity extends Activity implements
        AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,LocationSource,
        RouteSearch.OnRouteSearchListener {

    private MapView mapView;
    private AMap map;
    /**
     * Callback the map hands over in activate; onLocationChanged pushes fixes into it to move the
     * blue dot, and deactivate sets it to null so that later fixes are ignored.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Created lazily in activate and torn down in deactivate or onDestroy; it is non-null only
     * while locating is active.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private Context context;
    private TextView errInfoText;
    private RouteSearch routeSearch;
    /**
     * Kept so the drive detail screen started from the bottom bar gets the same result that was
     * drawn on the map.
     */
    private DriveRouteResult driveResult;//路线详情
    private BusRouteResult busResult;//公交线路页面，总共以列表展示公交方案详情
    private WalkRouteResult walkResult;

    private float speed ;//速度
    private int intSpeed ;//速度
    /**
     * Filled from the first successful fix; until then these hold 0.0, and those zeros are what
     * the drive or walk buttons would forward.
     */
    private double currentLongitude;
    private double currentLatitude;
    /**
     * Stays null until openRouteByMode builds it from the first fix; searchRoute relies on that
     * null to tell the user that locating is still in progress.
     */
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    /**
     * Parsed in onLocationChanged from the string extras "end_lat" and "end_lng".
     */
    private double endLatitude;
    private double endLongitude;
    /**
     * City reported by the location fix; searchRoute compares it with the city found by
     * reverse-geocoding the end point.
     */
    private String city;
    private RelativeLayout bottomLayout;//路径规划信息显示栏
    private LinearLayout busResultLayout;
    private TextView firstLine;//在bottomLayout中第一行显示的路径规划信息
    private TextView secondLine;//第二行显示路径规划信息
    private ImageView driveImage;//驾车类型的切换按钮
    private ImageView busImage;//公交类型的切换按钮
    private ImageView walkImage;//步行类型的切换按钮
    private ListView busResultList;//公交类型的路线列表

    /**
     * Read from the "user_id" and "et_id" extras on a successful fix and passed on unchanged to
     * the navigation activities.
     */
    private String userId,etId;
    private String busCity ;//公交城市，从定位得到

    Intent intent ;
    /**
     * Released in onDestroy when it is non-null.
     */
    NaviHelper helper;

    /**
     * "11" means drive, "22" bus and "33" walk; any other value only places the start and end
     * markers and starts nothing.
     */
    private String modeTag = "11";//传递而来的标记,用于识别是哪个Activity传入的页面进行跳转

    /**
     * Compared against the mode argument in searchRoute to pick the query type.
     */
    private final int busMode = 1;//公交
    private final int driveMode = 2;//驾车
    private final int walkMode = 3;//步行

    /**
     * Created on the first showProgress call and reused for every later search.
     */
    private ProgressDialog progressDialog = null;// 搜索时进度条
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏：版本支持检测

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT){   //判断手机系统版本号
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏透明
        }
        setContentView(R.layout.locationmodesource_activity);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs the activity's lifecycle calls forwarded to it, starting here, before
        // initViews asks it for the AMap.
        mapView.onCreate(savedInstanceState);
        intent = getIntent();
        // When the extra is absent, getStringExtra returns null, so the fallback below restores
        // the drive default "11".
        modeTag = intent.getStringExtra("tag");
        if(modeTag == null)
            modeTag = "11" ;

        // Runs after setContentView because it looks up views from that layout.
        initViews();

    }

    // 根据传递来的标记选择出行方式，进行跳转页面
    private void openRouteByMode() {
        System.out.println(endLatitude+"达到的参数"+endLongitude);
        // Both points are rebuilt from the stored doubles on each call; a non-null startPoint is
        // what later lets searchRoute proceed.
        startPoint =new LatLonPoint (currentLatitude,currentLongitude);
        endPoint = new LatLonPoint(endLatitude,endLongitude);
        // 设置方位标记
        map.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(startPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        map.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(endPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        System.out.println("______________________________________"+modeTag);
        // Each case mirrors a button handler: "11" matches onDriveClick, "22" matches onBusClick
        // and "33" matches onWalkClick.
        switch (modeTag){
            case "11"://驾车
                // The keys startLatitude, startLongitude, endLatitude, endLongitude, user_id,
                // et_id and speed must match what the target activity reads; finish removes this
                // screen from the back stack.
                Intent intent=new Intent(this, NavigationInterfaceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("startLatitude", currentLatitude);
                bundle.putDouble("startLongitude", currentLongitude);
                bundle.putDouble("endLatitude", endLatitude);
                bundle.putDouble("endLongitude", endLongitude);
                bundle.putString("user_id",userId);
                bundle.putString("et_id",etId);
                bundle.putFloat("speed",speed);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

                break;
            case "22"://公交
                // Bus results are shown as a list in busResultLayout, so the map is hidden and the
                // bus icon alone is shown as selected.
                searchRoute(busMode, RouteSearch.BusDefault);
                driveImage.setImageResource(R.drawable.route_drive_normal);
                busImage.setImageResource(R.drawable.route_bus_select);
                walkImage.setImageResource(R.drawable.route_walk_normal);
                mapView.setVisibility(View.GONE);
                busResultLayout.setVisibility(View.VISIBLE);
                break;
            case "33"://步行
                Intent intent1=new Intent(this, Walkactivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putDouble("startLatitude", currentLatitude);
                bundle1.putDouble("startLongitude", currentLongitude);
                bundle1.putDouble("endLatitude", endLatitude);
                bundle1.putDouble("endLongitude", endLongitude);
                bundle1.putString("user_id",userId);
                bundle1.putString("et_id",etId);
                bundle1.putFloat("speed",speed);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                finish();
                break;

        }

    }

    /**
     * 初始化AMap对象
     */
    private void initViews() {
        // Guarded so that the map is fetched and the location layer set up only once, even if this
        // runs again.
        if (map == null) {
            map = mapView.getMap();
            setupMyLocation();
        }
        errInfoText =(TextView)findViewById(R.id.location_errInfo_text);
        errInfoText.setVisibility(View.GONE);

        // Needs map to be non-null, which the block above ensures.
        setListeners();

        // Route results come back asynchronously to onBusRouteSearched, onDriveRouteSearched or
        // onWalkRouteSearched on this object.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        // 公交线路显示
        busResultLayout = (LinearLayout)findViewById(R.id.bus_result) ;

        firstLine = (TextView)findViewById(R.id.firstline);
        secondLine =  (TextView)findViewById(R.id.secondline);
        driveImage = (ImageView) findViewById(R.id.route_drive);
        busImage = (ImageView) findViewById(R.id.route_bus);
        walkImage = (ImageView)findViewById(R.id.route_walk);
        busResultList = (ListView)findViewById(R.id.bus_result_list);
    }
    /**
     * 设置监听
     */
    private void setListeners() {
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        map.setInfoWindowAdapter(this);
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupMyLocation() {
        // Once this activity is the location source, enabling the my-location layer below makes
        // the map call activate, which starts the location client.
        map.setLocationSource(this);
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);  // 地图是否支持定位功能
        // LOCATION_TYPE_LOCATE locates and centres the map; it does not follow the user.
        map.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    /**
     * 位置信息变更事件
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared the listener are dropped here.
        if (locationChangedListener != null && amapLocation != null) {
            // An error code of 0 is the success case; any other code goes to the else branch,
            // which shows the code and message in errInfoText.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                errInfoText.setVisibility(View.GONE);
                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                // 读取入口处传递的终点与用户信息，定位成功后进行跳转
                 intent = getIntent();
                String endLatitude = intent.getStringExtra("end_lat");
                String endLongitude = intent.getStringExtra("end_lng");
                userId = intent.getStringExtra("user_id");
                etId = intent.getStringExtra("et_id");


                // Double.valueOf parses the extras, for example the string "31.23" becomes 31.23.
                this.endLatitude =Double.valueOf(endLatitude) ;
                this.endLongitude = Double.valueOf(endLongitude);

                currentLongitude=amapLocation.getLongitude();
                currentLatitude=amapLocation.getLatitude();
                city=amapLocation.getCity();
                System.out.println(">>>>>>>>>>>>>>>>>>x="+currentLongitude+",...................y"+currentLatitude);
                System.out.println("达到的"+this.endLatitude);
                // The float speed is the value forwarded in the navigation bundle.
                speed = amapLocation.getSpeed();
                intSpeed = (int) amapLocation.getSpeed();
                // 拿到数据后 关闭定位
                locationClient.stopLocation() ;
				// 公交所需要的城市
                busCity = amapLocation.getCity() ;
                // For tags "11" and "33" this starts another activity and finishes this one.
                openRouteByMode();// 根据传递来的标记进行跳转

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
                errInfoText.setVisibility(View.VISIBLE);
                errInfoText.setText(errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // A new listener always replaces the old one, but the client is built and started only
        // when none exists, so a repeated activate does not start a second client.
        locationChangedListener = listener;
        if (locationClient == null) {
            // Uses high-accuracy mode with the option's other defaults, and reports to
            // onLocationChanged.
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 开始定位
            locationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Runs from onPause, so leaving the screen stops locating; nulling the client lets the
        // next activate build a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 公交规划
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The spinner is closed first so that it also goes away on errors and empty results.
        dismissProgress();// 停止动画
        // Bus routes are listed in busResultList, so the drive/walk summary bar is hidden.
        bottomLayout.setVisibility(View.GONE);// 显示在下方的bottomlayout显示信息隐藏
        // Removes every overlay, including the start and end markers placed in openRouteByMode.
        map.clear();// 清理地图上的所有覆盖物
        // Only code 1000 is handled as a successful search; other codes go to ToastUtil.showerror.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {

                System.out.println("///////////////////////////////////"+busResult+"//1");
                if (result.getPaths().size() > 0) {
                    System.out.println("///////////////////////////////////"+busResult+"//2");
                    // With at least one path, the whole result goes to BusResultAdapter, which
                    // fills the list.
                    busResult = result;
                    BusResultAdapter adapter = new BusResultAdapter(this, busResult);
                    busResultList.setAdapter(adapter);

                } else if (result != null && result.getPaths() == null) {
                    System.out.println("///////////////////////////////////"+busResult+"//3");
                    ToastUtil.show(context, R.string.no_result);
                }else{
                    System.out.println("///////////////////////////////////"+busResult+"//4");
                    Toast.makeText(context,"该区域还没有开通公交线路，请赖心等待！",Toast.LENGTH_SHORT).show();
                }


            } else {
                ToastUtil.show(context, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }
    }

    /**
     * 隐藏进度条
     */
    private void dismissProgress() {
        // The dialog exists only after showProgress has run once, hence the null check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * 驾车规划
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clears the map before the overlay for the new result is drawn.
        dismissProgress();
        map.clear();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveResult = result;
                    // Only the first returned path is drawn and summarised.
                    final DrivePath drivePath = driveResult.getPaths()
                            .get(0);
                    DriveRouteOverLay drivingRouteOverlay = new DriveRouteOverLay(
                            this, map, drivePath, driveResult.getStartPos(),
                            driveResult.getTargetPos());
                    // The overlay's old items and bitmaps are released before it adds its
                    // polylines and markers and zooms the camera to fit the route.
                    drivingRouteOverlay.removeOverlays();
                    drivingRouteOverlay.recycleBitmaps();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToRoute();
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Casting truncates: a distance of 1234.7 metres becomes 1234 before AMapUtil
                    // turns it into readable text.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    // Builds the first line as friendly time followed by the distance in
                    // parentheses.
                    String des = AMapUtil.getFriendlyTime(dur)+"("+AMapUtil.getFriendlyLength(dis)+")";
                    firstLine.setText(des);
                    secondLine.setVisibility(View.VISIBLE);
                    // The taxi fare is truncated to whole yuan for the second line, for example
                    // 23.8 shows as 23.
                    int taxiCost = (int) driveResult.getTaxiCost();
                    secondLine.setText("打车约"+taxiCost+"元");
                    // drivePath is final so the click handler can pass it, together with
                    // driveResult, as extras to the detail screen.
                    bottomLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    LocationModeSourceActivity.this,
                                    DriveRouteDetailActivity.class);
                            intent.putExtra("drive_path", drivePath);
                            intent.putExtra("drive_result",
                                    driveResult);
                            startActivity(intent);
                        }
                    });
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(context, R.string.no_result);
                }

            } else {
                ToastUtil.show(context, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }

    }

    /**
     * 步行规划
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        // Same order as the drive callback: close the spinner, clear the map, then draw the first
        // walking path.
        dismissProgress();
        map.clear();
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkResult = result;
                    final WalkPath walkPath = walkResult.getPaths()
                            .get(0);
                    WalkRouteOverLay walkRouteOverlay = new WalkRouteOverLay(
                            this, map, walkPath, walkResult.getStartPos(),
                            walkResult.getTargetPos());
                    // Old overlay items are removed before the new route is added and zoomed to.
                    walkRouteOverlay.removeOverlays();
                    walkRouteOverlay.recycleBitmaps();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToRoute();
                    bottomLayout.setVisibility(View.VISIBLE);
                    // Distance and duration are truncated to whole numbers before being formatted.
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur)+"("+AMapUtil.getFriendlyLength(dis)+")";
                    firstLine.setText(des);
                    // Walking has no fare, so the second line is hidden.
                    secondLine.setVisibility(View.GONE);
                    // Tapping the summary bar opens the walk detail screen with the drawn path and
                    // the full result.
                    bottomLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    LocationModeSourceActivity.this,
                                    WalkRouteDetailActivity.class);
                            intent.putExtra("walk_path", walkPath);
                            intent.putExtra("walk_result",
                                    walkResult);
                            startActivity(intent);
                        }
                    });
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(context, R.string.no_result);
                }

            } else {
                ToastUtil.show(context, R.string.no_result);
            }
        } else {
            ToastUtil.showerror(this.getApplicationContext(), errorCode);
        }

    }

    /**
     * 查询路线-公交
     * @param view
     */
    public void onBusClick(View view) {
        // Starts the asynchronous bus search, switches the icons so that bus is selected, and
        // swaps the map for the result list.
        searchRoute(busMode, RouteSearch.BusDefault);
        driveImage.setImageResource(R.drawable.route_drive_normal);
        busImage.setImageResource(R.drawable.route_bus_select);
        walkImage.setImageResource(R.drawable.route_walk_normal);
        mapView.setVisibility(View.GONE);
        busResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转驾车导航
     * @param view
     */
    public void onDriveClick(View view) {
        // Sends whatever is stored in the fields; the start and end are non-zero only after a
        // successful fix.
        Intent intent=new Intent(this, NavigationInterfaceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putDouble("startLatitude", currentLatitude);
        bundle.putDouble("startLongitude", currentLongitude);
        bundle.putDouble("endLatitude", endLatitude);
        bundle.putDouble("endLongitude", endLongitude);
        bundle.putString("user_id",userId);
        bundle.putString("et_id",etId);
        bundle.putFloat("speed",speed);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转步行导航
     * @param view
     */
    public void onWalkClick(View view) {
        // Same bundle keys as the drive handler, but the target is the walking activity.
        Intent intent1=new Intent(this, Walkactivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putDouble("startLatitude", currentLatitude);
        bundle1.putDouble("startLongitude", currentLongitude);
        bundle1.putDouble("endLatitude", endLatitude);
        bundle1.putDouble("endLongitude", endLongitude);
        bundle1.putString("user_id",userId);
        bundle1.putString("et_id",etId);
        bundle1.putFloat("speed",speed);
        intent1.putExtras(bundle1);
        startActivity(intent1);
        finish();
    }

    /**
     * 搜索路线：
     * 通过 volley 请求高德逆地理编码接口，根据终点经纬度获取所在城市，
     * 与定位所在城市相同时才发起路径规划
     */
    private void searchRoute(final int mode, final int routeMode) {

        // startPoint is set only by openRouteByMode, so a null here means no location fix has been
        // handled yet.
        if (startPoint == null) {
            Toast.makeText(this, "定位中，稍后再试..", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only warns; the HTTP request is made only in the else branch, when an end point exists.
        if (endPoint == null) {
            ToastUtil.show(context, "终点未设置");
        }else{
            // 高德地图，拿到城市 需要过滤的值为 city 的值
            String establishLink = "http://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_WEB_KEY&location="
                    + endLongitude + "," + endLatitude + "&poitype=&radius=1000&extensions=all&batch=false&roadlevel=1";

            // Each call builds a new Volley queue; the response and error listeners below run on
            // the main thread.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            StringRequest request = new StringRequest(Request.Method.GET, establishLink,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // ResponseParser.parse turns the raw response into the JSON that Gson
                            // maps to Updatecitymodel.
                            String city = ResponseParser.parse(response); // 拿到需要的数据
                            System.out.println("传经纬度返回城市名称" +
                                    city );
                            Gson jc = new Gson();
                            Updatecitymodel um = jc.fromJson(city, Updatecitymodel.class);
                            String city2 = null;
                            // 过滤相关城市：北京、重庆、天津、上海、台湾 5 个省市取 province 值
                            if(um.getRegeocode().getAddressComponent().getProvince().equals("北京市")
                                    ||um.getRegeocode().getAddressComponent().getProvince().equals("重庆市")
                                    ||um.getRegeocode().getAddressComponent().getProvince().equals("天津市")
                                    ||um.getRegeocode().getAddressComponent().getProvince().equals("上海市")
                                    ||um.getRegeocode().getAddressComponent().getProvince().equals("台湾省")){
                                city2 = um.getRegeocode().getAddressComponent().getProvince();
                            }else{
                                city2= um.getRegeocode().getAddressComponent().getCity();
                            }
                            // 并且城市只能是用这种方式获取的值，才能跟地图定位拿到的值进行对比

                            if(LocationModeSourceActivity.this.city.equals(city2)){
                                // 根据地理编码得到城市进行判断,相同才进行下步，否则提示
                                showProgress();
                                final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                        startPoint, endPoint);
                                // mode chooses the query type, and routeMode is handed to it as
                                // the bus or drive strategy, or as the walk mode.
                                if (mode == busMode) {// 公交模式
                                    // Bus queries are limited to busCity, the city from the
                                    // location fix, with night buses excluded.
                                    RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, routeMode, busCity,
                                            0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
                                    System.out.println("////////////////?>>>>>>>>>>>>>>>>>>>"+query);
                                    routeSearch.calculateBusRouteAsyn(query);
                                } else if (mode == driveMode) {// 驾车模式
                                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeMode, null,
                                            null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                                    routeSearch.calculateDriveRouteAsyn(query);
                                } else if (mode == walkMode) {// 步行模式
                                    RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, routeMode);
                                    routeSearch.calculateWalkRouteAsyn(query);
                                }
                            }else{
                                Toast.makeText(LocationModeSourceActivity.this,"两个地址不在同一个城市！",Toast.LENGTH_SHORT).show();
                            }


                            // Logs the parsed response a second time together with the province,
                            // for debugging.
                            System.out.println("传经纬度返回城市名称" +
                                    ResponseParser.parse(response) + "///" + um.getRegeocode().getAddressComponent().getProvince());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures of the geocode request only show a toast; no route
                    // search is made.
                    Toast.makeText(LocationModeSourceActivity.this, "地址获取失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };


            // Adding the request to the queue sends it asynchronously; searchRoute returns before
            // any route is known.
            requestQueue.add(request);
        }


    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // Reuses a single dialog, re-applying its style and message each time.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can close it with back while the search goes on.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to MapView so it resumes drawing.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client whenever the screen is left.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView save its own state in the activity's bundle.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the helper and any remaining location client along with the MapView.
        if(null!=helper){
            helper.release();;
        }
        if(null != locationClient){
            locationClient.onDestroy();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // No custom view is supplied for marker info window contents.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // No custom view is supplied for the marker info window frame.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Map taps trigger no action.
     */
    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks unconsumed, so the map's default click handling
        // still runs.
        return false;
    }
}
