package com.example.utx.down;

import app.customer.WeekendAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.f;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.utx.BaseActivity;
import com.example.utx.R;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.colorchoose.ColorChooseDialog;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.down.canider.CalendarActivity;
import com.example.utx.down.city.CityMainActivity;
import com.example.utx.down.city.model.Allcity;
import com.example.utx.erweima.MipcaActivityCapture;
import com.example.utx.iconfont.IconView;
import com.example.utx.monthdatechoose.Monthdatachoose;
import com.example.utx.usermodel.Modelsmodel;
import com.example.utx.util.DateShifter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for creating a new item. It handles map location callbacks and the result of the color
 * chooser.
 */
public class Newprojects extends BaseActivity implements
		AMapLocationListener, LocationSource, ColorChooseDialog.ColorChooseCallback {

	/**
	 * Filled from the picked address tip's location string, both kept as text.
	 */
	private String lng;
	private String lat;
	
	
	private LinearLayout colorChooseLayout;
    private TextView colorPreviewView;

  
    private int selectedColor;
    private boolean colorOptionEnabled;

	ListView modelListView;
	List<String> names;
	String pendingName;
	LinearLayout weeklyRowLayout;
	LinearLayout monthlyRowLayout;
	LinearLayout extraLayout;
	LinearLayout cycleTypeLayout;
	LinearLayout typeLayout;
	LinearLayout hardIdLayout;
	LinearLayout contentLayout;
	LinearLayout defaultLayout;
	LinearLayout kilometerLayout;
	LinearLayout selectLayout;
	LinearLayout detailLayout;
	LinearLayout listLayout;
	LinearLayout nameLayout;
	LinearLayout bankLayout;
	LinearLayout cycleLayout;
	LinearLayout frequencyLayout;
	LinearLayout remindLayout;
	LinearLayout addressLayout;
	LinearLayout lastTimeLayout;
	LinearLayout frequencyRowLayout;
	LinearLayout lastKilometerLayout;
	LinearLayout listDataLayout;
	LinearLayout noResultLayout;
	LinearLayout intervalLayout;
	TextView classicsTab;
	TextView addressText;
	TextView areaText;
	TextView cityTextView;
	TextView dateText;
	TextView selectedName;
	Button cancelButton;
	Button advancedButton;
	EditText hardIdInput;
	EditText contentInput;
	EditText kilometerFrequencyEdit;
	EditText newNameEdit;
	EditText findEdit;
	EditText startTimeEdit;
	EditText weeklyDaysEdit;
	EditText monthlyDaysEdit;
	EditText lastKilometerEdit;
	AutoCompleteTextView addressInput;
	EditText endTimeEdit;
	EditText dateInput;
	ListView itemListView;
	LinearLayout listDataContainer;
	CheckBox musicCheckBox;
	CheckBox smsCheckBox;
	CheckBox aesCheckBox; 
	IconView scanIcon;
	private IconView addPeopleIcon;
	private IconView drawerToggleIcon;
	Spinner typeSpinner;
	Spinner groupSpinner;
	private Spinner remindDaysSpinner;
	private Spinner delayTimeSpinner;
	private Spinner delayNumSpinner;
	Spinner cycleTypeSpinner;
	Spinner bankSpinner;
	Spinner frequencySpinner;
	LinearLayout drawerContent;
	private IconView timeChooseIcon;
	private IconView endTimeIcon;
	private IconView lastTimeIcon;
	private IconView aesIcon;
	private ImageView cityChooseImage;
	
	Modelsmodel modelsModel;
	Allcity city;
	
	private TextView portraitLabel;
	private Button drawerCancelButton;
	private TextView addFriendsButton;
	private DrawerLayout drawerLayout;
	private LinearLayout inputLayout;
	private LinearLayout chooseLayout;
	private AMap aMap;
	private MapView mapView;
	private SelfDialog smsDialog;
	private SelfDialog musicDialog;

	/**
	 * "1" selects a seven-day list in the weekday dialog; any other value selects five days.
	 */
	String weekdayMode;
	String userId;
	String cachedValue;
	String selectedText;
	String soundFlag;
	private String smsFlag;
	final int this_one;
	int firstCount;
	int secondCount;

	  private String frequency;
	  private String scheduleMonth;
	  private int modelLibraryIndex;

	  private ArrayList<HashMap<String, String>> weekendItems;


	 private LinearLayout delayTimeLayout;
	 private LinearLayout delayNumLayout;
	 LinearLayout bottomPanel;
	 TextView cycleText;



	 public  ArrayAdapter<CharSequence> delayNumAdapter,delayTimeAdapter,cycleTypeAdapter;

	 private String delayNum, delayTime;
	 private ArrayAdapter<CharSequence> charAdapter;
	 private String hoursLimit;
	 private String plRemindText;
	 /**
	  * Holds the 1-based day numbers from the last confirmed weekday dialog.
	  */
	 private String[] cycleArray;



	private void initViews() {
		 // The map is set up only once, while aMap is still null. mapView must already be assigned
		 // before this method runs.
		 if (aMap == null) {
		        aMap = mapView.getMap();
		        initMap();
		    }

		delayNumLayout=(LinearLayout)findViewById(R.id.delaynum_linner);
		delayTimeLayout=(LinearLayout)findViewById(R.id.delaytime_linner);
		delayNumSpinner=(Spinner)findViewById(R.id.delay_num);
		delayTimeSpinner=(Spinner)findViewById(R.id.delay_time);
		colorChooseLayout=(LinearLayout)findViewById(R.id.colorchoose_linner);
		colorPreviewView=(TextView)findViewById(R.id.color_choose);
		bottomPanel=(LinearLayout)findViewById(R.id.Copy_Reslinner);
		cycleText=(TextView)findViewById(R.id.Copy_Res);



		weeklyDaysEdit = (EditText) findViewById(R.id.choose_time3);
		monthlyDaysEdit = (EditText) findViewById(R.id.choose_time4);
		cycleTypeSpinner= (Spinner) findViewById(R.id.Replacementfrequencys);
		weeklyRowLayout = (LinearLayout)findViewById(R.id.choose_time1linner3);
		monthlyRowLayout = (LinearLayout)findViewById(R.id.choose_time1linner4);
		cycleTypeLayout = (LinearLayout)findViewById(R.id.Replacementfrequency_linners);

		/***音乐提醒***/
		intervalLayout = (LinearLayout)findViewById(R.id.music_linner);
		musicCheckBox = (CheckBox) findViewById(R.id.music_content);
		/**人物画像**/
		portraitLabel=(TextView)findViewById(R.id.persiontailoracty);
		/****扫描****/
		scanIcon = (IconView) findViewById(R.id.imesweep);

		/*******短信提醒*****/
		listDataContainer = (LinearLayout)findViewById(R.id.sms_linner);
		smsCheckBox = (CheckBox) findViewById(R.id.sms_content);

		cityChooseImage = (ImageView)findViewById(R.id.citychoose_img);
		lastTimeIcon = (IconView)findViewById(R.id.lasttime_timeimg);
	    endTimeIcon = (IconView)findViewById(R.id.choose_time2img);
	    /*********加密*****/
	    aesIcon = (IconView)findViewById(R.id.aes_img);
	   /*************滑动抽屉**********/
	     drawerContent = (LinearLayout) findViewById(R.id.addnew_Right);
		 drawerToggleIcon = (IconView) findViewById(R.id.news_addrightshow);
		 drawerLayout = (DrawerLayout) findViewById(R.id.news_addDrawerlayout);
		 /***输入时/输入框**/
		 inputLayout = (LinearLayout) findViewById(R.id.models_name_linner);
		 chooseLayout = (LinearLayout) findViewById(R.id.top_linner);
		 drawerCancelButton=(Button)findViewById(R.id.newsadd_lose1);

		 addPeopleIcon = (IconView) findViewById(R.id.people_add);
		 timeChooseIcon = (IconView) findViewById(R.id.image_timechoose);
		 aesCheckBox = (CheckBox) findViewById(R.id.aes_choose);
		 extraLayout = (LinearLayout) findViewById(R.id.aes_linner);
		 typeLayout = (LinearLayout) findViewById(R.id.et_type);
			hardIdLayout = (LinearLayout) findViewById(R.id.car_id_linner);
			groupSpinner = (Spinner) findViewById(R.id.group_linner_spinner);
			contentLayout = (LinearLayout) findViewById(R.id.annotation_linner);
			defaultLayout = (LinearLayout) findViewById(R.id.group_linner);
			kilometerLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linnerkm);
			selectLayout = (LinearLayout) findViewById(R.id.seclect_linner);
			detailLayout = (LinearLayout) findViewById(R.id.models_text_linner);
			listLayout = (LinearLayout) findViewById(R.id.models_linner);
			nameLayout = (LinearLayout) findViewById(R.id.news_name);
			bankLayout = (LinearLayout) findViewById(R.id.bank_linner);
			cycleLayout = (LinearLayout) findViewById(R.id.choose_time1linner);
			frequencyLayout = (LinearLayout) findViewById(R.id.choose_time2linner);
			remindLayout = (LinearLayout) findViewById(R.id.tiqian_timelinnner);
			addressLayout = (LinearLayout) findViewById(R.id.address_linner);
			lastTimeLayout = (LinearLayout) findViewById(R.id.lasttime_timelinner);
			frequencyRowLayout = (LinearLayout) findViewById(R.id.Replacementfrequency_linner);
			lastKilometerLayout = (LinearLayout) findViewById(R.id.lasttime_kmlinner);
			listDataLayout = (LinearLayout) findViewById(R.id.people_linner);
			noResultLayout = (LinearLayout) findViewById(R.id.find_linner);
			modelListView = (ListView) findViewById(R.id.models_listview);
			classicsTab = (TextView) findViewById(R.id.all_modles);
			addressText = (TextView) findViewById(R.id.public_modles);
			areaText = (TextView) findViewById(R.id.my_modles);
			cityTextView = (TextView) findViewById(R.id.city_names);
			dateText = (TextView) findViewById(R.id.map_address);
			selectedName = (TextView) findViewById(R.id.models_text);
			cancelButton = (Button) findViewById(R.id.newsadd_lose);
			advancedButton = (Button) findViewById(R.id.newadd_flish);
			typeSpinner = (Spinner) findViewById(R.id.spinner_ettype);
			remindDaysSpinner = (Spinner) findViewById(R.id.tixing_text);

			hardIdInput = (EditText) findViewById(R.id.car_id);
			contentInput = (EditText) findViewById(R.id.annotation);
			kilometerFrequencyEdit = (EditText) findViewById(R.id.Replacementfrequencykm);
			newNameEdit = (EditText) findViewById(R.id.newname_edit);
			findEdit = (EditText) findViewById(R.id.find_editext);
			bankSpinner = (Spinner) findViewById(R.id.bank_name);
			startTimeEdit = (EditText) findViewById(R.id.choose_time1);
			endTimeEdit = (EditText) findViewById(R.id.choose_time2);
			dateInput = (EditText) findViewById(R.id.lasttime_time);
			frequencySpinner = (Spinner) findViewById(R.id.Replacementfrequency);
			lastKilometerEdit = (EditText) findViewById(R.id.lasttime_km);
			itemListView = (ListView) findViewById(R.id.people_text);
			addFriendsButton = (TextView) findViewById(R.id.people_texts);
			addressInput = (AutoCompleteTextView) findViewById(R.id.address_name);
		    cityTextView = (TextView) findViewById(R.id.city_names);


		/**设置提醒数量**/
		delayNumAdapter= ArrayAdapter.createFromResource(this, R.array.delay_num , R.layout.spinner_item);
		delayNumAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		//建立数据源
		//绑定 Adapter到控件
		delayNumSpinner.setAdapter(delayNumAdapter);
		delayNumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				delayNum = (String) delayNumAdapter.getItem(arg2);
				System.out.println("\u9009\u62e9\u4e2d\u7684\u6b21\u6570\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001"+delayNum);
				// A single reminder needs no interval, so the interval row is shown only for
				// counts other than "1".
				if(delayNum.equals("1")) {
					delayTimeLayout.setVisibility(View.GONE);
				}else {
					delayTimeLayout.setVisibility(View.VISIBLE);
				}

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/**设置间隔时间**/
		delayTimeAdapter= ArrayAdapter.createFromResource(this, R.array.delay_time , R.layout.spinner_item);
		delayTimeAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		//建立数据源
		//绑定 Adapter到控件
		delayTimeSpinner.setAdapter(delayTimeAdapter);
		delayTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {

				delayTime = (String) delayTimeAdapter.getItem(arg2);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/**星期重复***/

		//建立数据源
		//绑定 Adapter到控件
		cycleTypeAdapter= ArrayAdapter.createFromResource(this, R.array.items , R.layout.spinner_item);
		cycleTypeAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		cycleTypeSpinner.setAdapter(cycleTypeAdapter);
		cycleTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				// Once any cycle type is chosen, frequency is non-null, and that decides which
				// branch the reminder-days listener takes.
				frequency = (String) cycleTypeAdapter.getItem(arg2);
				System.out.println("\u5468\u671f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"+frequency);
				// Only "每周" and "每月" switch rows. Any other choice leaves both rows as they were.
				if(frequency.equals("每周")) {
					weeklyRowLayout.setVisibility(View.VISIBLE);
					monthlyRowLayout.setVisibility(View.GONE);
				}else if(frequency.equals("每月")) {
					monthlyRowLayout.setVisibility(View.VISIBLE);
					weeklyRowLayout.setVisibility(View.GONE);
				}


			}


			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/****************平日***************/
		weeklyDaysEdit.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				// The list is rebuilt on every click, so checks from an earlier dialog are not
				// carried over.
				weekendItems=new ArrayList<HashMap<String,String>>();
				final View dialogView = View.inflate(Newprojects.this, R.layout.weekendchoose, null);
				final ListView weekendListView12=(ListView)dialogView.findViewById(R.id.weekendschoose);
				final TextView shureText=(TextView)dialogView.findViewById(R.id.month_shure);
				String[ ] shortWeekdays = { "周一", "周二", "周三", "周四", "周五" };
				String[ ] longWeekdays = { "周一", "周二", "周三", "周四", "周五", "周六","周日"};
				/**数据源中获取数据**/
				if(weekdayMode.equals("0")) {
					for (int i = 0; i < shortWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", shortWeekdays[i]);
						weekendItems.add(map);
					}
				}else if(weekdayMode.equals("1")) {
					for (int i = 0; i < longWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", longWeekdays[i]);
						weekendItems.add(map);
					}
				}else {
					for (int i = 0; i < shortWeekdays.length; i++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("weekend", shortWeekdays[i]);
						weekendItems.add(map);
					}
				}

				/**填充数据**/
				final WeekendAdapter  weekendAdapter=new WeekendAdapter(Newprojects.this,weekendItems);
				weekendListView12.setAdapter(weekendAdapter);
				AlertDialog.Builder builder = new AlertDialog.Builder(Newprojects.this);
				builder.setView(dialogView);
				// Both dialog buttons have empty labels. The real confirm action is the
				// month_shure view inside the inflated layout.
				builder.setPositiveButton("", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {


					}
				});


				builder.setNegativeButton("", null);
				final AlertDialog dialog = builder.create();
				dialog.show();
				// The width can only be changed once show() has created the window. 600 is in
				// pixels, not dp.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width=600;
				dialog.getWindow().setAttributes(params);

				/**确定按钮**/
				shureText.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						/**获取是被选中项目**/
						HashMap<Integer, Boolean> checkedItems=weekendAdapter.checkedPositions;
						int checkedItemsNum=0;
						for(int i=0;i<weekendAdapter.getCount();i++){
							if(checkedItems.get(i)!=null)
							{
								checkedItemsNum+=1;
							}
						}

						// The first pass sizes the array and the second fills it in row order, so
						// cycleArray is always in ascending order.
						cycleArray=new String[checkedItemsNum];
						int num=0;
						for (int i=0;i<weekendAdapter.getCount();i++){

							if(checkedItems.get(i)!=null){
								// Day numbers are 1-based row positions. Checking the first and
								// third rows gives {"1", "3"}. In five-day mode, 6 and 7 can never
								// appear.
								cycleArray[num]=Integer.toString(i+1);
								System.out.println((i+1)+"//////每周/////"+weekendItems.get(i).get("weekend"));
								num++;
							}
						}
						f jsonCodec=new f();
						System.out.println("\u6bcf\u5468\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001///"+cycleArray);
						dialog.dismiss();
						// cycleArray stays in the field, while the edit box shows what jsonCodec.a
						// returns for it.
						weeklyDaysEdit.setText(jsonCodec.a(cycleArray));
					}
				});

			}
		});


		/****************特殊日期***************/
		monthlyDaysEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent= new Intent(Newprojects.this,Monthdatachoose.class);
				intent.putExtra("tag", "2");
				// Every result-returning launch in this screen uses request code 1, so results
				// cannot be told apart by request code alone.
				startActivityForResult(intent, 1);
			}
		});
		/****扫描****/
		scanIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(Newprojects.this, MipcaActivityCapture.class);
				intent.putExtra("user_id", userId);
				startActivity(intent);
			}
		});
		/**短信提醒开关**/
		smsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Unchecking asks for confirmation first. The "否" button is wired as the
				// yes-listener and turns SMS back on; the "是" button is wired as the no-listener
				// and confirms that it is off.
				if(!isChecked){
					System.out.println("\u5173\u95ed\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					smsDialog = new SelfDialog(Newprojects.this);
					smsDialog.setTitleText("提示!");
					smsDialog.setMessageText("关闭后除了自己外他人无法收到短信提醒，是否关闭？");
					smsDialog.setYesOnclickListener("否", new SelfDialog.YesClickListener() {
						@Override
						public void onYesClick() {
							smsDialog.dismiss();
							// Re-checking fires this listener again through its else branch, which
							// sets smsFlag to "1" once more.
							smsCheckBox.setChecked(true);
							smsFlag = "1";
							smsCheckBox.setText(" 开启");
							smsCheckBox.setTextColor(Color.parseColor("#FE8634"));
						}
					});
					smsDialog.setNoOnclickListener("是", new SelfDialog.NoClickListener() {
						@Override
						public void onNoClick() {
							smsDialog.dismiss();
							// The box is already unchecked at this point, so CompoundButton does
							// not notify again and the dialog does not reopen.
							smsCheckBox.setChecked(false);
							// For SMS, "1" means on and "2" means off. The sound flag below uses
							// "0" for off instead.
							smsFlag = "2";
							smsCheckBox.setText(" 关闭");
							smsCheckBox.setTextColor(Color.parseColor("#ffffff"));
						}
					});
					smsDialog.show();
				}else{
					System.out.println("\u5f00\u542f\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					smsFlag = "1";
					smsCheckBox.setText(" 开启");
					smsCheckBox.setTextColor(Color.parseColor("#FE8634"));
				}
			}
		});

		/*********************侧滑*************************/
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int arg0) {

			}
			@Override
			public void onDrawerSlide(View arg0, float arg1) {
			}
			@Override
			public void onDrawerOpened(View arg0) {

			}
			@Override
			public void onDrawerClosed(View arg0) {
			}
		});
		drawerToggleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				drawerLayout.openDrawer(drawerContent);
			}
		});

		/***********右侧抽屉添加新项目**/
		drawerCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancelButton.setVisibility(View.VISIBLE);
				drawerCancelButton.setVisibility(View.GONE);
				chooseLayout.setVisibility(View.VISIBLE);
				inputLayout.setVisibility(View.GONE);
				// These steps return the drawer to its model-choosing state: the choose bar is
				// shown, the name input is hidden, and the first tab is highlighted.
				updateTabColors(0);
				hideAllPanels();
				// The index is set before loading, so the list is refilled from the classics
				// source. The adapter is cleared first so old rows do not show during the reload.
				modelLibraryIndex=1;
				modelListView.setAdapter(null);
				listLayout.setVisibility(View.VISIBLE);
				loadClassicModels();
			}
		});


		/**********获取屏幕的宽和高***/
		Drawable checkboxDrawable1 = getResources().getDrawable(R.drawable.checkbox_style);
		Drawable checkboxDrawable2 = getResources().getDrawable(R.drawable.checkbox_style);
		Drawable checkboxDrawable3 = getResources().getDrawable(R.drawable.checkbox_style);
		//实例化WindowManager
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay() ;
		int screenWidth = display.getWidth() ;
		int screenHeight = display.getHeight() ;
		System.out.println("\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u5c4f\u5e55\u7684\u5206\u8fa8\u7387"+
				screenHeight +"??"+screenWidth);
		// The size is chosen from the raw pixel width: 60 px squares at 1080 px wide or more, 30
		// px below that.
		if (screenWidth >= 1080) {
			checkboxDrawable1.setBounds(0, 0, 60, 60);
			checkboxDrawable2.setBounds(0, 0, 60, 60);
			checkboxDrawable3.setBounds(0, 0, 60, 60);

		}else{
			checkboxDrawable1.setBounds(0, 0, 30, 30);
			checkboxDrawable2.setBounds(0, 0, 30, 30);
			checkboxDrawable3.setBounds(0, 0, 30, 30);
		}
		// setCompoundDrawables draws each drawable at the bounds set above, so the bounds must be
		// set before this call.
		aesCheckBox.setCompoundDrawables(checkboxDrawable1, null, null, null);
		smsCheckBox.setCompoundDrawables(checkboxDrawable2, null, null, null);
		musicCheckBox.setCompoundDrawables(checkboxDrawable3, null, null, null);

		/*******************item中的ListView不响应onTouch事件*/

		itemListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//是点击事件的处理不交给上级控件
				itemListView.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		/******************匹配人**/
		addPeopleIcon.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Newprojects.this, ActivityAddFriends.class);
				startActivityForResult(intent,1);
			}
		});
		/******************日历开始**/
		lastTimeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Newprojects.this,CalendarActivity.class);
				intent.putExtra("tag", "5");
				startActivityForResult(intent, 1);

			}
		});
		dateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Newprojects.this,CalendarActivity.class);
				intent.putExtra("tag", "5");
				startActivityForResult(intent, 1);

			}
		});

		/******************地址**/

		addressInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
									  int arg3) {

				String newText = arg0.toString();
				// A new search is started for every text change, including deletions down to empty
				// text.
				TipsSearchTask task = new TipsSearchTask();
				task.execute(newText);

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		/**提醒天数**/

		//建立数据源
		charAdapter= ArrayAdapter.createFromResource(this, R.array.item , R.layout.spinner_item);
		charAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
		remindDaysSpinner.setAdapter(charAdapter);
		remindDaysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				hoursLimit = (String) charAdapter.getItem(arg2);
				System.out.println("\u63d0\u524d\u7684\u5929\u6570=\uff1a\uff1a\uff1a\uff1a\uff1a\uff1a\uff1a"+hoursLimit+"//////////////"+startTimeEdit.getText().toString().length());
				if(frequency!=null){
					if(startTimeEdit.getText().toString()!=null&&startTimeEdit.getText().toString().length()!=0){
						// Integer.parseInt throws unless every entry of R.array.item is a plain
						// integer. This branch runs only once a cycle type has been picked and the
						// start time is non-empty.
						plRemindText = DateShifter.shiftDate(startTimeEdit.getText().toString(),Integer.parseInt(hoursLimit));
					}
				}else{

					// With no cycle type chosen, the shift runs only when both scheduleMonth and
					// cachedValue are set. An empty start time is not checked on this path.
					if(scheduleMonth!=null&&cachedValue!=null){
						plRemindText= DateShifter.shiftDate(startTimeEdit.getText().toString(),Integer.parseInt(hoursLimit));
						System.out.println("\u63d0\u524d\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u8fbe\u7279"+plRemindText);
					}
				}

				System.out.println("tiqian_date++++++++++++++++++++++++++++++++++++++++++"+plRemindText);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


      /******************城市**/

		cityChooseImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent=new Intent(Newprojects.this,CityMainActivity.class);
				startActivityForResult(intent,1);
			}
		});
		cityTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


				Intent intent=new Intent(Newprojects.this,CityMainActivity.class);
				startActivityForResult(intent,1);
			}
		});
		/**设置提示单击**/
		addressInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {

				// The position indexes straight into city.getTips(), so city must be non-null and
				// its tips list must be in the same order as the dropdown entries.
				Allcity.Resul rmodel=(Allcity.Resul)city.getTips().get(position);
				String location=rmodel.getLocation();
				System.out.println("location//////////////////////////////"+location+"//////"+location.length());
				// A single space marks a tip with no coordinates. In that case lng and lat keep
				// whatever they held before.
				if(location.equals(" ")){

					Toast.makeText(Newprojects.this, "坐标读取失败，请重新获取！", Toast.LENGTH_SHORT).show();
				}else{
					System.out.println("\u4ee5\u83b7\u53d6\u5230\u5750\u6807\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
					// The location must have the form "lng,lat". For "116.4,39.9", lng becomes
					// "116.4" and lat becomes "39.9". If there is no comma, indexOf returns -1 and
					// substring(0, -1) throws.
					lng = location.substring(0,location.indexOf(","));
					int index = location.indexOf(",");
					lat=location.substring(index+1);
				}


			}
		});

		/**设置开关**/
		musicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(!isChecked){
					musicDialog = new SelfDialog(Newprojects.this);
					musicDialog.setTitleText("提示!");
					musicDialog.setMessageText("关闭后本地提醒将会变为振动，是否关闭？");
					// This mirrors the SMS switch: "否" restores the sound setting and "是" confirms
					// it is off.
					musicDialog.setYesOnclickListener("否", new SelfDialog.YesClickListener() {
						@Override
						public void onYesClick() {
							musicDialog.dismiss();
							musicCheckBox.setChecked(true);
							soundFlag = "1";
							musicCheckBox.setText(" 开启");
							musicCheckBox.setTextColor(Color.parseColor("#FE8634"));
						}
					});
					musicDialog.setNoOnclickListener("是", new SelfDialog.NoClickListener() {
						@Override
						public void onNoClick() {
							musicDialog.dismiss();
							musicCheckBox.setChecked(false);
							// For sound, "1" means on and "0" means off.
							soundFlag = "0";
							musicCheckBox.setText(" 关闭");
							musicCheckBox.setTextColor(Color.parseColor("#ffffff"));
						}
					});
					musicDialog.show();
				}else{
					soundFlag = "1";
					musicCheckBox.setText(" 开启");
					musicCheckBox.setTextColor(Color.parseColor("#FE8634"));
				}
			}
		});

		/******************色标***********/
		colorPreviewView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog starts from the current color and option state, and the chosen result
				// comes back through this activity's ColorChooseCallback.
				new ColorChooseDialog.Builder(Newprojects.this, selectedColor)
						.setOptionEnabled(colorOptionEnabled).setCallback(Newprojects.this).create().show();
			}
		});

	}

	private void initMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		// This activity acts as the location source, so its LocationSource callbacks start and
		// stop location updates. The source is set before the location layer is enabled.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
	}

}
