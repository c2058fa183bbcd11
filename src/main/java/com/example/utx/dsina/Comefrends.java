/*
 * Shows a user's contact groups in three collapsible lists, lets the user set each group's
 * reminder time through number-picker dialogs, and schedules or cancels one wake-up alarm for each
 * of the first three groups. onCreate snapshots the clock into the current* fields, binds views,
 * attaches listeners and calls loadGroups, which POSTs the user id, fills the lists from entries 0
 * to 2 of the parsed Goforwalkmodel and arms AlarmReceiver broadcasts. The picker dialogs write
 * into the shared picked* fields through NumberPickerHandler. Confirming turns those fields and
 * the current* snapshot into the next matching date, stores it in groupTime with groupId, calls
 * resetCalendarFields, and posts through submitGroupTime or submitGroupList. Both submit calls run
 * loadGroups again on success. Returning from ActivityAddFriends with result 1101 runs the same
 * dialogs for the period chosen in the add dialog's spinner.
 */
package com.example.utx.dsina;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.addpeople.ActivityAddFriends;
import com.example.utx.dsina.friends.FriendAdapter;
import com.example.utx.dsina.friends.FriendDeleteAdapter;
import com.example.utx.dsina.friends.FriendReminderAdapter;
import com.example.utx.iconfont.IconView;
import com.example.utx.resver.AlarmReceiver;
import com.example.utx.usermodel.Goforwalkmodel;
import app.date.DateDiffUtil;
import app.date.DateWeekHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the click listener for the three section header layouts; onClick at the end
 * expands one section's list and collapses the other two.
 */
public class Comefrends extends Activity implements OnClickListener{

	/**
	 * Section titles, filled from tp_type of list entries 0, 1 and 2 by loadGroups.
	 */
	TextView kehuText,monthText,yearText;
	/**
	 * Friend selection returned by ActivityAddFriends, held as a string and sent as the listdata
	 * parameter by submitGroupList.
	 */
	String listData;
	/**
	 * Last parsed server response. The call-on-tap listeners and the label click handlers index
	 * into its list, so they depend on a loadGroups response having arrived.
	 */
	Goforwalkmodel walkModel;
	FriendAdapter yearAdapter;
	FriendReminderAdapter monthAdapter;
	private ListView kehuListView,monthListView,yearListView;

	/**
	 * The time labels show each section's reminder time. The three *GroupIdText views hold the
	 * group ids written by loadGroups and are read back into groupId when a time is submitted.
	 */
	private TextView kehuTimeText,monthTimeText,yearTimeText,weekGroupIdText,monthGroupIdText,yearGroupIdText;
	private TextView kehuLabel;
	private IconView addEventIcon,backIcon;
	private LinearLayout kehuLayout,monthLayout,yearLayout,listLayout1,listLayout2,listLayout3;

	/**
	 * Row data for the three lists. Each row map uses the keys np_name, np_phone, data and id.
	 * loadGroups recreates the lists on every call, so a reload after a submit does not append to
	 * old rows.
	 */
	private ArrayList<HashMap<String, String>> kehuItems,monthItems,yearItems;

	/**
	 * Adapter of the first section's list; replaced on each load that returns articles for entry
	 * 0.
	 */
	private FriendDeleteAdapter kehuAdapter;

	/**
	 * Spinner options and adapter, built again each time the add dialog opens.
	 */
	private List<String> periodOptions;
	private ArrayAdapter<String> periodAdapter;
	private Spinner periodSpinner;


	/**
	 * current* hold a snapshot of the clock: the month is zero-based and the weekday runs from 1
	 * for Sunday to 7 for Saturday, as Calendar defines them. picked* hold the values the pickers
	 * last reported. Dialog handlers advance currentYear or currentMonth in place, and
	 * resetCalendarFields restores both groups of fields afterwards.
	 */
	private int currentYear,currentMonth,currentDay,currentHour,currentMinute,currentSecond,currentWeekday,
	pickedMonth,pickedDay,pickedHour,pickedMinute,pickedWeekday,pickedYearMark;

	/**
	 * Text of the spinner item last selected in the add dialog; onActivityResult branches on it to
	 * pick the section.
	 */
	private String selectedPeriod;
	/**
	 * weekTime, monthTime and yearTime keep each section's stored time as parsed by loadGroups, so
	 * onActivityResult can resubmit it unchanged. groupTime and groupId are the pair that both
	 * submit requests read when their bodies are built.
	 */
	private String yearTime,weekTime,monthTime,nowTime,groupTimeFull,groupTime,groupId,userId;

	/**
	 * Text put before the hour:minute label of weekly sections. The weekday picker handler sets it
	 * and resetCalendarFields clears it.
	 */
	private String periodPrefix="";
	final int defaultMode = 1;

