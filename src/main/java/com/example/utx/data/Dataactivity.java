/*
 * Shows the phone's contacts grouped by how long ago each number was last called, in an expandable
 * list that stays hidden behind a progress dialog until counting finishes. onCreate records the
 * current time as a "yyyy-MM-dd HH:mm:ss" string, starts TestTask for the dialog, and calls
 * Dodataone to query the call log asynchronously. MyAsyncQueryHandler keeps named calls from the
 * last 90 days, reduces them to one entry per number and stores them in callLogJson.
 * getPhoneContacts then fills contactsJson, and dodatachoose sorts the contacts into five groups
 * and installs the adapter. The count field links both paths: the query side sets it, and TestTask
 * polls it to size and finish its progress bar.
 */
package com.example.utx.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.example.utx.R;
import com.example.utx.addpeople.Peoplemodel;
import com.example.utx.derlog.CustomProgressDiolag;
import com.example.utx.goforwalk.CallLogBean;
import com.example.utx.guanxi.BuddyListAdapter;
import com.example.utx.iconfont.IconView;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Dataactivity extends Activity implements
		AbsListView.OnScrollListener {
	ExpandableListAdapter adapter;// 适配器
	ExpandableListView expandablelistview;
	/**
	 * Kept current by onScroll as the first visible position plus the visible count minus one.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	private IconView imageView;
	/**
	 * JSON list of Peoplemodel entries holding name, number and call date, one per distinct
	 * number; it must be set before getPhoneContacts runs, because dodatachoose parses it.
	 */
	private String callLogJson;
	private String contactsJson;
	/**
	 * One map per contact row with a non-empty number, using the keys np_name and np_phone; it is
	 * never cleared, so each call of getPhoneContacts appends to it.
	 */
	private ArrayList<HashMap<String, String>> listData;
	private int android_year ;
	private int android_month;
	private int android_day;
	private int android_h;
	private int android_m;
	private int android_s;

	/**
	 * Fixed reference time captured once in onCreate; dodatachoose measures every call's age
	 * against it, not against the clock at the time of sorting.
	 */
	private String nowtime;
	private List<CallLogBean> callLogs;
	private ArrayList<String> mContactsNumber = new ArrayList<String>();
	
	private ArrayList<Bitmap> mContactsPhonto = new ArrayList<Bitmap>();

	/**
	 * Column order here must match the four index constants below, because the cursors are read by
	 * position.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID };

	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	private static final int PHONES_PHOTO_ID_INDEX = 2;

	private static final int PHONES_CONTACT_ID_INDEX = 3;
	private AsyncQueryHandler asyncQuery;
	protected static final int RESULT_CODE = 101;
	int h =0;
	/**
	 * Stays 0 until the query side finishes; dodatachoose sets it to the number of contacts, and
	 * onQueryComplete sets it to 1 when the call log is null or empty. TestTask reads it from its
	 * background thread to know when to stop waiting and how far to count.
	 */
	int count = 0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			// On API 19 and above, both system bars are made translucent.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.data_main);
		expandablelistview = (ExpandableListView) findViewById(R.id.buddy_expandablelistview);
		imageView=(IconView)findViewById(R.id.data_img);
		// Hidden until onProgressUpdate sees the progress reach count.
		expandablelistview.setVisibility(View.GONE);
		expandablelistview.setOnScrollListener(this);
		listData = new ArrayList<HashMap<String, String>>();
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Dataactivity.this.finish();
			}
		});
		Calendar c=Calendar.getInstance();
		android_year=c.get(Calendar.YEAR);
		android_month=c.get(Calendar.MONTH);
		android_day=c.get(Calendar.DAY_OF_MONTH);
		android_h=c.get(Calendar.HOUR_OF_DAY);
		android_m=c.get(Calendar.MINUTE);
		android_s=c.get(Calendar.SECOND);
		String month, day, minute, hour, second;
		// Calendar.MONTH is zero-based, hence the +1. Each field is zero-padded to two digits, so
		// month index 2, day 5 and time 9:07:03 give "yyyy-03-05 09:07:03".
		if (Integer.toString(android_month+1).length() == 1) {
			month = "0" + Integer.toString(android_month+1);
		} else {
			month = Integer.toString(android_month+1);
		}
		if (Integer.toString(android_day).length() == 1) {
			day = "0" + Integer.toString(android_day);
		} else {
			day = Integer.toString(android_day);
		}
		if (Integer.toString(android_h).length() == 1) {
			hour = "0" + Integer.toString(android_h);
		} else {
			hour = Integer.toString(android_h);
		}
		if (Integer.toString(android_m).length() == 1) {
			minute = "0" + Integer.toString(android_m);
		} else {
			minute = Integer.toString(android_m);
		}
		if (Integer.toString(android_s).length() == 1) {
			second = "0" + Integer.toString(android_s);
		} else {
			second = Integer.toString(android_s);
		}
		nowtime = android_year+ "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
		// The dialog task starts before the query so the dialog appears at once; no handler is
		// passed.
		new Dataactivity.TestTask(this, null).execute("test");
		Dodataone();
	}

	/**
	 * Five labels, index-aligned with the five lists that dodatachoose builds: within a week,
	 * within a month, within two months, long ago, and never contacted.
	 */
	private String[] group = { "一周内联系过", "一个月内联系过", "两个月内联系过", "很久没有联系过", "还没有联系过的"};
	private int time=0;
	/**
	 * For each contact, finds the call-log entry with the same number and files the name by whole
	 * days since nowtime: up to 7 goes to list3, 8 to 30 to list4, 31 to 60 to list5, and anything
	 * older to list6. Contacts with no match go to list7. For example, a call 45 days old lands in
	 * list5.
	 */
	private void dodatachoose() {
		Gson jsonCodec=new Gson();
		List<Callclassmodel>list1=jsonCodec.fromJson(
				callLogJson, new TypeToken<List<Callclassmodel>>() {}.getType());
		List<Phoneclassmodel>list2=jsonCodec.fromJson(
				contactsJson, new TypeToken<List<Phoneclassmodel>>() {}.getType());
		List<Peoplemodel>list3=new ArrayList<Peoplemodel>();
		List<Peoplemodel>list4=new ArrayList<Peoplemodel>();
		List<Peoplemodel>list5=new ArrayList<Peoplemodel>();
		List<Peoplemodel>list6=new ArrayList<Peoplemodel>();
		List<Peoplemodel>list7=new ArrayList<Peoplemodel>();
		long days =0;
		String ptl = null;
		// The contact count, duplicates included, becomes the progress total that TestTask counts
		// up to.
		count =list2.size();
		for (int i = 0; i < list2.size(); i++) {  
			for (int j = 0; j <list1.size(); j++) {  
				// callLogJson already holds a single entry per number, so the first match is the
				// only one.
				if(list1.get(j).getNp_phone().equals(list2.get(i).getNp_phone())){	
					ptl=list1.get(j).getNp_phone();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
					System.out.println("nowtime"+nowtime+"//////////time"+list1.get(j).getData());
					try  
					{  
						Date da1 = null;  
						Date da2 = null;  
						da1 = sdf.parse(nowtime);  
						da2 = sdf.parse(list1.get(j).getData());  
						long diff =da1.getTime() - da2.getTime();  
						// Integer division truncates, so 7 days and 23 hours counts as 7 and still
						// falls in the one-week group.
						days = diff / (1000 * 60 * 60 * 24);  
						long hours =(diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);  
						long minutes =(diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);      
					   if(days<=7){//一周内
						   Peoplemodel peoplemodel=new Peoplemodel();
						   peoplemodel.setNp_name(list1.get(j).getNp_name());
						   list3.add(peoplemodel);
					    }else if(days>7&&days<=30){//一个月内
							   Peoplemodel peoplemodel=new Peoplemodel();
							   peoplemodel.setNp_name(list1.get(j).getNp_name());
							   list4.add(peoplemodel);
					    }else if(days>30&&days<=60){//两个月内
							   Peoplemodel peoplemodel=new Peoplemodel();
							   peoplemodel.setNp_name(list1.get(j).getNp_name());
							   list5.add(peoplemodel);
					    }else {//很久前
							Peoplemodel peoplemodel = new Peoplemodel();
							peoplemodel.setNp_name(list1.get(j).getNp_name());
							list6.add(peoplemodel);
						}
					}catch (Exception e)  
					{  
					}  
					break;
				}  
			}  
			// ptl is not reset for each contact, so it holds the most recent match from this or
			// any earlier contact. A contact is filed as never contacted only when its number
			// differs from that value.
			if(!list2.get(i).getNp_phone().equals(ptl)){
				Peoplemodel peoplemodel=new Peoplemodel();
				peoplemodel.setNp_name(list2.get(i).getNp_name());
				list7.add(peoplemodel);
			}
		}
		String json;
		List<Phoneclassmodel>lista;
		List<Phoneclassmodel>listb;
		List<Phoneclassmodel>listc;
		List<Phoneclassmodel>listd;
		List<Phoneclassmodel>liste;


		// Each bucket is converted to a Phoneclassmodel list by serializing it and parsing it back
		// with Gson; only the name was set on each entry.
		json=jsonCodec.toJson(list3);
		lista = jsonCodec.fromJson(json,new TypeToken<List<Phoneclassmodel>>() {}.getType());
		json=jsonCodec.toJson(list4);
		listb = jsonCodec.fromJson(json,new TypeToken<List<Phoneclassmodel>>() {}.getType());
		json=jsonCodec.toJson(list5);
		listc = jsonCodec.fromJson(json,new TypeToken<List<Phoneclassmodel>>() {}.getType());
		json=jsonCodec.toJson(list6);
		listd = jsonCodec.fromJson(json,new TypeToken<List<Phoneclassmodel>>() {}.getType());
		json=jsonCodec.toJson(list7);
		liste = jsonCodec.fromJson(json,new TypeToken<List<Phoneclassmodel>>() {}.getType());



		// Rows are index-aligned with group and sized to each bucket, so the adapter and the child
		// click handler can index buddy[group][child] directly.
		final String[][] buddy = { new String[lista.size()], new String[listb.size()], new String[listc.size()], new String[listd.size()], new String[liste.size()]};
		for(int i=0;i<lista.size();i++){
			buddy[0][i]=lista.get(i).getNp_name();
		}
		for(int i=0;i<listb.size();i++){
			buddy[1][i]=listb.get(i).getNp_name();
		}
		for(int i=0;i<listc.size();i++){
			buddy[2][i]=listc.get(i).getNp_name();
		}
		for(int i=0;i<listd.size();i++){
			buddy[3][i]=listd.get(i).getNp_name();
		}
		for(int i=0;i<liste.size();i++){
			buddy[4][i]=liste.get(i).getNp_name();
		}
			// Read by TestTask's counting loop.
			time=1;
			registerForContextMenu(expandablelistview);
			adapter = new BuddyListAdapter(Dataactivity.this, group, buddy);
			expandablelistview.setAdapter(adapter);
			expandablelistview.setGroupIndicator(null);
			expandablelistview.setOnGroupClickListener(new OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView arg0, View arg1,
											int arg2, long arg3) {
					// Returning false leaves the default expand and collapse behaviour in place.
					return false;
				}
			});
			expandablelistview.setOnChildClickListener(new OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
					// Shows the group label and the tapped name taken from the same buddy row.
					Toast.makeText(Dataactivity.this,
							group[groupPosition] + " : "+ buddy[groupPosition][childPosition],Toast.LENGTH_SHORT).show();
					return false;
				}
			});
		}




	/**
	 * Reads every phone row from the Contacts provider, skips rows with an empty number, and
	 * appends name and number to listData. It then serializes listData to contactsJson and calls
	 * dodatachoose. It runs only from onQueryComplete, after callLogJson has been set.
	 */
	private void getPhoneContacts() {
		ContentResolver resolver = getContentResolver();
		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()){
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
				// 得到联系人ID
				Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
				// 得到联系人头像ID
				Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
				// 得到联系人头像Bitamp
				Bitmap contactPhoto = null;
				// photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
				if (photoid > 0) {
					// A photo stream is opened only for contacts whose photo id is positive; the
					// others decode the launcher icon instead.
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI,
							contactid);
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(resolver, uri);
					contactPhoto = BitmapFactory.decodeStream(input);
				} else {
					contactPhoto = BitmapFactory.decodeResource(getResources(),
							R.drawable.ic_launcher);
				}
			    HashMap<String, String> map = new HashMap<String, String>();
				map.put("np_name",contactName);
				map.put("np_phone",phoneNumber);
				listData.add(map);
			}
		}
		Gson jsonCodec=new Gson();
		List<Peoplemodel>list=new ArrayList<Peoplemodel>();
		for(int i=0;i<listData.size();i++){
			Peoplemodel peoplemodel=new Peoplemodel();
			peoplemodel.setNp_name(listData.get(i).get("np_name"));
			peoplemodel.setNp_phone(listData.get(i).get("np_phone"));
			list.add(peoplemodel);
		}
		contactsJson=jsonCodec.toJson(list);
	    // dodatachoose runs before the cursor is closed, but it reads only the two JSON fields,
	    // not the cursor.
	    dodatachoose();
		if (phoneCursor != null)
			phoneCursor.close();
	}
	// 得到手机SIM卡联系人人信息
	private void getSIMContacts(){
		// 获取Sims卡联系人
		Uri uri = Uri.parse("content://icc/adn");
		Cursor phoneCursor = this.getContentResolver().query(uri,
				PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {
				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
			}
			phoneCursor.close();
		}
	}
	/**
	 * Starts an asynchronous call-log query with token 0 and no cookie. The result arrives in
	 * onQueryComplete on the thread that created the handler, here the main thread. Sorting by
	 * "date DESC" puts the newest call first, which the later per-number reduction depends on.
	 */
	private void Dodataone() {
		asyncQuery = new Dataactivity.MyAsyncQueryHandler(
				getContentResolver());
	    Uri uri = CallLog.Calls.CONTENT_URI;
		String[] projection = new String[] {
				CallLog.Calls.DATE, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
				CallLog.Calls.CACHED_NAME, CallLog.Calls._ID
			};
		asyncQuery.startQuery(0, null, uri, projection, null, null,
	    			"date DESC"); 
	}

	private class MyAsyncQueryHandler extends AsyncQueryHandler {
		public MyAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			// 转录数据集
			if ((cursor != null) && (cursor.getCount() > 0)) {
				callLogs = new ArrayList<CallLogBean>();
				SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					java.sql.Date date = new java.sql.Date(
							cursor.getLong(cursor
									.getColumnIndex(CallLog.Calls.DATE)));
					String number = cursor.getString(cursor
							.getColumnIndex(CallLog.Calls.NUMBER));
					int type = cursor.getInt(cursor
							.getColumnIndex(CallLog.Calls.TYPE));
					String name = cursor.getString(cursor
							.getColumnIndex(CallLog.Calls.CACHED_NAME));
					int id = cursor.getInt(cursor
							.getColumnIndex(CallLog.Calls._ID));
					CallLogBean calllog = new CallLogBean();
					// Only calls with a cached contact name are considered.
					if (null != name && !"".equals(name)) {
						SimpleDateFormat dd2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String s1 = dd2.format(new java.sql.Date(System
								.currentTimeMillis()));
						long days = 0;
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							// Both times pass through the same string format, so they are compared
							// at whole-second precision. If parsing fails, days stays 0 and the
							// call is kept.
							Date da2 = df.parse(dd.format(date));
							Date da1 = df.parse(s1); // 字符串转化成日期格式
							long diff = da1.getTime() - da2.getTime();
							days = diff / (1000 * 60 * 60 * 24); // 一天的毫秒数
						} catch (Exception e) {
						}
						// Calls up to 90 whole days old are kept.
						if (days <= 90) {// 只取三个月之内的
							calllog.setId(id);
							calllog.setNumber(number);
							calllog.setName(name);
							calllog.setType(type);
							calllog.setDate(dd.format(date));
							callLogs.add(calllog);
						}
					}

				}
				System.out.println("call"+callLogs.size());
				// When nothing survives the filter, contacts are still read against an empty
				// call log.
				if (callLogs.size()>0){

					String[] phone= new String[callLogs.size()];
					Gson jsonCodec=new Gson();
					List<Peoplemodel>list=new ArrayList<Peoplemodel>();
					for (int j =0;j<callLogs.size();j++ ){
						Peoplemodel peoplemodel=new Peoplemodel();
						peoplemodel.setNp_name(callLogs.get(j).getName());
						peoplemodel.setNp_phone(callLogs.get(j).getNumber());
						peoplemodel.setData(callLogs.get(j).getDate());
						phone[j]=callLogs.get(j).getNumber();
						list.add(peoplemodel);
					}
					// The HashSet yields the distinct numbers in no fixed order. For each number,
					// the loop below picks the first matching call, which is the newest because of
					// the descending sort. For calls A (today), B, A (last week), list1 gets A
					// (today) and B.
					List<String> foreignline = Arrays.asList(phone);
					Set<String> lineset = new HashSet<String>(foreignline);
					String[] uniqueNumbers = lineset.toArray(new String[0]);
					List<Peoplemodel>list1=new ArrayList<Peoplemodel>();
					for (int j=0;j<uniqueNumbers.length;j++)
						for (int i=0;i<callLogs.size();i++){
						if(uniqueNumbers[j].equals(callLogs.get(i).getNumber())){
							Peoplemodel peoplemodel = new Peoplemodel();
							peoplemodel.setNp_name(callLogs.get(i).getName());
							peoplemodel.setNp_phone(callLogs.get(i).getNumber());
							peoplemodel.setData(callLogs.get(i).getDate());
							list1.add(peoplemodel);
							break;
						}
					}

					// callLogJson must be written before getPhoneContacts, because dodatachoose
					// parses it.
					callLogJson=jsonCodec.toJson(list1);
				getPhoneContacts();
				} else {
					callLogJson=new Gson().toJson(new ArrayList<Peoplemodel>());
					getPhoneContacts();
				}
			}else{
				// Setting count to 1 releases TestTask's polling.
				count = 1;
			}

			super.onQueryComplete(token, cookie, cursor);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getGroupCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex ;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int lastVisibleIndex = visibleLastIndex;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}
	/**
	 * Progress dialog tied to count. onPreExecute shows a spinning dialog. doInBackground waits
	 * for count, sends the total, then sends one step per item. onProgressUpdate runs on the UI
	 * thread, updates the texts and reveals the list when progress equals count.
	 */
	public class TestTask extends AsyncTask<String, Integer, Void> {
		/**
		 * Message codes carried in values[0] of publishProgress; values[1] carries the payload.
		 */
		private final int SHOW＿NUMBER = 1;
		private final int PROGRESS_INCREMENT = 2;
		private final int FAIL = -1;
		private CustomProgressDiolag pd; 
		private Context context;
		TextView textView;
		private Handler mHandler;

		public TestTask(Context context, Handler handler) {
			this.context = context;
			this.mHandler = handler;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd != null) {
				// Closes the dialog after the counting loop has finished.
				pd.cancel();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// 初始化进度条
			pd = new CustomProgressDiolag(context);
			// 设置进度条风格，这个是控制进度条样式的关键
			pd.setProgressStyle(1);
			// 是否拦截事件，false，拦截
			pd.setCancelable(false);
			// 设置标题信息
			pd.setTitle("请稍后，正在同步数据...");
			// 设置是否形式化进度条，一直旋转那种，而不是显示百分比那种，也是控制进度条样式的关键属性
			pd.setIndeterminate(true);
			pd.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd    hh:mm:ss sss");
				Date doc1 = new Date();
				String date = formatter.format(doc1);
				// Waits a fixed 4 seconds, then polls count for up to 10 one-second rounds and
				// leaves as soon as it is non-zero. If count stays 0, the total wait is about 14
				// seconds, after which the task continues with count 0.
				Thread.sleep(4000);
				 for(int i=0; i<10;i++)
				{
					if(count!=0)
					{
						break;
					}
					Thread.sleep(1000);
					if(count==1)
					{
						break;
					}
					if(i>5)
					{
						if(count!=0)
						{
							break;
						}
					}
				} 
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Switches the dialog to a determinate bar whose maximum is count.
			publishProgress(SHOW＿NUMBER,count);
			// Runs count + 1 times with a 10 ms pause each time, publishing a step of 1, or a
			// single step of 0 when count is 0. Progress therefore reaches count on the count-th
			// update.
			for (int i = 0; i <= count; i++) {
				if(count>=400)
				{
					if(time==1)
					{
						try {
							Thread.sleep(10);
							publishProgress(PROGRESS_INCREMENT, 1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else 
					{
						try {
							Thread.sleep(10);
							publishProgress(PROGRESS_INCREMENT,1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				else
				{
					if(count==0)
					{
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						publishProgress(PROGRESS_INCREMENT, 0);
						
					}
					else
					{
						try {
							Thread.sleep(10);
							publishProgress(PROGRESS_INCREMENT, 1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Dispatches on the message code set in doInBackground.
			switch (values[0]) {
			case SHOW＿NUMBER:
				// 设置进度条的总数   
				pd.setMax(values[1]);
				pd.showCounters();
				// 设置是否形式化进度条，一直旋转那种，而不是显示百分比那种，也是控制进度条样式的关键属性
				pd.setIndeterminate(false);
				break;

			case PROGRESS_INCREMENT:
				// 进度条的进度
				pd.setProgress(pd.getProgress()+values[1]);
				double d1 = pd.getProgress();
				double d2 = count;
				// For 37 of 120, 37 / 120 × 100 = 30.83, which rounds to 31%. When count is 0, the
				// division gives NaN and Math.round turns it into 0.
				int percent = (int) Math.round((double) (d1 / d2) * 100);

				pd.setMessageText(pd.getProgress() + "/" + count);
				pd.setTitleText(percent + "%");
				pd.applyTexts();
				// The list is shown once progress matches count; with count 0, the single step of
				// 0 already matches.
				if(pd.getProgress()==count)
				{
					
					expandablelistview.setVisibility(View.VISIBLE);
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd    hh:mm:ss sss");
					Date doc1 = new Date();
					String date = formatter.format(doc1);
					System.out.println("\u7ed3\u675f\u65f6\u95f4\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001/////"+date);
				}
				break;
			case FAIL:
				break;

			}
		}

	}
}
