/*
 * Shows one device on the map: onCreate fetches its latest GPS fix, centers the camera on it and
 * drops a marker there. The time-range button opens Mapshowfragment for a result, and
 * onActivityResult then posts the chosen range to fetch a track into gps and mark. If the track
 * has more than one point, setUpMap copies it into latlngList, sizes the SeekBar to the point
 * count and starts playback. The timer, runnable and handler then advance the SeekBar one step per
 * 100 ms, and each progress change redraws the path prefix and moves the car marker.
 */
package com.example.utx.map.daohang.all;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.map.daohang.all.fragment.Mapshowfragment;
import com.example.utx.usermodel.Gpsmodel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity that shows the latest fix of one device and replays a chosen time range of its track on
 * the map.
 */
public class Mapshowactivity extends Activity {

	private MapView mapView;//显示地图布局
	private AMap aMap;
	private CameraUpdate cameraUpdate;
	private double lat;//维度
	private double lng;//经度
	private String et_hardid;//身份标识号
	/* 进度条布局 */
	TextView textView;
	private Button replayButton;
	private SeekBar processbar;
	/**
	 * Car marker for the current playback position; drawLine destroys the previous one before
	 * adding the next.
	 */
	private Marker marker = null;
	/**
	 * Runs the playback runnable on the main thread; postDelayed chains one step at a time.
	 */
	public Handler timer = new Handler();
	// 将在handler中运行
	public Runnable runnable = null;
	/* 点列表 */
	private ArrayList<LatLng> latlngList = new ArrayList<LatLng>();
	/**
	 * Prefix of latlngList up to the current progress, rebuilt from scratch on every progress
	 * change.
	 */
	private ArrayList<LatLng> latlngList_path = new ArrayList<LatLng>();
	private Button button_choose;// 选择时间段按钮
	/**
	 * Request code sent to the time chooser; onActivityResult acts only when the result code
	 * equals REQUEST_CODES.
	 */
	private int REQUEST_CODE = 1;
	private int REQUEST_CODES = 101;//选择时间的requestcode和resultcode
	/**
	 * Last track response; the playback handler reads each point's time from it by index.
	 */
	Gpsmodel gps;
	/**
	 * Track points parsed from gps, one per record and in the same order.
	 */
	private LatLng[] mark;
	Dialog Dialog;//加载提示
	Context context;