	/** Called when the activity is first created. */ 
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		// Translucent status and navigation bar flags exist only from API 19 on, so older devices
		// skip them.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.mian_listview); 
		// Kept in a field so loadGroups can arm alarms with it.
		alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// The user id is posted with every group request and copied into each alarm intent.
		userId=getIntent().getStringExtra("user_id");
		System.out.println("user_id///////////"+userId);
		// One snapshot of now. The dialog date arithmetic compares the picks against these fields,
		// not against a fresh clock reading, until resetCalendarFields takes a new snapshot.
		Calendar calendar = Calendar.getInstance();
		currentYear=calendar.get(Calendar.YEAR);
		currentMonth=calendar.get(Calendar.MONTH);
		currentDay=calendar.get(Calendar.DAY_OF_MONTH);
		currentHour=calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute=calendar.get(Calendar.MINUTE);
		currentSecond=calendar.get(Calendar.SECOND);
		currentWeekday=calendar.get(Calendar.DAY_OF_WEEK);
		// Views must be bound before setListeners attaches handlers to them and before the
		// loadGroups response handler writes into them, which fixes the order of these three
		// calls.
		bindViews(); 
		setListeners();
		loadGroups();
	} 

	/**
	 * Fetches the user's groups with a POST. In the Volley response listener, which runs on the
	 * main thread, it rebuilds the titles, time labels, row lists and per-group alarms.
	 */
	private void loadGroups() {
		// New lists on each call, so loading again after every submit does not duplicate rows.
		kehuItems = new ArrayList<HashMap<String, String>>();
		monthItems = new ArrayList<HashMap<String, String>>();
		yearItems = new ArrayList<HashMap<String, String>>();
		String url = ApiUrls.indexBaseUrl + "userzd/group";
		// A new request queue is created on each call; nothing is sent until mQueue.add runs at
		// the end.
		RequestQueue mQueue= Volley.newRequestQueue(getApplicationContext());
		StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
                        System.out.println(ResponseParser.parse(response));
						Gson codec = new Gson();
						// ResponseParser.parse extracts the JSON text, and Gson maps it onto
						// Goforwalkmodel.
						walkModel = codec.fromJson(ResponseParser.parse(response), Goforwalkmodel.class);
						// With no list, only the three time labels are hidden; the titles and
						// lists keep whatever they showed before.
						if(walkModel.getList()==null){
							kehuTimeText.setVisibility(View.GONE);
							monthTimeText.setVisibility(View.GONE);
							yearTimeText.setVisibility(View.GONE);
						}else{
							// Entries 0, 1 and 2 map by position to the first, month and year
							// sections, so this branch needs at least three entries.
							kehuText.setText(walkModel.getList().get(0).getTp_type());
							monthText.setText(walkModel.getList().get(1).getTp_type());
							yearText.setText(walkModel.getList().get(2).getTp_type());
							// Group ids are stored in text views and later read back into groupId
							// by the submit paths.
							weekGroupIdText.setText(walkModel.getList().get(0).getGroup_id());
							monthGroupIdText.setText(walkModel.getList().get(1).getGroup_id());
							yearGroupIdText.setText(walkModel.getList().get(2).getGroup_id());
							// Only indices 0, 1 and 2 have a branch inside the loop; any further
							// entries are passed over.
							for(int i=0;i<walkModel.getList().size();i++){
								if(i==0){
									// group_time is expected as year, month, day, hour and minute,
									// for example YYYY-3-5 9:7. An empty value skips both the
									// label and the alarm for this section.
									String groupTime=walkModel.getList().get(0).getGroup_time();
									if(!groupTime.equals("")){
										// The first four characters give the year. After the
										// separator, the rest is split at the first dash, the
										// first space and the first colon. The minute runs to the
										// end of the string, so parseInt only succeeds when
										// nothing follows the minutes.
										String year=groupTime.substring(0,4);
										String sumgs=groupTime.substring(5,groupTime.length());
										String month=sumgs.substring(0, sumgs.indexOf("-"));
										String day =sumgs.substring(sumgs.indexOf("-")+1,sumgs.indexOf(" "));
										String hours =sumgs.substring(sumgs.indexOf(" ")+1,sumgs.indexOf(":"));
										String min =sumgs.substring(sumgs.indexOf(":")+1,sumgs.length());
										// Parsing and then re-padding normalises single digits:
										// YYYY-3-5 9:7 becomes month 03, day 05, hour 09 and
										// minute 07.
										int years=Integer.parseInt(year);
										int months=Integer.parseInt(month);
										int days =Integer.parseInt(day);
										int hourser =Integer.parseInt(hours);
										int minss =Integer.parseInt(min);
										String month1,hour1,min1;
										if(Integer.toString(months).length()==1){
											month1 = "0" + Integer.toString(months);
										}
										else{
											month1 = Integer.toString(months);
										}
										if(Integer.toString(days).length()==1){
											day = "0" + Integer.toString(days);
										}else{
											day = Integer.toString(days);
										}
										if(Integer.toString(hourser).length()==1){
											hour1 = "0" + Integer.toString(hourser);
										}
										else{
											hour1 = Integer.toString(hourser);
										}
										if(Integer.toString(minss).length()==1){
											min1 = "0" + Integer.toString(minss);
										}
										else{
											min1 = Integer.toString(minss);
										}
										// Date-only form handed to DateWeekHelper.getWeekday for
										// the weekday part of the label.
										String timesss=years+"-"+month1+"-"+day;
										// nowTime uses currentMonth + 1 because Calendar months
										// start at 0, and it is not zero-padded. groupTimeFull
										// appends :00 seconds, so both strings given to
										// DateDiffUtil carry seconds.
										nowTime=currentYear+"-"+(currentMonth+1)+"-"+currentDay+" "+currentHour+":"+currentMinute+":"+currentSecond;
										groupTimeFull=years+"-"+month1+"-"+day+" "+hour1+":"+min1+":00";
										try {
											// The weekly label is the weekday name, a space and
											// HH:mm. weekTime keeps the minute-precision value so
											// onActivityResult can resubmit it.
											kehuTimeText.setText(DateWeekHelper.getWeekday(timesss)+" "+hour1+":"+min1);
											weekTime = years+"-"+month1+"-"+day+" "+hour1+":"+min1;
										} catch (ParseException e) {
											e.printStackTrace();
										}
										try {
											// The sign of DateDiffUtil.getSecondsDiff(nowTime,
											// groupTimeFull) picks the branch. A negative result
											// cancels this section's alarm; zero or more arms it
											// that many seconds from now.
											if(DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull)<0){
												//取消闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												mIntent.setClass(Comefrends.this, AlarmReceiver.class);
												// The request code is i + 10001, which gives 10001,
												// 10002 and 10003 for the three sections, so each
												// section owns exactly one alarm slot.
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this,
														i+10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
												//取消警报
												mAlarmManager.cancel(mPendingIntent);
											}else{
												//开启闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												// These extras reach AlarmReceiver when the alarm
												// fires. FLAG_UPDATE_CURRENT replaces the extras of
												// an existing PendingIntent with the same request
												// code. FLAG_IMMUTABLE satisfies the rule that apps
												// targeting Android 12 or later must state
												// mutability.
												mIntent.putExtra("user_id", userId);
												mIntent.putExtra("text", "每周联系一次的人该联系了");
												mIntent.putExtra("", "1");
												mIntent.putExtra("", Integer.toString(i+10001));
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this, i + 10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												// The fire time is the real current time plus the
												// difference in seconds; for example, a difference
												// of 3600 fires one hour from now. If this second
												// parse threw, the calendar would stay at now.
												Calendar mCalendar = Calendar.getInstance();
												mCalendar.setTimeInMillis(System.currentTimeMillis());
												try {
													mCalendar.add(Calendar.SECOND,DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull));
												} catch (ParseException e) {
													e.printStackTrace();
												}
												// set schedules a single RTC_WAKEUP alarm that can
												// wake the device. Arming again with an equal
												// PendingIntent replaces the alarm set before.
												alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), mPendingIntent);
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}

									}
								}
								if(i==1){
									// The month section repeats the parsing and alarm handling of
									// entry 0 with request code 10002. Its label is the day
									// followed by the time instead of a weekday name.
									String groupTime=walkModel.getList().get(1).getGroup_time();
									if(!groupTime.equals("")){
										String year=groupTime.substring(0,4);
										String sumgs=groupTime.substring(5,groupTime.length());
										String month=sumgs.substring(0, sumgs.indexOf("-"));
										String day =sumgs.substring(sumgs.indexOf("-")+1,sumgs.indexOf(" "));
										String hours =sumgs.substring(sumgs.indexOf(" ")+1,sumgs.indexOf(":"));
										String min =sumgs.substring(sumgs.indexOf(":")+1,sumgs.length());
										int years=Integer.parseInt(year);
										int months=Integer.parseInt(month);
										int days =Integer.parseInt(day);
										int hourser =Integer.parseInt(hours);
										int minss =Integer.parseInt(min);
										String month1,hour1,min1;
										if(Integer.toString(months).length()==1){
											month1 = "0" + Integer.toString(months);
										}
										else{
											month1 = Integer.toString(months);
										}
										if(Integer.toString(days).length()==1){
											day = "0" + Integer.toString(days);
										}else{
											day = Integer.toString(days);
										}
										if(Integer.toString(hourser).length()==1){
											hour1 = "0" + Integer.toString(hourser);
										}
										else{
											hour1 = Integer.toString(hourser);
										}
										if(Integer.toString(minss).length()==1){
											min1 = "0" + Integer.toString(minss);
										}
										else{
											min1 = Integer.toString(minss);
										}
										String timesss=years+"-"+month1+"-"+day;
										// The two-digit day and the time run together: day 05 with
										// 09:07 shows 0509:07.
										monthTimeText.setText(""+day+hour1+":"+min1);
										monthTime = years+"-"+month1+"-"+day+" "+hour1+":"+min1;
										nowTime=currentYear+"-"+(currentMonth+1)+"-"+currentDay+" "+currentHour+":"+currentMinute+":"+currentSecond;
										groupTimeFull=years+"-"+month1+"-"+day+" "+hour1+":"+min1+":00";
										try {
											if(DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull)<0){
												//取消闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												mIntent.setClass(Comefrends.this, AlarmReceiver.class);
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this,
														i+10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
												//取消警报
												mAlarmManager.cancel(mPendingIntent);
											}else{
												//开启闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												mIntent.putExtra("user_id",userId);
												// The reminder text is this section's tp_type
												// followed by a fixed suffix.
												mIntent.putExtra("text", walkModel.getList().get(1).getTp_type()+"的人该联系了");
												mIntent.putExtra("", "1");
												mIntent.putExtra("", Integer.toString(i+10001));
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this, i + 10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												Calendar mCalendar = Calendar.getInstance();
												mCalendar.setTimeInMillis(System.currentTimeMillis());
												try {
													mCalendar.add(Calendar.SECOND,DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull));
												} catch (ParseException e) {
													e.printStackTrace();
												}
												alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), mPendingIntent);
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}

									}
								}
								if(i==2){
									String groupTime=walkModel.getList().get(2).getGroup_time();
									// Besides an empty value, a group_time of 0 also means no time
									// is set for the year section.
									if(!(groupTime.equals("")||groupTime.equals("0"))){
										String year=groupTime.substring(0,4);
										String sumgs=groupTime.substring(5,groupTime.length());
										String month=sumgs.substring(0, sumgs.indexOf("-"));
										String day =sumgs.substring(sumgs.indexOf("-")+1,sumgs.indexOf(" "));
										String hours =sumgs.substring(sumgs.indexOf(" ")+1,sumgs.indexOf(":"));
										String min =sumgs.substring(sumgs.indexOf(":")+1,sumgs.length());
										int years=Integer.parseInt(year);
										int months=Integer.parseInt(month);
										int days =Integer.parseInt(day);
										int hourser =Integer.parseInt(hours);
										int minss =Integer.parseInt(min);
										String month1,hour1,min1;
										if(Integer.toString(months).length()==1){
											month1 = "0" + Integer.toString(months);
										}
										else{
											month1 = Integer.toString(months);
										}
										if(Integer.toString(days).length()==1){
											day = "0" + Integer.toString(days);
										}else{
											day = Integer.toString(days);
										}
										if(Integer.toString(hourser).length()==1){
											hour1 = "0" + Integer.toString(hourser);
										}
										else{
											hour1 = Integer.toString(hourser);
										}
										if(Integer.toString(minss).length()==1){
											min1 = "0" + Integer.toString(minss);
										}
										else{
											min1 = Integer.toString(minss);
										}
										String timesss=years+"-"+month1+"-"+day;
										nowTime=currentYear+"-"+(currentMonth+1)+"-"+currentDay+" "+currentHour+":"+currentMinute+":"+currentSecond;
										groupTimeFull=years+"-"+month1+"-"+day+" "+hour1+":"+min1+":00";
										// Month, day and time run together: 03, 05 and 09:07 show
										// 030509:07.
										yearTimeText.setText(""+month1+day+hour1+":"+min1);
										// yearTime is kept at minute precision for resubmission by
										// onActivityResult, like weekTime and monthTime.
										yearTime = years+"-"+month1+"-"+day+" "+hour1+":"+min1;
										try {
											if(DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull)<0){
												//取消闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												mIntent.setClass(Comefrends.this, AlarmReceiver.class);
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this,
														i+10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
												//取消警报
												mAlarmManager.cancel(mPendingIntent);
											}else{
												//开启闹钟
												Intent mIntent = new Intent(Comefrends.this, AlarmReceiver.class);
												mIntent.putExtra("user_id",userId);
												mIntent.putExtra("text", walkModel.getList().get(2).getTp_type()+"的人该联系了");
												mIntent.putExtra("", "1");
												mIntent.putExtra("", Integer.toString(i+10001));
												// Request code 10003, so this alarm never replaces
												// the other two sections' alarms.
												PendingIntent mPendingIntent = PendingIntent.getBroadcast(Comefrends.this, i + 10001, mIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
												Calendar mCalendar = Calendar.getInstance();
												mCalendar.setTimeInMillis(System.currentTimeMillis());
												try {
													mCalendar.add(Calendar.SECOND,DateDiffUtil.getSecondsDiff(nowTime,groupTimeFull));
												} catch (ParseException e) {
													e.printStackTrace();
												}
												alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), mPendingIntent);
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}



									}
								}

							}
							// Rows are added in the order of getArticles. The call-on-tap
							// listeners depend on that order, because they look up an article by
							// row position.
							if(walkModel.getList().get(0).getArticles()!=null){
								    for (int i = 0; i < walkModel.getList().get(0).getArticles().size(); i++) {
								        HashMap<String, String> kehuMap = new HashMap<String, String>();
								        kehuMap.put("np_name",walkModel.getList().get(0).getArticles().get(i).getGp_name());
								        kehuMap.put("np_phone",walkModel.getList().get(0).getArticles().get(i).getGp_phone());
								        // Every row in a section carries the section's group_time
								        // under data, not a per-friend time.
								        kehuMap.put("data", walkModel.getList().get(0).getGroup_time());
								        kehuMap.put("id",walkModel.getList().get(0).getArticles().get(i).getId());
								        kehuItems.add(kehuMap);
								    }
									
								    // Each section has its own adapter class. When a section's
								    // article list is null, its ListView keeps the adapter from
								    // the previous load.
								    kehuAdapter = new FriendDeleteAdapter(Comefrends.this, kehuItems);
								    kehuListView.setAdapter(kehuAdapter);
							
							}
							if (walkModel.getList().get(1).getArticles() != null) {
								for (int i = 0; i < walkModel.getList().get(1).getArticles().size(); i++) {
									HashMap<String,String> monthMap = new HashMap<String,String>();
									monthMap.put("np_name",walkModel.getList().get(1).getArticles().get(i).getGp_name());
									monthMap.put("np_phone", walkModel.getList().get(1).getArticles().get(i).getGp_phone());
									monthMap.put("data",walkModel.getList().get(1).getGroup_time());
									monthMap.put("id",walkModel.getList().get(1).getArticles().get(i).getId());
									monthItems.add(monthMap);
								}

								monthAdapter = new FriendReminderAdapter(Comefrends.this,monthItems);
								monthListView.setAdapter(monthAdapter);

							}
							if (walkModel.getList().get(2).getArticles() != null) {
								for (int i = 0; i < walkModel.getList().get(2).getArticles().size(); i++) {
									HashMap<String,String> yearMap = new HashMap<String,String>();
									yearMap.put("np_name",walkModel.getList().get(2).getArticles().get(i).getGp_name());
									yearMap.put("np_phone", walkModel.getList().get(2).getArticles().get(i).getGp_phone());
									yearMap.put("data", walkModel.getList().get(2).getGroup_time());
									yearMap.put("id",walkModel.getList().get(2).getArticles().get(i).getId());
									yearItems.add(yearMap);
								}
								yearAdapter = new FriendAdapter(Comefrends.this,yearItems);
								yearListView.setAdapter(yearAdapter);
							}
                        }
					}
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure only shows a toast, and the views keep their
                        // previous state.
                        Toast.makeText(Comefrends.this, "", Toast.LENGTH_SHORT).show();
                    }
                }){
			@Override
			protected Map<String,String> getParams(){
				Map<String,String> map = new HashMap<String,String>();
				map.put("user_id",userId);
				return map;
			}
		};
		mQueue.add(request);
	}


	/**
	 * Finds every view of the activity layout. kehuText and kehuLabel both refer to
	 * R.id.kehu_text.
	 */
	private void bindViews() { 
		weekGroupIdText = (TextView) findViewById(R.id.week_groupid);
		monthGroupIdText = (TextView) findViewById(R.id.month_groupid);
		yearGroupIdText = (TextView) findViewById(R.id.year_groupid);
		kehuTimeText = (TextView) findViewById(R.id.kehu_text_tiem);
		monthTimeText = (TextView) findViewById(R.id.month_text_time);
		yearTimeText = (TextView) findViewById(R.id.year_text_time);
		kehuText =  (TextView) findViewById(R.id.kehu_text);
		monthText = (TextView) findViewById(R.id.month_text);
		yearText = (TextView) findViewById(R.id.year_text);
		backIcon = (IconView) findViewById(R.id.go_back);
		addEventIcon = (IconView) findViewById(R.id.add_event);
		kehuListView = (ListView) findViewById(R.id.lisetview1);
		monthListView = (ListView) findViewById(R.id.lisetview2);
		yearListView = (ListView) findViewById(R.id.lisetview3);
		kehuLabel = (TextView) findViewById(R.id.kehu_text);
		// Header layouts whose taps go to onClick; the listLayout views below are the bodies that
		// onClick shows and hides.
		kehuLayout = (LinearLayout) findViewById(R.id.linner_kehu);
		monthLayout = (LinearLayout) findViewById(R.id.month_times);
		yearLayout = (LinearLayout) findViewById(R.id.year_times);
		listLayout1 = (LinearLayout) findViewById(R.id.listview1_linner1);
		listLayout2 = (LinearLayout) findViewById(R.id.listview1_linner2);
		listLayout3 = (LinearLayout) findViewById(R.id.listview1_linner3);
	}

	/**
	 * Posts a new time for an existing group as group_id and group_time. On success it reloads
	 * everything, so the labels, lists and alarms follow what the server now returns.
	 */
	private void submitGroupTime() {
		System.out.println("///"+groupId+"///"+groupTime);
		String url = ApiUrls.indexBaseUrl + "Userzd/group_add";
		RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
		StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println("///" + groupId + "///" + groupTime);
                        System.out.println(""+ResponseParser.parse(response));
						// Alarms are computed again from the returned group times, so a new time
						// is armed only after the server has accepted it.
						loadGroups();
                    }
                }, new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Comefrends.this,"",Toast.LENGTH_SHORT).show();
                    }
                }){
			@Override
			protected Map<String,String> getParams(){
				// groupId and groupTime are read from the fields when the body is built, after the
				// caller has assigned them.
				Map<String,String> map = new HashMap<String,String>();
				map.put("group_id",groupId);
				map.put("group_time",groupTime);
				return map;
			}
		};
		mQueue.add(request);
	}
 
	/**
	 * Wires taps on list rows, time labels, the back icon, the section headers and the add icon.
	 * The row and label handlers read walkModel, so they depend on a completed loadGroups.
	 */
	private void setListeners() {
		kehuListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// ACTION_CALL dials at once and requires the CALL_PHONE permission. arg2 is the
				// tapped row index, and it selects the matching article of entry 0 because rows
				// were built in article order.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + walkModel.getList().get(0).getArticles()
								.get(arg2).getGp_phone()));
				startActivity(intent);
			}
		});
		monthListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same call-on-tap as above for the month section's articles (entry 1).
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + walkModel.getList().get(1).getArticles()
								.get(arg2).getGp_phone()));
				startActivity(intent);
			}
		});
		yearListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Same call-on-tap for the year section's articles (entry 2).
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + walkModel.getList().get(2).getArticles()
								.get(arg2).getGp_phone()));
				startActivity(intent);

			}
		});
		// The dialog type depends on entry 0's tp_type. If it equals the weekly label that the add
		// spinner also offers, a weekday-and-time dialog opens; otherwise a month, day and time
		// dialog computes the next yearly date.
		kehuTimeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (walkModel.getList().get(0).getTp_type().equals("一周联系一次")) {
					// The content view is inflated again on every tap, so each dialog gets its own
					// pickers and yes/no views.
					View dialogContent = View.inflate(Comefrends.this,
							R.layout.weekends_other, null);
					LinearLayout monthLinner = (LinearLayout) dialogContent
							.findViewById(R.id.month_linner);
					LinearLayout dayLinner = (LinearLayout) dialogContent
							.findViewById(R.id.day_linner);
					TextView yes = (TextView) dialogContent
							.findViewById(R.id.zhoqi_yes);
					TextView no = (TextView) dialogContent
							.findViewById(R.id.zhoqi_no);
					NumberPicker months = (NumberPicker) dialogContent
							.findViewById(R.id.months);
					NumberPicker days = (NumberPicker) dialogContent
							.findViewById(R.id.days);
					NumberPicker hours = (NumberPicker) dialogContent
							.findViewById(R.id.week_hours);
					NumberPicker mins = (NumberPicker) dialogContent
							.findViewById(R.id.ween_min);
					NumberPicker weekday = (NumberPicker) dialogContent
							.findViewById(R.id.weekden);
					// One label for each weekday picker index from 0 to 6.
					String[] wndValues = { "", "", "", "", "", "","" };
					// Each picker gets its own handler instance, but every instance writes to the
					// activity's shared picked* fields.
					months.setFormatter(new NumberPickerHandler());
					months.setOnValueChangedListener(new NumberPickerHandler());
					months.setMaxValue(12);
					months.setMinValue(1);
					months.setValue(1);
					days.setFormatter(new NumberPickerHandler());
					days.setOnValueChangedListener(new NumberPickerHandler());
					// Days stop at 28, so the picked day exists in every month.
					days.setMaxValue(28);
					days.setMinValue(1);
					days.setValue(1);// 默认初始值
					hours.setFormatter(new NumberPickerHandler());
					hours.setOnValueChangedListener(new NumberPickerHandler());
					hours.setMaxValue(23);
					hours.setMinValue(0);
					hours.setValue(0);
					mins.setFormatter(new NumberPickerHandler());
					mins.setOnValueChangedListener(new NumberPickerHandler());
					mins.setMaxValue(59);
					mins.setMinValue(0);
					mins.setValue(0);
					weekday.setFormatter(new NumberPickerHandler());
					weekday.setOnValueChangedListener(new NumberPickerHandler());
					// Displayed values are set before the range widens to 0..6, so the array
					// always covers max - min + 1 = 7 entries. While displayed values are present,
					// the picker shows them instead of the formatter output.
					weekday.setDisplayedValues(wndValues);
					weekday.setMinValue(0);
					weekday.setMaxValue(wndValues.length - 1);
					// Weekly mode hides the month and day rows, leaving weekday, hour and minute.
					monthLinner.setVisibility(View.GONE);
					dayLinner.setVisibility(View.GONE);
					if (periodPrefix == "") {
						periodPrefix = "";
					}
					// The dialog's positive button and the custom yes view run the same date
					// computation; the yes view also dismisses the dialog first.
					Builder kehUbuilder = new AlertDialog.Builder(Comefrends.this);
					kehUbuilder.setView(dialogContent);
					kehUbuilder.setPositiveButton("",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// diffDays is the forward distance in days, wrapping at 7,
									// computed only when both weekdays are at least 1. For
									// example, current 4 with picked 6 gives 2, and current 4 with
									// picked 2 gives 7 - 2 = 5. Equal weekdays give 0, or 7 when
									// the picked minute of the day is at or before now.
									int diffDays = 0;
									if (currentWeekday >= 1 && pickedWeekday >= 1) {
										if (pickedWeekday > currentWeekday) {
											diffDays = pickedWeekday - currentWeekday;
										} else if (currentWeekday != pickedWeekday) {
											diffDays = 7 - (currentWeekday - pickedWeekday);
										} else {
											if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
												diffDays = 7;
											}
										}
									}
									// diffDays1 is the offset actually used. Calendar's 1 and
									// picker index 0 get their own cases. For example, current 1
									// with picked 3 gives 3 - 1 = 2, current 4 with picked 1 gives
									// 7 - 4 + 1 = 4, and current 4 with picked 0 gives 7 - 4 = 3.
									// Any other pair of differing weekdays takes diffDays.
									int diffDays1 = 0;
									if (currentWeekday <= 1 && pickedWeekday > 1) {
										if (currentWeekday == 0){
											diffDays1 = pickedWeekday;
										}else{
											diffDays1 = pickedWeekday - 1;
										}

									}else if (pickedWeekday <= 1 && currentWeekday > 1) {
										if (pickedWeekday != 0){
											diffDays1 = 7 - currentWeekday + 1;
										}else{
											diffDays1 = 7 - currentWeekday;
										}

									}else if (currentWeekday < 1 && pickedWeekday < 1) {
										if (pickedWeekday > currentWeekday) {
											diffDays1 = pickedWeekday - currentWeekday;
										} else if (currentWeekday != pickedWeekday) {
											diffDays1 = 7 - (currentWeekday - pickedWeekday);
										} else {
											if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
												diffDays1 = 7;
											}
										}
									}else if (currentWeekday != pickedWeekday) {
										diffDays1 = diffDays;
									}else if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays1 = 7;
									}
									// Adds the offset to today's date by month length. A 31-day
									// month rolls over once currentDay + diffDays1 reaches 32; for
									// example, day 29 plus 5 is 34, which gives day 3 of the next
									// month. pickedMonth is one-based here, hence currentMonth + 1
									// for this month and + 2 for the next.
									if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
										if (currentDay + diffDays1 >= 32) {
											pickedMonth = currentMonth + 2;
											pickedDay = currentDay + diffDays1 - 31;
										} else {
											pickedMonth = currentMonth + 1;
											pickedDay = currentDay + diffDays1;
										}
										// Only month 12 can overflow, to 13. It becomes month 1 of
										// the next year with the same day arithmetic, so day 30
										// plus 4 gives day 3.
										if (pickedMonth > 12) {
											currentYear = currentYear + 1;
											pickedMonth = 1;
											pickedDay = currentDay + diffDays1 - 31;
										}
									} else if (currentMonth + 1 == 2) {
										// February has 29 days in a leap year, which is divisible
										// by 4 but not by 100, or divisible by 400, and 28 days
										// otherwise.
										if ((currentYear % 4 == 0 && currentYear % 100 != 0)
												|| (currentYear % 400 == 0)) {
											if (currentDay + diffDays1 >= 30) {
												pickedMonth = currentMonth + 2;
												pickedDay = currentDay + diffDays1 - 29;
											} else {
												pickedMonth = currentMonth + 1;
												pickedDay = currentDay + diffDays1;
											}
										} else {
											if (currentDay + diffDays1 >= 29) {
												pickedMonth = currentMonth + 2;
												pickedDay = currentDay + diffDays1 - 28;
											} else {
												pickedMonth = currentMonth + 1;
												pickedDay = currentDay + diffDays1;
											}

										}
									} else {
										// Months 4, 6, 9 and 11 land here with 30 days: day 28
										// plus 5 rolls to day 3 of the next month.
										if (currentDay + diffDays1 >= 31) {
											pickedMonth = currentMonth + 2;
											pickedDay = currentDay + diffDays1 - 30;
										} else {
											pickedMonth = currentMonth + 1;
											pickedDay = currentDay + diffDays1;
										}
									}
									// Each part is zero-padded, so groupTime has the YYYY-MM-DD
									// HH:mm shape that loadGroups parses back.
									String month, day, hour, min;
									if (Integer.toString(pickedMonth).length() == 1) {
										month = "0" + Integer.toString(pickedMonth);
									} else {
										month = Integer.toString(pickedMonth);
									}
									if (Integer.toString(pickedDay).length() == 1) {
										day = "0" + Integer.toString(pickedDay);
									} else {
										day = Integer.toString(pickedDay);
									}
									if (Integer.toString(pickedHour).length() == 1) {
										hour = "0" + Integer.toString(pickedHour);
									} else {
										hour = Integer.toString(pickedHour);
									}
									if (Integer.toString(pickedMinute).length() == 1) {
										min = "0" + Integer.toString(pickedMinute);
									} else {
										min = Integer.toString(pickedMinute);
									}
									// currentYear may have been advanced by the rollover from
									// month 12 above. resetCalendarFields restores it right after.
									groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
									String timerPoint = periodPrefix + hour + ":" + min;
									kehuTimeText.setText(timerPoint);
									// weekGroupIdText holds entry 0's group id, written there by
									// loadGroups.
									groupId = weekGroupIdText.getText().toString();
									System.out.println(""+ groupTime + periodPrefix + "//" + currentDay+ diffDays1);
									// The reset comes before the submit. It clears the picked
									// fields and retakes the clock, while groupTime and groupId
									// already hold everything submitGroupTime sends.
									resetCalendarFields();
									submitGroupTime();
								}
							});
					kehUbuilder.setNegativeButton("", null);
					final android.app.AlertDialog kehuAlertDialog = kehUbuilder.create();
					kehuAlertDialog.show();
					// The custom yes view repeats the positive button's computation, with
					// diffDays2 in place of diffDays1, after dismissing the dialog.
					yes.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							kehuAlertDialog.dismiss();
							int diffDays = 0;
							if (currentWeekday >= 1 && pickedWeekday >= 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays = 7;
									}
								}

							}
							int diffDays2 = 0;
							if (currentWeekday <= 1 && pickedWeekday > 1) {
								if (currentWeekday == 0){
									diffDays2 = pickedWeekday;
								}else{
									diffDays2 = pickedWeekday - 1;
								}

							}else if (pickedWeekday <= 1 && currentWeekday > 1) {
								if (pickedWeekday != 0){
									diffDays2 = 7 - currentWeekday + 1;
								}else{
									diffDays2 = 7 - currentWeekday;
								}

							}else if (currentWeekday < 1 && pickedWeekday < 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays2 = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays2 = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays2 = 7;
									}
								}

							}else if (currentWeekday != pickedWeekday) {
								diffDays2 = diffDays;
							}else if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
								diffDays2 = 7;
							}
							// Same month-length rollover as in the positive button handler.
							if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
								if (currentDay + diffDays2 >= 32) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 31;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
								if (pickedMonth > 12) {
									currentYear = currentYear + 1;
									pickedMonth = 1;
									pickedDay = currentDay + diffDays2 - 31;
								}

							} else if (currentMonth + 1 == 2) {
								if ((currentYear % 4 == 0 && currentYear % 100 != 0)
										|| (currentYear % 400 == 0)) {
									if (currentDay + diffDays2 >= 30) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 29;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}

								} else {
									if (currentDay + diffDays2 >= 29) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 28;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}

								}
							} else {
								if (currentDay + diffDays2 >= 31) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 30;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timerPoint = periodPrefix + hour + ":" + min;
							kehuTimeText.setText(timerPoint);

							// Same id source as the positive button: entry 0's group id.
							groupId = weekGroupIdText.getText().toString();
							System.out.println(""+ groupTime + periodPrefix + "//"  + currentDay + diffDays2);
							resetCalendarFields();
							submitGroupTime();
						}
					});
					// No only dismisses the dialog. The picked* fields keep whatever the pickers
					// reported until the next reset, so a later dialog can start from them.
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuAlertDialog.dismiss();
						}
					});

				} else {
					// First section with a non-weekly tp_type: month, day, hour and minute are
					// picked, and the next yearly occurrence is computed.
					View dialogContent = View.inflate(Comefrends.this,
							R.layout.weekends_other, null);
					LinearLayout monthLinner = (LinearLayout) dialogContent
							.findViewById(R.id.month_linner);
					LinearLayout dayLinner = (LinearLayout) dialogContent
							.findViewById(R.id.day_linner);

					TextView yes = (TextView) dialogContent
							.findViewById(R.id.zhoqi_yes);
					TextView no = (TextView) dialogContent
							.findViewById(R.id.zhoqi_no);
					NumberPicker months = (NumberPicker) dialogContent
							.findViewById(R.id.months);
					NumberPicker days = (NumberPicker) dialogContent
							.findViewById(R.id.days);
					NumberPicker hours = (NumberPicker) dialogContent
							.findViewById(R.id.week_hours);
					NumberPicker mins = (NumberPicker) dialogContent
							.findViewById(R.id.ween_min);
					NumberPicker weekday = (NumberPicker) dialogContent
							.findViewById(R.id.weekden);
					String[] wndValues = { "", "", "", "", "",
							"", "" };
					months.setFormatter(new NumberPickerHandler());
					months.setOnValueChangedListener(new NumberPickerHandler());
					months.setMaxValue(12);
					months.setMinValue(1);
					months.setValue(1);
					days.setFormatter(new NumberPickerHandler());
					days.setOnValueChangedListener(new NumberPickerHandler());
					days.setMaxValue(28);
					days.setMinValue(1);
					days.setValue(1);// 默认初始值
					hours.setFormatter(new NumberPickerHandler());
					hours.setOnValueChangedListener(new NumberPickerHandler());
					hours.setMaxValue(23);
					hours.setMinValue(0);
					hours.setValue(0);
					mins.setFormatter(new NumberPickerHandler());
					mins.setOnValueChangedListener(new NumberPickerHandler());
					mins.setMaxValue(59);
					mins.setMinValue(0);
					mins.setValue(0);
					weekday.setFormatter(new NumberPickerHandler());
					weekday.setOnValueChangedListener(new NumberPickerHandler());
					weekday.setDisplayedValues(wndValues);
					weekday.setMinValue(0);
					weekday.setMaxValue(wndValues.length - 1);
					// The weekday row is hidden in this mode.
					weekday.setVisibility(View.GONE);
					// The pickers start at 1 but report only when the user changes them, because
					// setValue does not call the change listener. An untouched day or month picker
					// would leave 0 in its field, so forcing 1 keeps the field equal to what is
					// shown.
					if (pickedDay == 0) {
						pickedDay = 1;
					}
					if (pickedMonth == 0) {
						pickedMonth = 1;
					}
					Builder kehuTimeSets = new AlertDialog.Builder(
							Comefrends.this);
					kehuTimeSets.setView(dialogContent);
					kehuTimeSets.setPositiveButton("",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									// The date moves to next year when the picked month is before
									// the current one, or is the same month with an earlier day,
									// or is the same day at or before now. For example,
									// currentMonth 7, which is month 8 one-based, with pickedMonth
									// 3 gives currentYear + 1.
									if (currentMonth + 1 > pickedMonth) {
										currentYear = currentYear + 1;
									} else if (currentMonth + 1 == pickedMonth) {
										if (currentDay > pickedDay) {
											currentYear = currentYear + 1;
										} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
											currentYear = currentYear + 1;
										} else {
											currentYear = currentYear;
										}
									}
									String month, day, hour, min;
									if (Integer.toString(pickedMonth).length() == 1) {
										month = "0" + Integer.toString(pickedMonth);
									} else {
										month = Integer.toString(pickedMonth);
									}
									if (Integer.toString(pickedDay).length() == 1) {
										day = "0" + Integer.toString(pickedDay);
									} else {
										day = Integer.toString(pickedDay);
									}
									if (Integer.toString(pickedHour).length() == 1) {
										hour = "0" + Integer.toString(pickedHour);
									} else {
										hour = Integer.toString(pickedHour);
									}
									if (Integer.toString(pickedMinute).length() == 1) {
										min = "0" + Integer.toString(pickedMinute);
									} else {
										min = Integer.toString(pickedMinute);
									}
									groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
									// Month, day and time run together in the label, matching how
									// loadGroups shows the year section.
									String timeText2 = month + "" + day +""+ hour + ":" + min;
									kehuTimeText.setText(timeText2);
									System.out.println("nian/////////////"+groupTime+currentYear);
									// The result is stored under the first section's group id even
									// though the yearly rule was used.
									groupId = weekGroupIdText.getText().toString();
									resetCalendarFields();
									submitGroupTime();
								}
							});
					kehuTimeSets.setNegativeButton("", null);
					final android.app.AlertDialog kehuTimeSet = kehuTimeSets
							.create();
					kehuTimeSet.show();
					// The custom yes view repeats the positive button's yearly computation after
					// dismissing the dialog.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTimeSet.dismiss();
							if (currentMonth + 1 > pickedMonth) {
								currentYear = currentYear + 1;
							} else if (currentMonth + 1 == pickedMonth) {
								if (currentDay > pickedDay) {
									currentYear = currentYear + 1;
								} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
									currentYear = currentYear + 1;
								} else {
									currentYear = currentYear;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timeText2 = month + "" + day + ""+ hour + ":" + min;
							kehuTimeText.setText(timeText2);
							System.out.println("nian/////////////"+groupTime+currentYear);
							groupId = weekGroupIdText.getText().toString();
							resetCalendarFields();
							submitGroupTime();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTimeSet.dismiss();
						}
					});
				}
			}
		});
		// Month section dialog: the month and weekday rows are hidden, leaving day, hour and
		// minute. The result always goes to the month group's id, whatever that group's tp_type
		// is.
		monthTimeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				View dialogContent = View.inflate(Comefrends.this,R.layout.weekends_other, null);
				LinearLayout monthLinner = (LinearLayout)dialogContent.findViewById(R.id.month_linner);
				LinearLayout dayLinner = (LinearLayout)dialogContent.findViewById(R.id.day_linner);
				NumberPicker months = (NumberPicker)dialogContent.findViewById(R.id.months);
				TextView yes = (TextView)dialogContent.findViewById(R.id.zhoqi_yes);
				TextView no = (TextView)dialogContent.findViewById(R.id.zhoqi_no);
				NumberPicker days = (NumberPicker)dialogContent.findViewById(R.id.days);
				NumberPicker hours = (NumberPicker)dialogContent.findViewById(R.id.week_hours);
				NumberPicker mins = (NumberPicker)dialogContent.findViewById(R.id.ween_min);
				NumberPicker weekday = (NumberPicker)dialogContent.findViewById(R.id.weekden);
				String[] wndValues = {"", "", "","", "", "",""};
				months.setFormatter(new NumberPickerHandler());
				months.setOnValueChangedListener(new NumberPickerHandler());
				months.setMaxValue(12);
				months.setMinValue(1);
				months.setValue(1);
				days.setFormatter(new NumberPickerHandler());
				days.setOnValueChangedListener(new NumberPickerHandler());
				days.setMaxValue(28);
				days.setMinValue(1);
				days.setValue(1);// 默认初始值
				hours.setFormatter(new NumberPickerHandler());
				hours.setOnValueChangedListener(new NumberPickerHandler());
				hours.setMaxValue(23);
				hours.setMinValue(0);
				hours.setValue(0);
				mins.setFormatter(new NumberPickerHandler());
				mins.setOnValueChangedListener(new NumberPickerHandler());
				mins.setMaxValue(59);
				mins.setMinValue(0);
				mins.setValue(0);

				weekday.setFormatter(new NumberPickerHandler());
				weekday.setOnValueChangedListener(new NumberPickerHandler());
				weekday.setDisplayedValues(wndValues);
				weekday.setMinValue(0);
				weekday.setMaxValue(wndValues.length - 1);
				monthLinner.setVisibility(View.GONE);
				weekday.setVisibility(View.GONE);
				// Same guard as in the yearly dialogs: the day picker shows 1 before any change.
				if(pickedDay==0){
					pickedDay=1;
				}
				Builder monthTimeSets = new AlertDialog.Builder(Comefrends.this);
				monthTimeSets.setView(dialogContent);
				monthTimeSets.setPositiveButton("", new DialogInterface.OnClickListener()
				{ 
					@Override 
					public void onClick(DialogInterface dialog, int which)
					{
						// A picked day on or before today moves to next month; a later day stays
						// in this month. The time of day is not compared, so picking today's day
						// always lands a month ahead. For example, currentMonth 11 and currentDay
						// 20 with pickedDay 5 give currentMonth 0 and currentYear + 1.
						if(currentDay>=pickedDay){
							currentMonth=currentMonth+1;
							if(currentMonth==12){
								currentMonth=0;
								currentYear=currentYear+1;
							}
						}else{
							currentMonth=currentMonth;
						}

						String month,day,hour,min;
						// currentMonth is zero-based, so + 1 gives the calendar month for the
						// string.
						if(Integer.toString(currentMonth+1).length()==1){
							month ="0"+ Integer.toString(currentMonth+1);
						}
						else{
							month =Integer.toString(currentMonth+1);
						}
						if(Integer.toString(pickedDay).length()==1){
							day = "0"+ Integer.toString(pickedDay);
						}else{
							day = Integer.toString(pickedDay);
						}
						if(Integer.toString(pickedHour).length()==1){
							hour = "0"+ Integer.toString(pickedHour);
						}else{
							hour = Integer.toString(pickedHour);
						}
						if(Integer.toString(pickedMinute).length()==1){
							min = "0"+ Integer.toString(pickedMinute);
						}else{
							min = Integer.toString(pickedMinute);
						}
						groupTime = currentYear + "-" + month + "-" + day + " " + hour + ":" + min;
						// The label is the day and the time run together, the same form loadGroups
						// builds.
						String timeText2 = day + "" + hour + ":" + min;
						monthTimeText.setText(timeText2);
						// monthGroupIdText holds entry 1's group id.
						groupId = monthGroupIdText.getText().toString();
						resetCalendarFields();
						submitGroupTime();
					}
				});
				monthTimeSets.setNegativeButton("", null);
				final android.app.AlertDialog monthDialogs =  monthTimeSets.create();
				monthDialogs.show();
				// The custom yes view repeats the positive button's monthly computation after
				// dismissing the dialog.
				yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						monthDialogs.dismiss();
						if(currentDay>=pickedDay){
							currentMonth=currentMonth+1;
							if(currentMonth==12){
								currentMonth=0;
								currentYear=currentYear+1;
							}
						}else{
							currentMonth=currentMonth;
						}
						String month,day,hour,min;
						if(Integer.toString(currentMonth+1).length()==1){
							month ="0"+ Integer.toString(currentMonth+1);
						}
						else{
							month =Integer.toString(currentMonth+1);
						}
						if(Integer.toString(pickedDay).length()==1){
							day = "0"+ Integer.toString(pickedDay);
						}else{
							day = Integer.toString(pickedDay);
						}
						if(Integer.toString(pickedHour).length()==1){
							hour = "0"+ Integer.toString(pickedHour);
						}else{
							hour = Integer.toString(pickedHour);
						}
						if(Integer.toString(pickedMinute).length()==1){
							min = "0"+ Integer.toString(pickedMinute);
						}else{
							min = Integer.toString(pickedMinute);
						}
						groupTime = currentYear + "-" + month + "-" + day + " " + hour + ":" + min;
						String timeText2 = day + "" + hour + ":" + min;
						monthTimeText.setText(timeText2);
						groupId = monthGroupIdText.getText().toString();
						resetCalendarFields();
						submitGroupTime();
					}
				});
				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						monthDialogs.dismiss();
					}
				});
			}
		});

		// Same structure as the first section's label handler. Here the mode depends on entry 2's
		// tp_type, and results go to yearTimeText and the year group's id.
		yearTimeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {


				if (walkModel.getList().get(2).getTp_type().equals("一周联系一次")) {
					View dialogcontent = View.inflate(Comefrends.this, R.layout.weekends_other, null);
					LinearLayout monthLinners = (LinearLayout) dialogcontent.findViewById(R.id.month_linner);
					LinearLayout dayLinners = (LinearLayout) dialogcontent.findViewById(R.id.day_linner);
					TextView yes = (TextView) dialogcontent.findViewById(R.id.zhoqi_yes);
					TextView no = (TextView) dialogcontent.findViewById(R.id.zhoqi_no);
					NumberPicker months = (NumberPicker) dialogcontent.findViewById(R.id.months);
					NumberPicker days = (NumberPicker) dialogcontent.findViewById(R.id.days);
					NumberPicker hours = (NumberPicker) dialogcontent.findViewById(R.id.week_hours);
					NumberPicker mins = (NumberPicker) dialogcontent.findViewById(R.id.ween_min);
					NumberPicker weekday = (NumberPicker) dialogcontent.findViewById(R.id.weekden);
					String[] wndValues = {"", "", "", "", "", "", ""};
					months.setFormatter(new NumberPickerHandler());
					months.setOnValueChangedListener(new NumberPickerHandler());
					months.setMaxValue(12);
					months.setMinValue(1);
					months.setValue(1);
					days.setFormatter(new NumberPickerHandler());
					days.setOnValueChangedListener(new NumberPickerHandler());
					days.setMaxValue(28);
					days.setMinValue(1);
					days.setValue(1);// 默认初始值
					hours.setFormatter(new NumberPickerHandler());
					hours.setOnValueChangedListener(new NumberPickerHandler());
					hours.setMaxValue(23);
					hours.setMinValue(0);
					hours.setValue(0);
					mins.setFormatter(new NumberPickerHandler());
					mins.setOnValueChangedListener(new NumberPickerHandler());
					mins.setMaxValue(59);
					mins.setMinValue(0);
					mins.setValue(0);
					weekday.setFormatter(new NumberPickerHandler());
					weekday.setOnValueChangedListener(new NumberPickerHandler());
					weekday.setDisplayedValues(wndValues);
					weekday.setMinValue(0);
					weekday.setMaxValue(wndValues.length - 1);
					monthLinners.setVisibility(View.GONE);
					dayLinners.setVisibility(View.GONE);
					if (periodPrefix == "") {
						periodPrefix = "";
					}
					Builder kehuTimeSet = new AlertDialog.Builder(Comefrends.this);
					kehuTimeSet.setView(dialogcontent);
					kehuTimeSet.setPositiveButton("",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									// Weekday offset with the same rules as in the first section's
									// handler; for example, current 7 with picked 3 gives 7 - (7 -
									// 3) = 3.
									int diffDays = 0;
									if (currentWeekday >= 1 && pickedWeekday >= 1) {
										if (pickedWeekday > currentWeekday) {
											diffDays = pickedWeekday
													- currentWeekday;
										} else if (currentWeekday != pickedWeekday) {
											diffDays = 7 - (currentWeekday - pickedWeekday);
										} else {
											if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
												diffDays = 7;
											}
										}
									}
									int diffDays1 = 0;
									if (currentWeekday <= 1 && pickedWeekday > 1) {
										if (currentWeekday == 0){
											diffDays1 = pickedWeekday;
										}else{
											diffDays1 = pickedWeekday - 1;
										}
									}else if (pickedWeekday <= 1 && currentWeekday > 1) {
										if (pickedWeekday != 0){
											diffDays1 = 7 - currentWeekday + 1;
										}else{
											diffDays1 = 7 - currentWeekday;
										}
									}else if (currentWeekday < 1 && pickedWeekday < 1) {
										if (pickedWeekday > currentWeekday) {
											diffDays1 = pickedWeekday - currentWeekday;
										} else if (currentWeekday != pickedWeekday) {
											diffDays1 = 7 - (currentWeekday - pickedWeekday);
										} else {
											if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
												diffDays1 = 7;
											}
										}

									}else if (currentWeekday != pickedWeekday) {
										diffDays1 = diffDays;
									}else if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays1 = 7;
									}
									// Same month-length rollover as in the first section's
									// handler, including the move to month 1 of the next year.
									if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
										if (currentDay + diffDays1 >= 32) {
											pickedMonth = currentMonth + 2;
											pickedDay = currentDay + diffDays1 - 31;
										} else {
											pickedMonth = currentMonth + 1;
											pickedDay = currentDay + diffDays1;
										}
										if (pickedMonth > 12) {
											currentYear = currentYear + 1;
											pickedMonth = 1;
											pickedDay = currentDay + diffDays1 - 31;
										}
									} else if (currentMonth + 1 == 2) {
										if ((currentYear % 4 == 0 && currentYear % 100 != 0)|| (currentYear % 400 == 0)) {
											if (currentDay + diffDays1 >= 30) {
												pickedMonth = currentMonth + 2;
												pickedDay = currentDay + diffDays1 - 29;
											} else {
												pickedMonth = currentMonth + 1;
												pickedDay = currentDay + diffDays1;
											}
										} else {
											if (currentDay + diffDays1 >= 29) {
												pickedMonth = currentMonth + 2;
												pickedDay = currentDay + diffDays1 - 28;
											} else {
												pickedMonth = currentMonth + 1;
												pickedDay = currentDay + diffDays1;
											}
										}
									} else {
										if (currentDay + diffDays1 >= 31) {
											pickedMonth = currentMonth + 2;
											pickedDay = currentDay + diffDays1 - 30;
										} else {
											pickedMonth = currentMonth + 1;
											pickedDay = currentDay + diffDays1;
										}
									}
									String month, day, hour, min;
									if (Integer.toString(pickedMonth).length() == 1) {
										month = "0" + Integer.toString(pickedMonth);
									} else {
										month = Integer.toString(pickedMonth);
									}
									if (Integer.toString(pickedDay).length() == 1) {
										day = "0" + Integer.toString(pickedDay);
									} else {
										day = Integer.toString(pickedDay);
									}
									if (Integer.toString(pickedHour).length() == 1) {
										hour = "0" + Integer.toString(pickedHour);
									} else {
										hour = Integer.toString(pickedHour);
									}
									if (Integer.toString(pickedMinute).length() == 1) {
										min = "0" + Integer.toString(pickedMinute);
									} else {
										min = Integer.toString(pickedMinute);
									}
									groupTime = currentYear + "-" + month + "-" + day + " " + hour + ":" + min;
									String timerPoint = periodPrefix + hour + ":" + min;
									yearTimeText.setText(timerPoint);
									// yearGroupIdText holds entry 2's group id.
									groupId = yearGroupIdText.getText().toString();
									System.out.println("" + groupTime + periodPrefix + "//" + currentDay + diffDays1);
									resetCalendarFields();
									submitGroupTime();
								}
							});
					kehuTimeSet.setNegativeButton("", null);
					final android.app.AlertDialog kehuTimeSetDialog = kehuTimeSet.create();
					kehuTimeSetDialog.show();
					// The custom yes view repeats the weekly computation above, with diffDays2,
					// after dismissing the dialog.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTimeSetDialog.dismiss();
							int diffDays = 0;
							if (currentWeekday >= 1 && pickedWeekday >= 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays = 7;
									}
								}
							}
							int diffDays2 = 0;
							if (currentWeekday <= 1 && pickedWeekday > 1) {
								if (currentWeekday == 0){
									diffDays2 = pickedWeekday;
								}else{
									diffDays2 = pickedWeekday - 1;
								}
							}else if (pickedWeekday <= 1 && currentWeekday > 1) {
								if (pickedWeekday != 0){
									diffDays2 = 7 - currentWeekday + 1;
								}else{
									diffDays2 = 7 - currentWeekday;
								}
							}else if (currentWeekday < 1 && pickedWeekday < 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays2 = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays2 = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays2 = 7;
									}
								}

							}else if (currentWeekday != pickedWeekday) {
								diffDays2 = diffDays;
							}else if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
								diffDays2 = 7;
							}
							if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
								if (currentDay + diffDays2 >= 32) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 31;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
								if (pickedMonth > 12) {
									currentYear = currentYear + 1;
									pickedMonth = 1;
									pickedDay = currentDay + diffDays2 - 31;
								}

							} else if (currentMonth + 1 == 2) {
								if ((currentYear % 4 == 0 && currentYear % 100 != 0)|| (currentYear % 400 == 0)) {
									if (currentDay + diffDays2 >= 30) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 29;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}

								} else {
									if (currentDay + diffDays2 >= 29) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 28;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}

								}
							} else {
								if (currentDay + diffDays2 >= 31) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 30;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timerPoint = periodPrefix + hour + ":" + min;
							yearTimeText.setText(timerPoint);
							groupId = yearGroupIdText.getText().toString();
							System.out.println(""+ groupTime + periodPrefix + "//" + currentDay+ diffDays2);
							resetCalendarFields();
							submitGroupTime();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTimeSetDialog.dismiss();
						}
					});
				} else {
					// Year section in yearly mode: month, day and time pickers, with the weekday
					// row hidden.
					View dialogcontent = View.inflate(Comefrends.this,R.layout.weekends_other, null);
					LinearLayout monthLinners = (LinearLayout) dialogcontent.findViewById(R.id.month_linner);
					TextView yes = (TextView) dialogcontent.findViewById(R.id.zhoqi_yes);
					TextView no = (TextView) dialogcontent.findViewById(R.id.zhoqi_no);
					LinearLayout dayLinners = (LinearLayout) dialogcontent.findViewById(R.id.day_linner);
					NumberPicker months = (NumberPicker) dialogcontent.findViewById(R.id.months);
					NumberPicker days = (NumberPicker) dialogcontent.findViewById(R.id.days);
					NumberPicker hours = (NumberPicker) dialogcontent.findViewById(R.id.week_hours);
					NumberPicker mins = (NumberPicker) dialogcontent.findViewById(R.id.ween_min);
					NumberPicker weekday = (NumberPicker) dialogcontent.findViewById(R.id.weekden);
					String[] wndValues = {"", "", "", "", "","", ""};
					months.setFormatter(new NumberPickerHandler());
					months.setOnValueChangedListener(new NumberPickerHandler());
					months.setMaxValue(12);
					months.setMinValue(1);
					months.setValue(1);
					days.setFormatter(new NumberPickerHandler());
					days.setOnValueChangedListener(new NumberPickerHandler());
					days.setMaxValue(28);
					days.setMinValue(1);
					days.setValue(1);// 默认初始值
					hours.setFormatter(new NumberPickerHandler());
					hours.setOnValueChangedListener(new NumberPickerHandler());
					hours.setMaxValue(23);
					hours.setMinValue(0);
					hours.setValue(0);
					mins.setFormatter(new NumberPickerHandler());
					mins.setOnValueChangedListener(new NumberPickerHandler());
					mins.setMaxValue(59);
					mins.setMinValue(0);
					mins.setValue(0);
					weekday.setFormatter(new NumberPickerHandler());
					weekday.setOnValueChangedListener(new NumberPickerHandler());
					weekday.setDisplayedValues(wndValues);
					weekday.setMinValue(0);
					weekday.setMaxValue(wndValues.length - 1);
					weekday.setVisibility(View.GONE);
					// Both guards keep the fields equal to the pickers' shown start value of 1
					// when the user leaves them untouched.
					if(pickedDay==0){
						pickedDay=1;
					}
					if(pickedMonth==0){
						pickedMonth=1;
					}
					Builder yearTimeSet = new AlertDialog.Builder(Comefrends.this);
					yearTimeSet.setView(dialogcontent);
					yearTimeSet.setPositiveButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Year rollover; for example, a pick equal to today's one-based month
							// and day at a time already passed moves to next year, while a later
							// time on that day stays in this year.
							if (currentMonth + 1 > pickedMonth) {
								currentYear = currentYear + 1;
							} else if (currentMonth + 1 == pickedMonth) {
								if (currentDay > pickedDay) {
									currentYear = currentYear + 1;
								} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
									currentYear = currentYear + 1;
								} else {
									currentYear = currentYear;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timeText2 = month + "" + day + ""+ hour + ":" + min;
							yearTimeText.setText(timeText2);
							System.out.println("nian/////////////"+groupTime+currentYear);
							groupId = yearGroupIdText.getText().toString();
							resetCalendarFields();
							submitGroupTime();
						}
					});
					yearTimeSet.setNegativeButton("", null);
					final android.app.AlertDialog yearTimeSets = yearTimeSet.create();
					yearTimeSets.show();
					// The custom yes view repeats the positive button's yearly computation after
					// dismissing the dialog.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							yearTimeSets.dismiss();
							if (currentMonth + 1 > pickedMonth) {
								currentYear = currentYear + 1;
							} else if (currentMonth + 1 == pickedMonth) {
								if (currentDay > pickedDay) {
									currentYear = currentYear + 1;
								} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
									currentYear = currentYear + 1;
								} else {
									currentYear = currentYear;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timeText2 = month + "" + day + ""+ hour + ":" + min;
							yearTimeText.setText(timeText2);
							System.out.println("nian/////////////"+groupTime+currentYear);
							groupId = yearGroupIdText.getText().toString();
							resetCalendarFields();
							submitGroupTime();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							yearTimeSets.dismiss();
						}
					});
				}
			}
		});
		// The back icon finishes the activity without saving anything.
		backIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Headers are routed to this activity's onClick, which expands one list and collapses the
		// other two.
		kehuLayout.setOnClickListener(this);
		monthLayout.setOnClickListener(this);
		yearLayout.setOnClickListener(this);
		// Add flow: choose a period in the spinner dialog, then pick friends in
		// ActivityAddFriends. The period is read back from selectedPeriod in onActivityResult.
		addEventIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				View addFrends = View.inflate(Comefrends.this, R.layout.add_people, null);
				periodSpinner = (Spinner) addFrends.findViewById(R.id.spinners);
				TextView yes = (TextView) addFrends.findViewById(R.id.group_yes);
				TextView no = (TextView) addFrends.findViewById(R.id.group_no);
				// These three labels are what onActivityResult compares selectedPeriod against.
				// The first is also the label the time-label handlers check tp_type against.
				periodOptions = new ArrayList<String>();
				periodOptions.add("一周联系一次");
				periodOptions.add("一个月联系一次");
				periodOptions.add("一年联系一次");
				periodAdapter = new ArrayAdapter<String>(Comefrends.this,R.layout.spinner_item,periodOptions);
				periodAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
				periodSpinner.setAdapter(periodAdapter);
				// A Spinner reports its initial selection after layout, so selectedPeriod normally
				// holds the first option even when the user never touches it.
				periodSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
											   int arg2, long arg3) {
						selectedPeriod = periodSpinner.getSelectedItem().toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				Builder addFrend = new AlertDialog.Builder(Comefrends.this);
				addFrend.setView(addFrends);
				addFrend.setPositiveButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Request code 1 is the one onActivityResult accepts, together with result
						// code 1101.
						Intent intent = new Intent(Comefrends.this, ActivityAddFriends.class);
						intent.putExtra("tag", "11");
						System.out.println(""+ periodSpinner.getSelectedItem().toString());
						startActivityForResult(intent, 1);
					}
				});
				addFrend.setNegativeButton("", null);
				final android.app.AlertDialog alertdialog = addFrend.create();
				alertdialog.show();
				// The custom yes view does the same as the positive button after dismissing the
				// dialog.
				yes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						alertdialog.dismiss();
						Intent intent = new Intent(Comefrends.this, ActivityAddFriends.class);
						intent.putExtra("tag", "11");
						System.out.println(""+ periodSpinner.getSelectedItem().toString());
						startActivityForResult(intent, 1);
					}
				});
				no.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						alertdialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Handles the friend list returned by ActivityAddFriends. If the chosen period's section has
	 * no time yet, it asks for one with the same dialogs as the label handlers; otherwise it
	 * resubmits the section's stored time together with the list.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent addData) {
		// Only request 1 with result code 1101 is handled; any other result goes straight to
		// super.
		if (requestCode == 1 && resultCode == 1101) {
			// The list travels as a serializable extra cast to String; submitGroupList sends it as
			// listdata.
			listData = (String) addData.getSerializableExtra("listData");
			System.out.println("DATS>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + listData);
			View content = View.inflate(Comefrends.this,R.layout.weekends_other, null);
			LinearLayout month =(LinearLayout)content.findViewById(R.id.month_linner);
			LinearLayout day =(LinearLayout)content.findViewById(R.id.day_linner);
			TextView yes = (TextView)content.findViewById(R.id.zhoqi_yes);
			TextView no = (TextView)content.findViewById(R.id.zhoqi_no);
			NumberPicker months = (NumberPicker) content.findViewById(R.id.months);
			NumberPicker days = (NumberPicker) content.findViewById(R.id.days);
			NumberPicker hours = (NumberPicker) content.findViewById(R.id.week_hours);
			NumberPicker mins = (NumberPicker) content.findViewById(R.id.ween_min);
			NumberPicker weekday = (NumberPicker) content.findViewById(R.id.weekden);
			String[] wndValues = { "", "", "", "", "","", "" };
			months.setFormatter(new NumberPickerHandler());
			months.setOnValueChangedListener(new NumberPickerHandler());
			months.setMaxValue(12);
			months.setMinValue(1);
			months.setValue(1);
			days.setFormatter(new NumberPickerHandler());
			days.setOnValueChangedListener(new NumberPickerHandler());
			days.setMaxValue(28);
			days.setMinValue(1);
			days.setValue(1);// 默认初始值
			hours.setFormatter(new NumberPickerHandler());
			hours.setOnValueChangedListener(new NumberPickerHandler());
			hours.setMaxValue(23);
			hours.setMinValue(0);
			hours.setValue(0);
			mins.setFormatter(new NumberPickerHandler());
			mins.setOnValueChangedListener(new NumberPickerHandler());
			mins.setMaxValue(59);
			mins.setMinValue(0);
			mins.setValue(0);
			weekday.setFormatter(new NumberPickerHandler());
			weekday.setOnValueChangedListener(new NumberPickerHandler());
			weekday.setDisplayedValues(wndValues);
			weekday.setMinValue(0);
			weekday.setMaxValue(wndValues.length - 1);
			// Branches on the spinner text saved in selectedPeriod when the add dialog was open.
			if (selectedPeriod.equals("一周联系一次")) {
				System.out.println("time+////"+kehuTimeText.getText().toString().equals(""));
				// An empty weekly label means loadGroups found no time for entry 0, so a time must
				// be picked before the list is sent.
				if(kehuTimeText.getText().toString().equals("")){
					/***
					 * 第一次设置没设置每周联系时
					 * */
					month.setVisibility(View.GONE);
					day.setVisibility(View.GONE);
					if (periodPrefix == "") {
						periodPrefix = "";
					}
					Builder kehuTADD = new AlertDialog.Builder(Comefrends.this);
					kehuTADD.setView(content);
					kehuTADD.setPositiveButton("",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// In this copy, diffDays is computed only when both weekdays are above
							// 1, so Calendar's 1 is always handled by the special cases below. For
							// example, current 5 with picked 5 and a picked time later than now
							// gives 0, meaning today.
							int diffDays = 0;
							if (currentWeekday >1 && pickedWeekday > 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays = 7;
									}
								}
							}
							// A single weekday value of at least 1 falls back to diffDays, and the
							// last branch runs only when both are below 1. For example, current 1
							// with picked 1 skips the first two cases and copies diffDays, which
							// is 0.
							int diffDays1 = 0;
							if (currentWeekday <= 1 && pickedWeekday > 1) {
								if (currentWeekday == 0){
									diffDays1 = pickedWeekday;
								}else{
									diffDays1 = pickedWeekday - 1;
								}

							}else if (pickedWeekday <= 1 && currentWeekday > 1) {
								if (pickedWeekday != 0){
									diffDays1 = 7 - currentWeekday + 1;
								}else{
									diffDays1 = 7 - currentWeekday;
								}

							}else if (currentWeekday >= 1 || pickedWeekday >= 1) {
								diffDays1 = diffDays;
							}else {
								if (pickedWeekday > currentWeekday) {
									diffDays1 = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays1 = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays1 = 7;
									}
								}
							}
							// Same month-length rollover as in the label handlers, with diffDays1
							// as the offset.
							if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
								if (currentDay + diffDays1 >= 32) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays1 - 31;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays1;
								}
								if (pickedMonth > 12) {
									currentYear = currentYear + 1;
									pickedMonth = 1;
									pickedDay = currentDay + diffDays1 - 31;
								}
							} else if (currentMonth + 1 == 2) {
								if ((currentYear % 4 == 0 && currentYear % 100 != 0)|| (currentYear % 400 == 0)) {
									if (currentDay + diffDays1 >= 30) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays1 - 29;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays1;
									}
								} else {
									if (currentDay + diffDays1 >= 29) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays1 - 28;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays1;
									}
								}
							} else {
								if (currentDay + diffDays1 >= 31) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays1 - 30;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays1;
								}
							}
							String month,day,hour,min;
							if(Integer.toString(pickedMonth).length()==1){
								month = "0"+ Integer.toString(pickedMonth);
							}
							else{
								month = Integer.toString(pickedMonth);
							}
							if(Integer.toString(pickedDay).length()==1){
								day = "0"+ Integer.toString(pickedDay);
							}else{
								day = Integer.toString(pickedDay);
							}
							if(Integer.toString(pickedHour).length()==1){
								hour = "0"+ Integer.toString(pickedHour);
							}else{
								hour = Integer.toString(pickedHour);
							}
							if(Integer.toString(pickedMinute).length()==1){
								min = "0"+ Integer.toString(pickedMinute);
							}else{
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timerPoint = periodPrefix+ hour + ":" + min;
							kehuTimeText.setText(timerPoint);
							System.out.println("" + currentWeekday+ diffDays1+"//"+currentDay);
							// This button stops after resetting the fields and sends no request;
							// the yes handler below also sets groupId and posts with
							// submitGroupList.
							resetCalendarFields();
						}
					});
					kehuTADD.setNegativeButton("",null);
					final android.app.AlertDialog kehuTADDD = kehuTADD.create();
					kehuTADDD.show();
					// The yes view computes the same date, then sets groupId and posts the time
					// with the friend list through submitGroupList.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTADDD.dismiss();
							int diffDays = 0;
							if (currentWeekday >1 && pickedWeekday > 1) {
								if (pickedWeekday > currentWeekday) {
									diffDays = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays = 7;
									}
								}

							}
							// Same offset cases as diffDays1 in the positive button above.
							int diffDays2 = 0;
							if (currentWeekday <= 1 && pickedWeekday > 1) {
								if (currentWeekday == 0){
									diffDays2 = pickedWeekday;
								}else{
									diffDays2 = pickedWeekday - 1;
								}

							}else if (pickedWeekday <= 1 && currentWeekday > 1) {
								if (pickedWeekday != 0){
									diffDays2 = 7 - currentWeekday + 1;
								}else{
									diffDays2 = 7 - currentWeekday;
								}

							}else if (currentWeekday >= 1 || pickedWeekday >= 1) {
								diffDays2 = diffDays;
							}else {
								if (pickedWeekday > currentWeekday) {
									diffDays2 = pickedWeekday - currentWeekday;
								} else if (currentWeekday != pickedWeekday) {
									diffDays2 = 7 - (currentWeekday - pickedWeekday);
								} else {
									if (pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
										diffDays2 = 7;
									}
								}

							}
							if (currentMonth + 1 == 1|| currentMonth + 1 == 3|| currentMonth + 1 == 5|| currentMonth + 1 == 7|| currentMonth + 1 == 8|| currentMonth + 1 == 10|| currentMonth + 1 == 12) {
								if (currentDay + diffDays2 >= 32) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 31;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
								if (pickedMonth > 12) {
									currentYear = currentYear + 1;
									pickedMonth = 1;
									pickedDay = currentDay + diffDays2 - 31;
								}
							} else if (currentMonth + 1 == 2) {
								if ((currentYear % 4 == 0 && currentYear % 100 != 0)|| (currentYear % 400 == 0)) {
									if (currentDay + diffDays2 >= 30) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 29;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}
								} else {
									if (currentDay + diffDays2 >= 29) {
										pickedMonth = currentMonth + 2;
										pickedDay = currentDay + diffDays2 - 28;
									} else {
										pickedMonth = currentMonth + 1;
										pickedDay = currentDay + diffDays2;
									}
								}
							} else {
								if (currentDay + diffDays2 >= 31) {
									pickedMonth = currentMonth + 2;
									pickedDay = currentDay + diffDays2 - 30;
								} else {
									pickedMonth = currentMonth + 1;
									pickedDay = currentDay + diffDays2;
								}
							}
							String month,day,hour,min;
							if(Integer.toString(pickedMonth).length()==1){
								month = "0"+ Integer.toString(pickedMonth);
							}
							else{
								month = Integer.toString(pickedMonth);
							}
							if(Integer.toString(pickedDay).length()==1){
								day = "0"+ Integer.toString(pickedDay);
							}else{
								day = Integer.toString(pickedDay);
							}
							if(Integer.toString(pickedHour).length()==1){
								hour = "0"+ Integer.toString(pickedHour);
							}else{
								hour = Integer.toString(pickedHour);
							}
							if(Integer.toString(pickedMinute).length()==1){
								min = "0"+ Integer.toString(pickedMinute);
							}else{
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-" + day+ " " + hour + ":" + min;
							String timerPoint = periodPrefix+ hour + ":" + min;
							kehuTimeText.setText(timerPoint);
							System.out.println("" + currentWeekday+ diffDays2+"//"+currentDay);
							resetCalendarFields();
							// resetCalendarFields leaves groupId and groupTime alone, so reading
							// the id after it still pairs the id with the time just built.
							groupId = weekGroupIdText.getText().toString();
							submitGroupList();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							kehuTADDD.dismiss();
						}
					});
				}else{
					// A weekly time already exists, so weekTime from loadGroups is reused and only
					// the friend list is new.
					groupTime=weekTime;
					groupId = weekGroupIdText.getText().toString();
					submitGroupList();
				}
			} else if (selectedPeriod == "一个月联系一次") {

				// Month section without a time: the month and weekday rows are hidden, leaving
				// day, hour and minute.
				if(monthTimeText.getText().toString().equals("")){
					month.setVisibility(View.GONE);
					weekday.setVisibility(View.GONE);
					if(pickedDay==0){
						pickedDay=1;
					}
					Builder addmonth = new AlertDialog.Builder(Comefrends.this);
					addmonth.setView(content);
					addmonth.setPositiveButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Same next-month rule as the month label handler: a day on or before
							// today moves ahead one month, wrapping month 12 into the next year.
							if (currentDay >= pickedDay) {
								currentMonth = currentMonth + 1;
								if (currentMonth == 12) {
									currentMonth = 0;
									currentYear = currentYear + 1;
								}
							} else {
								currentMonth = currentMonth;
							}
							String month, day, hour, min;
							if (Integer.toString(currentMonth + 1).length() == 1) {
								month = "0" + Integer.toString(currentMonth + 1);
							} else {
								month = Integer.toString(currentMonth + 1);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
							// The label is day and time run together, the same form loadGroups
							// shows for the month section.
							String time = day  + hour + ":" + min;
							monthTimeText.setText(time);
							// The positive button stores groupId and groupTime and updates the
							// label but sends nothing; only the yes view below posts them.
							groupId = monthGroupIdText.getText().toString();
							resetCalendarFields();
						}
					});
					addmonth.setNegativeButton("", null);
					final android.app.AlertDialog addmonthget = addmonth.create();
					addmonthget.show();
					// The yes view repeats the computation after dismissing, then posts through
					// submitGroupList.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							addmonthget.dismiss();
							if (currentDay >= pickedDay) {
								currentMonth = currentMonth + 1;
								if (currentMonth == 12) {
									currentMonth = 0;
									currentYear = currentYear + 1;
								}
							} else {
								currentMonth = currentMonth;
							}
							String month, day, hour, min;
							if (Integer.toString(currentMonth + 1).length() == 1) {
								month = "0" + Integer.toString(currentMonth + 1);
							} else {
								month = Integer.toString(currentMonth + 1);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
							String time = day  + hour + ":" + min;
							monthTimeText.setText(time);
							groupId = monthGroupIdText.getText().toString();
							resetCalendarFields();
							groupId = monthGroupIdText.getText().toString();
							submitGroupList();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							addmonthget.dismiss();
						}
					});
				}else{
					// A monthly time already exists: reuse monthTime and attach only the friend
					// list.
					groupTime=monthTime;
					groupId = monthGroupIdText.getText().toString();
					submitGroupList();
				}
			} else if (selectedPeriod.equals("一年联系一次")) {

				// Year section without a time: only the weekday row is hidden, leaving month, day
				// and time.
				if(yearTimeText.getText().toString().equals("")){
					weekday.setVisibility(View.GONE);
					if(pickedDay==0){
						pickedDay=1;
					}
					if(pickedMonth==0){
						pickedMonth=1;
					}
					Builder addyear = new AlertDialog.Builder(Comefrends.this);
					addyear.setView(content);
					addyear.setPositiveButton("",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// Same yearly rollover as the label handlers: an earlier month, an
							// earlier day, or the same day at or before now moves to next year.
							if (currentMonth + 1 > pickedMonth) {
								currentYear = currentYear + 1;
							} else if (currentMonth + 1 == pickedMonth) {
								if (currentDay > pickedDay) {
									currentYear = currentYear + 1;
								} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
									currentYear = currentYear + 1;
								} else {
									currentYear = currentYear;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
							String time = month + "" + day + ""+ hour + ":" + min;
							// The label shows month, day and time run together, the same form
							// loadGroups builds for the year section.
							yearTimeText.setText(time);
							System.out.println("nian/////////////"+groupTime+currentYear);
							resetCalendarFields();
						}
					});
					addyear.setNegativeButton("", null);
					final android.app.AlertDialog addyear1 = addyear.create();
					addyear1.show();
					// The yes view repeats the yearly computation after dismissing, then sets the
					// year group's id and posts.
					yes.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							addyear1.dismiss();
							if (currentMonth + 1 > pickedMonth) {
								currentYear = currentYear + 1;
							} else if (currentMonth + 1 == pickedMonth) {
								if (currentDay > pickedDay) {
									currentYear = currentYear + 1;
								} else if (currentDay == pickedDay && pickedHour * 60 + pickedMinute <= currentHour * 60 + currentMinute) {
									currentYear = currentYear + 1;
								} else {
									currentYear = currentYear;
								}
							}
							String month, day, hour, min;
							if (Integer.toString(pickedMonth).length() == 1) {
								month = "0" + Integer.toString(pickedMonth);
							} else {
								month = Integer.toString(pickedMonth);
							}
							if (Integer.toString(pickedDay).length() == 1) {
								day = "0" + Integer.toString(pickedDay);
							} else {
								day = Integer.toString(pickedDay);
							}
							if (Integer.toString(pickedHour).length() == 1) {
								hour = "0" + Integer.toString(pickedHour);
							} else {
								hour = Integer.toString(pickedHour);
							}
							if (Integer.toString(pickedMinute).length() == 1) {
								min = "0" + Integer.toString(pickedMinute);
							} else {
								min = Integer.toString(pickedMinute);
							}
							groupTime = currentYear + "-" + month + "-"+ day + " " + hour + ":" + min;
							String time = month + "" + day + ""+ hour + ":" + min;
							yearTimeText.setText(time);
							System.out.println("nian/////////////"+groupTime+currentYear);
							resetCalendarFields();
							groupId = yearGroupIdText.getText().toString();
							submitGroupList();
						}
					});
					no.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							addyear1.dismiss();
						}
					});
				}else{
					// A yearly time already exists: reuse yearTime and attach only the friend
					// list.
					groupTime=yearTime;
					groupId = yearGroupIdText.getText().toString();
					submitGroupList();
				}
			}
		}
		// Runs whether or not the result was handled above.
		super.onActivityResult(requestCode, resultCode, addData);
	}

	/**
	 * Posts the friend list with the user id, group id and time to the same group_add endpoint as
	 * submitGroupTime. On success it reloads, so the lists show the added friends and the alarms
	 * are armed again.
	 */
	private void submitGroupList() {
		System.out.println("///"+groupId+"/timess//"+groupTime);
		String url = ApiUrls.indexBaseUrl + "Userzd/group_add";
		RequestQueue mQueue = Volley.newRequestQueue(getApplicationContext());
		StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println("///" + groupId + "///" + groupTime);
                        System.out.println(""+ResponseParser.parse(response));
						// The reload rebuilds every list and alarm from the server's reply rather
						// than patching the local rows.
						loadGroups();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Comefrends.this,"",Toast.LENGTH_SHORT).show();
                    }
                }){
			@Override
			protected Map<String,String> getParams(){
				Map<String,String> map = new HashMap<String,String>();
				map.put("listdata",listData);
				map.put("user_id",userId);
				map.put("group_id",groupId);
				map.put("group_time",groupTime);
				return map;
			}
		};
		mQueue.add(request);
	}

	
	/** Formats picker values with two digits and stores the picked values. */
	class NumberPickerHandler implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener{
		/**
		 * Two-digit display: 7 shows as 07 and 12 stays 12. Every picker range here tops out at
		 * 59, so two digits always suffice.
		 */
		@Override
		public String format(int value) {
			String tvText = String.valueOf(value);
			if (value < 10){
				tvText = "0" + tvText;
			}
			return tvText;
		}

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			int id = picker.getId();
			if (id == R.id.week_hours) {
				pickedHour = newVal;
				System.out.println("oldval+///"+oldVal+"////////newval"+newVal);
			} else if (id == R.id.ween_min) {
				pickedMinute = newVal;
				System.out.println("oldval+///"+oldVal+"////////newval"+newVal);
			} else if (id == R.id.weekden) {
				// The weekday index from 0 to 6 is stored as is and also chooses periodPrefix,
				// which the weekly handlers put before the time label.
				pickedWeekday = newVal;
				if(newVal==0){
					periodPrefix="";
				}else if(newVal==1){
					periodPrefix="";
				}else if(newVal==2){
					periodPrefix="";
				}else if(newVal==3){
					periodPrefix="";
				}else if(newVal==4){
					periodPrefix="";
				}else if(newVal==5){
					periodPrefix="";
				}else if(newVal==6){
					periodPrefix="";
				}
				System.out.println("oldval+///"+oldVal+"////////newval+"+newVal);
			} else if (id == R.id.months) {
				pickedMonth = newVal;
				System.out.println("oldval+///"+oldVal+"////////newval"+newVal);
			} else if (id == R.id.days) {
				System.out.println("oldval+///"+oldVal+"////////newval"+newVal);
				pickedDay = newVal;
			}

		}
	}

	/**
	 * Clears every picked* value and periodPrefix and retakes the clock snapshot. Each confirm
	 * path calls it because the handlers advance currentYear or currentMonth in place, and the
	 * picked values would otherwise carry over into the next dialog.
	 */
	private void resetCalendarFields(){
		pickedMonth=0;
		pickedDay=0;
		pickedHour=0;
		pickedMinute=0;
		pickedWeekday=0;
		pickedYearMark=0;
		periodPrefix="";
		// A new Calendar reading, so dialogs opened later compare against the time of the last
		// confirm rather than the time onCreate ran.
		Calendar calendar = Calendar.getInstance();
		currentYear=calendar.get(Calendar.YEAR);
		currentMonth=calendar.get(Calendar.MONTH);
		currentDay=calendar.get(Calendar.DAY_OF_MONTH);
		currentHour=calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute=calendar.get(Calendar.MINUTE);
		currentSecond=calendar.get(Calendar.SECOND);
		currentWeekday=calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * True means the section's list is collapsed, so the next tap on its header expands it.
	 */
	private boolean kehuExpanded = true;
	private boolean monthExpanded = true;
	private boolean yearExpanded = true;
	/**
	 * Set in onCreate and used by loadGroups to arm alarms; cancelling there fetches the service
	 * again.
	 */
	AlarmManager alarmManager;

	/**
	 * Accordion behaviour for the three headers. Tapping a collapsed header shows its list, hides
	 * the other two and sets their flags back to true so their next tap expands them. Tapping the
	 * expanded header hides its list.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.linner_kehu) {
			if (kehuExpanded)
			{
				// Open this list, then close the other two so only one list is visible at a time.
				listLayout1.setVisibility(View.VISIBLE);
				kehuExpanded = false;
				listLayout2.setVisibility(View.GONE);
				listLayout3.setVisibility(View.GONE);
				monthExpanded = true;
				yearExpanded = true;

			}
			else
			{
				// A second tap on the open header only collapses it; the other lists are already
				// hidden.
				listLayout1.setVisibility(View.GONE);
				kehuExpanded = true;
			}
		} else if (id == R.id.month_times) {
			if (monthExpanded)
			{
				// Same as the first header, for the month section's list.
				listLayout2.setVisibility(View.VISIBLE);
				monthExpanded = false;
				listLayout1.setVisibility(View.GONE);
				listLayout3.setVisibility(View.GONE);
				kehuExpanded = true;
				yearExpanded = true;
			}
			else
			{
				listLayout2.setVisibility(View.GONE);
				monthExpanded = true;
			}
		} else if (id == R.id.year_times) {
			if (yearExpanded)
			{
				// Same as the first header, for the year section's list.
				listLayout3.setVisibility(View.VISIBLE);
				yearExpanded = false;
				listLayout2.setVisibility(View.GONE);
				listLayout1.setVisibility(View.GONE);
				kehuExpanded = true;
				monthExpanded = true;
			}
			else
			{
				listLayout3.setVisibility(View.GONE);
				yearExpanded = true;
			}
		}
	}



}
