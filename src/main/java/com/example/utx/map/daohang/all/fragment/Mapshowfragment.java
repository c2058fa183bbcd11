/*
 * A screen with two DatePickers that returns a chosen start date and end date to the Activity that
 * started it. onCreate takes its reference date from the "finally_time" extra when that extra is
 * non-empty, and from today's date otherwise. It also computes the month before that date as
 * prevYear/prevMonth. Both pickers open on the reference date. Each picker's change listener
 * checks the new selection against those bounds and re-inits the picker when the selection falls
 * outside them. The finish button formats both selections with a 1-based month and returns them
 * with result code 101.
 */
package com.example.utx.map.daohang.all.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.map.daohang.all.Mapshowactivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Mapshowfragment extends Activity {
	private DatePicker datePickerstart;
	private DatePicker datePickerend;
	int year;
	int month;
	int day;
	private String starttime;
	private String endtime;
	private Button flish;
	private View prent;
	int prevYear ;
	int prevMonth ;
	 private int dayBefore;
	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.mapshow_fragment);
		String finally_time = getIntent().getStringExtra("finally_time");
		System.out.println("//////////////////////////////finally_time"+finally_time);
		super.onCreate(arg0);
		// finally_time must be non-null, because equals is called on it. The parsing below expects
		// a four-digit year, one separator, then month "-" day " " hour ":".
		if (!finally_time.equals("")) {
			//解析 finally_time 中的年、月、日
			String year_1 = finally_time.substring(0, 4);
			// month_1 is the text after the fifth character. The month is cut from it up to the
			// first '-', the day between that '-' and the first space, and the hour between that
			// space and the first ':'.
			String month_1 = finally_time.substring(5, finally_time.length());
			String month_2 =(String) month_1.subSequence(0, month_1.indexOf("-"));
			String days_1 = month_1.substring(month_1.indexOf("-")+1, month_1.indexOf(" "));
			String hourss_1 = month_1.substring(month_1.indexOf(" ")+1, month_1.indexOf(":"));
			System.out.println("year//+"+year+"///month//"+month_2+"////day"+days_1+"/////hourss"+hourss_1);
			
			year = Integer.parseInt(year_1);
			// DatePicker months are 0-based, so the parsed 1-based month is reduced by one.
			month =  Integer.parseInt(month_2)-1;
			day = Integer.parseInt(days_1);
		}else {
			final Calendar c = Calendar.getInstance();
			//当前年份
	         year = c.get(Calendar.YEAR); 
	         //当前月份
	         month = c.get(Calendar.MONTH);
			//获取当前月份的日期号码
	         day = c.get(Calendar.DAY_OF_MONTH);
	         dayBefore= day-1;
		}
		// On API 19 and above, the status and navigation bars are made translucent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		// inunt must run before linner, because linner calls init on the pickers that inunt looks
		// up.
		inunt();
		linner();
		
	}
	//增加日期点击事件
	private void linner() {
		// The start picker opens on the reference date. Each change recomputes the previous month:
		// month index 0 gives prevYear = year-1 and prevMonth = 12, and any other month gives the
		// same year and month-1.
		datePickerstart.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker tempView, int arg1, int arg2,
					int arg3) {
				if(month==0  ){
					prevYear = year-1;
					prevMonth = 12;
				}else{
					prevYear = year;
					prevMonth = month-1;
				}
				// A selection after the allowed range snaps back to the reference date.
				// isDateBefore then checks the picker's new state, because init has already
				// replaced the selection.
				if (isDateAfter(tempView)) {
					tempView.init(year, month, day, this);
				}
				if(isDateBefore(tempView)){
					// A selection before the range moves to prevYear/prevMonth with the reference
					// day.
					tempView.init(prevYear, prevMonth, day, this);
				}
			}
			private boolean isDateAfter(DatePicker tempView){
				//xian判断是否是在当前时间之后
				
				System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth+"///////"+month);
				// Example with month index 5 and day 10: a selection in month 5 on day 12 counts
				// as after, month 4 day 8 counts as after, and month 4 day 15 does not. Any later
				// month or later year always counts.
				if (month>=1) {
					if(tempView.getYear()>year||tempView.getMonth()>month){
						return true;
					}
					else if(tempView.getMonth()==month){
						if(tempView.getDayOfMonth()>day){
							return true;
						}
					}else{
						if(tempView.getDayOfMonth()<day){
							return true;
						}
					}
				}else {
					// When the reference month is index 0, this holds because 0 <= 12: a selection
					// in month 0 counts as after only if its year is below prevYear or its day is
					// above the reference day.
					if(tempView.getMonth()==month){
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()<=prevMonth&&tempView.getDayOfMonth()<=day)){
							System.out.println("//////////////////////////////////////////////////1");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////2");}
					}else  if (tempView.getMonth()<=1){
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()>=prevMonth&&tempView.getDayOfMonth()>=day)){
							System.out.println("//////////////////////////////////////////////////3");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////4");}
					}else {
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()<=prevMonth&&tempView.getDayOfMonth()>=day)){
							System.out.println("//////////////////////////////////////////////////31");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////41");}
					}
				}
				return false;
			}
			private boolean isDateBefore(DatePicker tempView){
				//判断是否早于允许的最早日期
				System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth);
				if (month>=1) {
					// Example with month index 5: prevMonth is 4, so selecting month 3 in any
					// year, or any date in a year before prevYear, counts as before.
					if ((tempView.getYear()<prevYear||tempView.getMonth()<prevMonth)) {
						return true;
					}
				}else {
					// With reference month index 0, prevMonth is always 12 here. So a month index
					// 11 selection passes only in prevYear, and any other month passes only in the
					// reference year.
					if (tempView.getMonth()+1 == 12) {
						if(tempView.getYear()==prevYear&&tempView.getMonth()+1 == 12){
						System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth+"//////////////51");
						
						}else {
							System.out.println("//////////////////////////////////////////////////61");
							return true;
						}
					}else {
						if((tempView.getYear()==year&&prevMonth==12)){
							System.out.println("//////////////////////////////////////////////////5");
						}else {
							System.out.println("//////////////////////////////////////////////////6");
							return true;
						}
					}
				}
				return false;
			}
		});
		// Runs the same checks as the start picker, but the reset targets are swapped: too late
		// snaps to prevYear/prevMonth and too early snaps to the reference date.
		datePickerend.init(year, month, day, new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker tempView, int arg1, int arg2,
					int arg3) {
				if(month==0  ){
					prevYear = year-1;
					prevMonth = 12;
				}else{
					prevYear = year;
					prevMonth = month-1;
				}
				if (isDateAfter(tempView)) {
					tempView.init(prevYear, prevMonth, day, this);
				}
				if(isDateBefore(tempView)){
					tempView.init(year, month, day, this);
				}
			}
			private boolean isDateAfter(DatePicker tempView){
				//xian判断是否是在当前时间之后
				
				System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth+"///////"+month);
				if (month>=1) {
					if(tempView.getYear()>year||tempView.getMonth()>month){
						return true;
					}
					else if(tempView.getMonth()==month){
						if(tempView.getDayOfMonth()>day){
							return true;
						}
					}else{
						if(tempView.getDayOfMonth()<day){
							return true;
						}
					}
				}else {
					if(tempView.getMonth()==month){
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()<=prevMonth&&tempView.getDayOfMonth()<=day)){
							System.out.println("//////////////////////////////////////////////////1");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////2");}
					}else  if (tempView.getMonth()<=1){
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()>=prevMonth&&tempView.getDayOfMonth()>=day)){
							System.out.println("//////////////////////////////////////////////////3");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////4");}
					}else {
						if(!(tempView.getYear()>=prevYear&&tempView.getMonth()<=prevMonth&&tempView.getDayOfMonth()>=day)){
							System.out.println("//////////////////////////////////////////////////31");
							return true;
						}else{System.out.println("//////////////////////////////////////////////////41");}
					}
				}
				return false;
			}
			private boolean isDateBefore(DatePicker tempView){
				//判断是否早于允许的最早日期
				System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth);
				if (month>=1) {
					if ((tempView.getYear()<prevYear||tempView.getMonth()<prevMonth)) {
						return true;
					}
				}else {
					if (tempView.getMonth()+1 == 12) {
						if(tempView.getYear()==prevYear&&tempView.getMonth()+1 == 12){
						System.out.println("tempView.getYear()//////"+tempView.getYear()+"/////////"+prevYear+"////////// " +tempView.getMonth()+"///////////"+prevMonth+"//////////////51");
						
						}else {
							System.out.println("//////////////////////////////////////////////////61");
							return true;
						}
					}else {
						if((tempView.getYear()==year&&prevMonth==12)){
							System.out.println("//////////////////////////////////////////////////5");
						}else {
							System.out.println("//////////////////////////////////////////////////6");
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	private void inunt() {
		datePickerstart = (DatePicker) findViewById(R.id.datepickerstart);//得到时间控件
		datePickerend = (DatePicker) findViewById(R.id.datapickerend);
		ImageView oldback = (ImageView) findViewById(R.id.oldback);
		oldback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Mapshowfragment.this.finish();
			}
		});
		flish = (Button) findViewById(R.id.mapshow_flish);
		flish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Produces year-month-day with a 1-based month and no zero padding. For example,
				// month index 0, day 5 gives "<year>-1-5".
				starttime = datePickerstart.getYear()+"-"+(datePickerstart.getMonth()+1)+"-"+datePickerstart.getDayOfMonth();
				endtime = datePickerend.getYear()+"-"+(datePickerend.getMonth()+1)+"-"+datePickerend.getDayOfMonth();
				System.out.println(starttime+"////////////"+endtime);
				Intent intent = new Intent();
				intent.setClass(Mapshowfragment.this, Mapshowactivity.class);
				intent.putExtra("starttime", starttime);
				intent.putExtra("endtime", endtime);
				// The caller receives result code 101 with the starttime and endtime extras. The
				// class set on the intent has no effect on setResult.
				setResult(101, intent);
				finish();
			}
			// Posts a fixed et_hardid together with startdate and enddate to hard/hard_gps_m. The
			// dates are read from the fields when Volley asks for the parameters, and the parsed
			// response is not stored anywhere.
			private void dorequest() {
				String url = com.example.utx.Networks.ApiUrls.indexBaseUrl+"hard/hard_gps_m";
				StringRequest stringRequest = new StringRequest(
						 com.android.volley.Request.Method.POST
						, url, new Response.Listener<String>(){

							@Override
							public void onResponse(String response) {
								String parse = ResponseParser.parse(response);
								
							}
						
					}, new Response.ErrorListener() {
						
						@Override
						public void onErrorResponse(VolleyError arg0) {
							
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String,String> map =new HashMap<>();
							map.put("et_hardid", "9081203150");
							map.put("startdate", starttime);
							map.put("enddate", endtime);
							return map;
						};
					} ;
					Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
			}
		});
	}

	
}