	double x;
	double y;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.mapallfragment);
		mapView = (MapView) findViewById(R.id.mapshow);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		// Device id sent as et_hardid in both the latest-fix request and the track request.
		et_hardid = getIntent().getStringExtra("et_hardid");
		// initView must run before doqequest because the response callback uses aMap and textView,
		// which initView assigns.
		initView();
		inunt();
		linnner();
		doqequest();
	}

	private void linnner() {
		button_choose.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Mapshowactivity.this, Mapshowfragment.class);
				// Hands the last-fix time currently shown in textView to the chooser.
				intent.putExtra("finally_time", textView.getText().toString());
				startActivityForResult(intent, REQUEST_CODE);
			}
		});

	}

	private void inunt() {
		button_choose = (Button) findViewById(R.id.chooselang);
	}
	private void doqequest() {
		// Requests only the device's most recent fix; the track request in onActivityResult uses a
		// different path.
		String url = ApiUrls.indexBaseUrl + "hard/hard_gps";
		Volley
				.newRequestQueue(getApplicationContext())
				.add(new StringRequest(Request.Method.POST,
						url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String result) {
								// 请求到数据后在此中做相关操作
								System.out.println("gps///////////" + ResponseParser.parse(result));
								Gson jsonCodec = new Gson();
								// A parsed body of "-1" means the device has no data, so only a
								// toast is shown and the map is left as it is.
								if (ResponseParser.parse(result).equals("-1")) {
									Toast.makeText(Mapshowactivity.this, "该设备没有数据不能进行定位", Toast.LENGTH_SHORT).show();

								} else {

									Gpsmodel gps = jsonCodec.fromJson(ResponseParser.parse(result), Gpsmodel.class);
									// Only the first record is used; parseDouble throws
									// NumberFormatException if the coordinate text is not numeric.
									lat = Double.parseDouble(gps.getHard().get(0).getGps_lat());
									lng = Double.parseDouble(gps.getHard().get(0).getGps_lng());
									textView.setText(gps.getHard().get(0).getGps_sertime());
									System.out.println(x+"////"+y);
									// CameraPosition arguments are the target, zoom 12, tilt 0 and
									// bearing 12.
									cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
											new LatLng(lat, lng), 12, 0, 12));
									aMap.moveCamera(cameraUpdate);
									drawMarkers();
									}
							}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// 请求发生异常后在执行该方法
					}
				}) {
					@Override
					protected Map<String, String> getParams() {
						// 设置请求的参数
						Map<String, String> params = new HashMap<String, String>();
						params.put("et_hardid", et_hardid);
						return params;
					}
				});
	}
	/**
	 * Places an icon built from an empty TextView with the b1 background at the fetched lat/lng.
	 */
	private void drawMarkers() {
		MarkerOptions markerOptions = new MarkerOptions();
		TextView markerText = new TextView(getApplicationContext());
		markerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		markerText.setTextColor(0xff000000);
		markerText.setBackgroundResource(R.drawable.b1);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerText);
		markerOptions.position(new LatLng(lat,lng)).icon(bitmapDescriptor)
                    .perspective(true);
			aMap.addMarker(markerOptions);
		aMap.addMarker(markerOptions);
	}

	private void initView() {
		// The null check makes the view lookups and listener wiring run once, even if initView is
		// called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			textView = (TextView) findViewById(R.id.map_time);
			replayButton = (Button) findViewById(R.id.btn_replay);
			processbar = (SeekBar) findViewById(R.id.process_bar);
			// The replay controls stay hidden until setUpMap has a track to play.
			replayButton.setVisibility(View.GONE);
			processbar.setVisibility(View.GONE);
			processbar.setSelected(false);//是否被点击，是否可以拖动
			//处理进度条大小
			BitmapDrawable drawable = (BitmapDrawable) getNewDrawable(this, R.drawable.seckcar, 150, 100);
			processbar.setThumb(drawable);

			processbar.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}

			});
			processbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int currentRaw,
											  boolean fromUser) {
					// Progress N copies points 0..N-1; for example, progress 3 gives three points
					// and drawLine puts the car on index 2.
					latlngList_path.clear();
					if (currentRaw != 0) {

						for (int i = 0; i < seekBar.getProgress(); i++) {
							latlngList_path.add(latlngList.get(i));
						}
						drawLine(latlngList_path, currentRaw);

					}
					try {
						Thread.sleep(100);

					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}

				public void onStopTrackingTouch(SeekBar seekBar) {
					latlngList_path.clear();

					int currentRaw = seekBar.getProgress();
					if (currentRaw != 0) {
						for (int i = 0; i < seekBar.getProgress(); i++) {
							latlngList_path.add(latlngList.get(i));
						}
						drawLine(latlngList_path, currentRaw);
					}
				}

				// Each call puts the car on point location-1, marks the start at index 0, and adds
				// a polyline once the prefix has at least two points. It adds the end marker when
				// the prefix is the whole track. Earlier polylines are not removed here;
				// aMap.clear in btn_replay_click wipes them.
				private void drawLine(ArrayList<LatLng> latlnglist_path,
									  int location) {
					LatLng latLng = latlngList.get(location - 1);
					// 清除上一次的位置
					if (marker != null) {
						marker.destroy();
					}
					MarkerOptions markerOption = new MarkerOptions();
					markerOption
							.position(latLng)
							.title("")
							.snippet(" ")
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
									.decodeResource(getResources(),
											R.drawable.car))).anchor(0.5f, 0.5f);
					marker = aMap.addMarker(markerOption);

					aMap.addMarker(new MarkerOptions()
							.position(latlngList.get(0))
							.title("")
							.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.nav_route_result_start_point))));
					if (latlnglist_path.size() > 1) {
						PolylineOptions polygonOption = new PolylineOptions()
								.addAll(latlnglist_path)
								.color(Color.rgb(9, 129, 240)).width(10);
						aMap.addPolyline(polygonOption);
					}
					// Because the SeekBar max equals latlngList.size(), this holds only when
					// progress reaches the max.
					if (latlnglist_path.size() == latlngList.size()) {
						aMap.addMarker(new MarkerOptions()
								.position(
										latlngList.get(latlngList.size() - 1))
								.title("")
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
										.decodeResource(
												getResources(),
												R.drawable.nav_route_result_end_point))));
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}
			});

			// Message 1 advances playback one step: progress goes up by one and the label shows
			// the time of the record at the old position. The next step is rescheduled after 100
			// ms. For example, with max 5 and progress 4, progress becomes 5 and record 4's time
			// is shown. The following message finds progress equal to max and stops rescheduling.
			// setProgress fires onProgressChanged, which does the drawing.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 1:
							int currentPos = processbar.getProgress();
							if (currentPos != processbar.getMax()) {
								processbar.setProgress(currentPos + 1);
								textView.setText(gps.getHard().get(currentPos).getGps_sertime());
								timer.postDelayed(runnable, 100);
							} else {
								((Button) findViewById(R.id.btn_replay)).setText("");
							}
							break;
					}
				}
			};

			// Only sends message 1, so every step's UI work happens in handleMessage on the main
			// thread.
			runnable = new Runnable() {
				@Override
				public void run() {
					handler.sendMessage(Message.obtain(handler, 1));
				}
			};
		}
	}

	// 处理进度条拖动后drawable变形
	public BitmapDrawable getNewDrawable(Activity context, int id,
										 int newWidth, int newHeight) {
		//         取得图片
		Bitmap oldbmp = BitmapFactory.decodeResource(context.getResources(), id);
		//         建立新的bitmap，其内容是对原bitmap的缩放后的图     
		Bitmap cmpBitmap = Bitmap.createScaledBitmap(oldbmp, newWidth, newHeight,
				true);
		// The scaled bitmap is wrapped and, if it carries no density, given the display's density
		// so it is not rescaled again when drawn.
		BitmapDrawable bd = new BitmapDrawable(cmpBitmap);
		if (bd.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
			bd.setTargetDensity(context.getResources().getDisplayMetrics());
		}
		return bd;
	}
	/**
	 * Needs gps and mark already filled by the track response. It sets the SeekBar max to the
	 * point count, so each progress unit is one point, then shows the controls, closes the loading
	 * dialog and starts playback after 10 ms.
	 */
	private void setUpMap() {
		for (int i = 0; i < gps.getHard().size(); i++) {
			latlngList.add(mark[i]);
		}
		processbar.setMax(latlngList.size());
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		replayButton.setVisibility(View.VISIBLE);
		processbar.setVisibility(View.VISIBLE);
		Dialog.dismiss();
		// 回放轨迹
		replayButton.setText("");
		timer.postDelayed(runnable, 10);
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Toggles playback by the button's current text. One branch clears the map and restarts the
	 * chain; the other stops it by removing the pending runnable.
	 */
	public void btn_replay_click(View view) {
		// 轨迹回放中按钮的功能转换
		if (replayButton.getText().toString().trim().equals("")) {
			aMap.clear();
			if(latlngList.size()>0) {
				// Progress is rewound only after playback has reached the end, so a paused replay
				// resumes where it stopped.
				if(processbar.getProgress()==processbar.getMax()) {
					processbar.setProgress(0);
				}
				replayButton.setText("");
				timer.postDelayed(runnable, 10);
			}
		} else {
			timer.removeCallbacks(runnable);
			replayButton.setText("");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		// Only results from the time chooser that carry result code 101 trigger a track request.
		if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODES) {
			final String starttime = data.getStringExtra("starttime");
			final String endtime = data.getStringExtra("endtime");
			System.out.println(starttime+"//"+endtime);
			if (NetworkUtils.isNetworkAvailable(this)) {
				// The loading dialog is kept in a field so setUpMap, the empty-result branch and
				// the error listener can each dismiss it.
				Dialog = LoadingDialogFactory.create(this, "");
				Dialog.setCancelable(true);
				Dialog.show();
				String url = ApiUrls.indexBaseUrl + "hard/hard_gps_m";
				Volley
						.newRequestQueue(getApplicationContext())
						.add(new StringRequest(Request.Method.POST,
								url,
								new Response.Listener<String>() {
									@Override
									public void onResponse(String result) {
										// 请求到数据后在此中做相关操作
										String str = ResponseParser.parse(result);
										System.out.println(str);
										Gson jsonCodec = new Gson();
										gps = jsonCodec.fromJson(str, Gpsmodel.class);
										// Sized to the record count, so mark[i] lines up with
										// gps.getHard().get(i).
										mark = new LatLng[gps.getHard().size()];
										// With two or more points the camera fits the bounds of
										// all of them with 100 px padding; a single point is only
										// stored.
										if (gps.getHard().size() > 1) {
											LatLngBounds.Builder builder = LatLngBounds.builder();
											for (int i = 0; i < gps.getHard().size(); i++) {

												double lat = Double.parseDouble(gps.getHard().get(i).getGps_lat());
												double lon = Double.parseDouble(gps.getHard().get(i).getGps_lng());
												builder.include(new LatLng(lat, lon));
												mark[i] = new LatLng(lat, lon);
											}
											aMap.moveCamera(CameraUpdateFactory
													.newLatLngBounds(builder.build(), 100));
										} else {
											for (int i = 0; i < gps.getHard().size(); i++) {
												double lat = Double.parseDouble(gps.getHard().get(i).getGps_lat());
												double lon = Double.parseDouble(gps.getHard().get(i).getGps_lng());
												mark[i] = new LatLng(lat, lon);
											}
										}
										// Sums the straight-line distances between consecutive
										// points already in latlngList and logs the total in
										// kilometres.
										float distance = 0;
										for (int j = 0; j < latlngList.size() - 1; j++) {

											LatLng latlon1 = latlngList.get(j);
											LatLng latLng2 = latlngList.get(j + 1);
											distance += AMapUtils.calculateLineDistance(latlon1, latLng2);
										}
										Log.i("float", String.valueOf((float) distance / (float) 1000));
										// Replay is set up only for more than one point. The
										// chooser button is hidden and the map cleared before
										// setUpMap draws.
										if (gps.getHard().size() > 1) {
											System.out.println("" + gps.getHard().size());
											button_choose.setVisibility(View.GONE);
											aMap.clear();
											setUpMap();

										} else {
											Dialog.dismiss();
											Toast.makeText(Mapshowactivity.this, "请求的数据为空，请重新选择", Toast.LENGTH_SHORT).show();

										}

									}
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError volleyError) {
								// 请求发生异常后在执行该方法
								Dialog.dismiss();
								Toast.makeText(Mapshowactivity.this, "", Toast.LENGTH_SHORT).show();
							}
						}) {
							@Override
							protected Map<String, String> getParams() {
								// 设置请求的参数
								Map<String, String> params = new HashMap<String, String>();
								params.put("et_hardid", et_hardid);
								params.put("startdate", starttime);
								params.put("enddate", endtime);
								return params;
							}
						});
			} else {
				Toast.makeText(this, "当前网络不可用，请检测网络配置！", Toast.LENGTH_SHORT).show();
			}
		}
		// The superclass is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
