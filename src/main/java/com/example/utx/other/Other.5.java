package com.example.utx.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.utx.util.DateShifter;
import com.example.utx.usermodel.Bankmonde;
import com.example.utx.usermodel.Persion;
import com.example.utx.usermodel.Phonestrmondl;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that collects a city, a list of people and a schedule date from child activities, and
 * shows the current city from AMap location.
 */
public class Other extends Activity implements AMapLocationListener, LocationSource {

	EditText edit_date;
	EditText edit_date_last;
	ListView search_people;
	TextView show_location;
	String hourText;
	String minuteText;
	int eventMonth;
	int eventYear;
	String cachedData;
	private String eventMonthText;
	private String eventDayText;
	private String city1;
	private String gregorianDate;
	private String lunarDate;
	private String advanceDays;
	private String advanceEvent;
	private String initialListData;
	private String phonelistjson;
	private String arraystr;
	private String eventYearText;
	Bankmonde bankModel;
	private AMap aMap;
	private MapView mapView;
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	List<Persion> persons;
	List<Phonestrmondl> phoneStr;
	ItemAdapter listAdapter;
	String arrayjson1;
	ArrayList<HashMap<String, String>> hashList;
	/**
	 * Every child activity result is matched against this single request code.
	 */
	private int requestCode = 1;

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() { // 设置我的位置小蓝点的样式
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(Color.BLACK);

		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));             //圈的颜色中间部分
		myLocationStyle.strokeWidth(1.0f); // 设置圆形的边框粗细


		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setLocationSource(this);// 设置定位监听

		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示

		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result codes handled here: 1001 is a picked city name, 1101 is a person list as JSON,
		// 101 is a schedule date and 1002 is month data.
		if (requestCode == this.requestCode) {
			if (resultCode == 1001) {
				city1 = data.getStringExtra("name");
				show_location.setText(city1);
			} else if (resultCode == 1101) {
				// The extra is a JSON array of Persion. Parsed rows are appended to hashList, so
				// repeated picks add rows rather than replacing earlier ones.
				arraystr = (String) data.getSerializableExtra("listData");
				Gson gson = new Gson();
				persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
				}.getType());
				for (int i = 0; i < persons.size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("username", persons.get(i).getName());
					map.put("pl_type", "无");
					hashList.add(map);
					city1 = city1 + "\n" + persons.get(i).getName();
				}
				listAdapter = new ItemAdapter(Other.this, hashList);
				search_people.setAdapter(listAdapter);
				// This must run after setAdapter, because fitListViewHeight reads the adapter back
				// from the list view.
				fitListViewHeight(search_people);
				if (initialListData == null) {
					if (phonelistjson != null) {
						persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
						}.getType());
						System.out.println("str////" + phonelistjson);
						String[] personstr = new String[persons.size()];
						String[] phonestr = new String[persons.size()];
						for (int i = 0; i < persons.size(); i++) {
							System.out.println(persons.get(i).getName());
							personstr[i] = persons.get(i).getName();
							phonestr[i] = persons.get(i).getPhone();
						}
						phoneStr = new Gson().fromJson(phonelistjson,
								new TypeToken<List<Phonestrmondl>>() {
								}.getType());
						String strs1[] = new String[phoneStr.size()];
						String strs2[] = new String[phoneStr.size()];
						for (int i = 0; i < phoneStr.size(); i++) {
							strs1[i] = phoneStr.get(i).getNp_name();
							strs2[i] = phoneStr.get(i).getNp_phone();
						}
						// Newly picked people come first and stored phone entries follow. Names
						// and phones are built in the same order, so persona[i] pairs with
						// phonea[i]. For example, 2 picked plus 3 stored gives 5 Persion entries.
						List<String> lists = new ArrayList<String>(Arrays.asList(personstr));
						lists.addAll(Arrays.asList(strs1));
						Object[] persona = lists.toArray();
						List<String> list = new ArrayList<String>(Arrays.asList(phonestr));
						list.addAll(Arrays.asList(strs2));
						Object[] phonea = list.toArray();
						Gson gson2 = new Gson();
						List<Persion> persions = new ArrayList<Persion>();
						for (int i = 0; i < persona.length; i++) {
							Persion p = new Persion();
							p.setName((String) persona[i]);
							p.setPhone((String) phonea[i]);
							persions.add(p);
						}
						phonelistjson = gson2.toJson(persions);
						arraystr = phonelistjson;
						System.out.println("添加后的数据" + arrayjson1);
					}
					arrayjson1 = phonelistjson = arraystr;
				} else if (arraystr.length() == 2) {
					arrayjson1 = initialListData;
				} else if (phonelistjson != null) {
					persons = gson.fromJson(arraystr, new TypeToken<List<Persion>>() {
					}.getType());
					System.out.println("str////" + phonelistjson);
					String[] personstr = new String[persons.size()];
					String[] phonestr = new String[persons.size()];
					for (int i = 0; i < persons.size(); i++) {
						System.out.println(persons.get(i).getName());
						personstr[i] = persons.get(i).getName();
						phonestr[i] = persons.get(i).getPhone();
					}
					phoneStr = new Gson().fromJson(phonelistjson,
							new TypeToken<List<Phonestrmondl>>() {
							}.getType());
					String strs1[] = new String[phoneStr.size()];
					String strs2[] = new String[phoneStr.size()];
					for (int i = 0; i < phoneStr.size(); i++) {
						strs1[i] = phoneStr.get(i).getNp_name();
						strs2[i] = phoneStr.get(i).getNp_phone();
					}
					List<String> lists = new ArrayList<String>(Arrays.asList(personstr));
					lists.addAll(Arrays.asList(strs1));
					Object[] persona = lists.toArray();
					List<String> list = new ArrayList<String>(Arrays.asList(phonestr));
					list.addAll(Arrays.asList(strs2));
					Object[] phonea = list.toArray();
					Gson gson2 = new Gson();
					List<Persion> persions = new ArrayList<Persion>();
					for (int i = 0; i < persona.length; i++) {
						Persion p = new Persion();
						p.setName((String) persona[i]);
						p.setPhone((String) phonea[i]);
						persions.add(p);
					}
					phonelistjson = gson2.toJson(persions);
					arraystr = phonelistjson;
					System.out.println("添加后的数据" + arrayjson1);
				}
				// After every branch, all three fields hold the same JSON string.
				phonelistjson = arrayjson1 = arraystr;
				System.out.println("添加后的数据1" + arrayjson1);
			} else if (resultCode == 101) {
				eventYearText = data.getStringExtra("scheduleYear");
				eventMonthText = data.getStringExtra("scheduleMonth");
				eventDayText = data.getStringExtra("scheduleDay");
				hourText = data.getStringExtra("hours");
				minuteText = data.getStringExtra("mis");
				gregorianDate = data.getStringExtra("Gregorian");
				lunarDate = data.getStringExtra("Lunar");
				String istungou = data.getStringExtra("tag");
				// Parse failures are ignored, so eventMonth and eventYear keep their previous
				// values.
				try {
					eventMonth = Integer.parseInt(eventMonthText);
					eventYear = Integer.parseInt(eventYearText);
				} catch (Exception e) {
				}
				if (eventYearText == null && gregorianDate == null) {
					edit_date.setText("");
				} else if (istungou.equals("3")) {
					edit_date.setText(gregorianDate);
				} else if (istungou.equals("4")) {
					if (eventMonthText.length() != 1 && eventDayText.length() != 1) {
						edit_date_last.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
					} else {
						// One-digit parts get a leading zero, so month "3" and day "7" become "03"
						// and "07".
						if (eventMonthText.length() == 1) {
							eventMonthText = "0" + eventMonthText;
							if (eventDayText.length() == 1) {
								eventDayText = "0" + eventDayText;
							}
							edit_date_last.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
						} else {
							if (eventDayText.length() == 1) {
								eventDayText = "0" + eventDayText;
								edit_date_last.setText(eventYearText + "-" + eventMonthText + "-" + eventDayText);
							}
						}
					}
				}
				if (advanceDays != null && hourText != null) {
					System.out.println(edit_date.getText().toString()
							+ "\u63d0\u524d11\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"
							+ advanceEvent);
					// The date shown in edit_date is shifted by advanceDays through DateShifter.
					// advanceDays must parse as an integer.
					advanceEvent = DateShifter.shiftDate(edit_date.getText().toString(), Integer.parseInt(advanceDays));
					System.out.println(edit_date.getText().toString()
							+ "\u63d0\u524d\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"
							+ advanceEvent);
				}
				System.out.println("提前事件+++//////////////////////" + advanceEvent);
			} else if (resultCode == 1002) {
				String[] monthdata = (String[]) data.getSerializableExtra("monthdata");
				// The month data is only logged.
				System.out.println(".........." + monthdata);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置组织者listView自适应高度
	 * 
	 * @param listView
	 */
	private void fitListViewHeight(ListView listView) {
		int totalHeight = 0;
		ListAdapter adapter = listView.getAdapter();

		// 如果adapter为空，直接返回
		if (adapter == null) {
			return;
		}
		// Each row is created without a recycled view and measured with no size limit, so its
		// natural height is used.
		for (int i = 0, len = adapter.getCount(); i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n-1 dividers between them. For example, 3 rows of 50 px with a 1 px divider
		// give 152 px.
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// The client is built only once. If it already exists, only the listener is replaced.
		if (mlocationClient == null) {
			// 初始化定位
			mlocationClient = new AMapLocationClient(this);

			// 初始化定位参数
			mLocationOption = new AMapLocationClientOption();
			mlocationClient.setLocationListener(this); // 设置定位监听
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置为高精度定位模式

			mlocationClient.setLocationOption(mLocationOption); // 设置定位参数
			mlocationClient.startLocation();// 启动定位
		}

	}

	/**
	 * 取消定位
	 */
	@Override
	public void deactivate() {
		// Stopping, destroying and nulling the client lets the next activate build a fresh one.
		// onPause calls this, so location stops whenever the activity leaves the foreground.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView needs the activity lifecycle forwarded to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}


	/**
	 * 得到定位信息
	 * 
	 */

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive after deactivate are dropped, because mListener is null by then. An
		// error code of 0 means the fix succeeded.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				city1 = amapLocation.getCity();// 获取定位城市
				show_location.setText(city1);
				// Updates stop after the first good fix, but the client stays alive until
				// deactivate.
				mlocationClient.stopLocation(); // 停止定位

			} else {
				String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
				Log.e("AmapErr", errText);
			}
		}
	}

	/**
	 * Expects a date in yyyy-MM-dd format. Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
	 * (Saturday). Only android.net.ParseException is caught, so a java.text.ParseException from
	 * parse reaches the caller.
	 */
	private String getWeekday(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date)); // 注意parse()方法中的参数类型。
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		String wek = "";
		int wd = c.get(Calendar.DAY_OF_WEEK);
		if (wd == 1) {
			wek = wek + "" + "周天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			wek = wek + "周一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			wek = wek + "周二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			wek = wek + "周三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			wek = wek + "周四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			wek = wek + "周五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			wek = wek + "周六";
		}
		return wek;

	}

	/**
	 * The adapter keeps the list it was given rather than a copy, so later additions to hashList
	 * appear in it.
	 */
	class ItemAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<HashMap<String, String>> items;

		public ItemAdapter(Context ctx, ArrayList<HashMap<String, String>> list) {
			this.context = ctx;
			this.items = list;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

	}

}
