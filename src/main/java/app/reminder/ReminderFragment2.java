/*
 * Shows one category's reminder entries in a list and keeps the local SQLite table contente_table
 * in step with a server. When the activity is created and the network is up, it first posts any
 * pending et_tixing entries if the "tq" preference is set. It then runs syncData, which fetches
 * the user's entries, keeps those whose et_typeid equals contentName, decrypts names flagged by
 * et_aes, upserts each into the table and binds row maps to a ReminderAdapter2. When offline, or
 * when a fetch fails, the list is built from the table instead, in two queries whose results are
 * appended in order. After a successful fetch, refreshTask polls the status endpoint every 60
 * seconds until onStop removes it. The database field is shared by all callbacks, reopened when
 * found closed and closed after each list is built.
 */
package app.reminder;

import app.customer.ReminderAdapter;
import app.customer.ReminderAdapter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.Application.Myapplication;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.usermodel.Allusermodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReminderFragment2 extends Fragment {
	private ListView listView;
	private View rootView;
	ReminderAdapter2 adapter;
	/**
	 * Row maps bound to the list; syncData and the offline path replace it with a new list, while
	 * refreshData clears and refills it in place so an adapter already built over it sees the new
	 * rows.
	 */
	private ArrayList<HashMap<String, String>> items;
	/**
	 * Staging list for refreshData; its success path copies it into items, its error path binds it
	 * directly.
	 */
	private ArrayList<HashMap<String, String>> newItems;
	private String userId;
	/**
	 * Copied from userId; sent as user_id or member_id in every request and stored under "user_id"
	 * in every row map.
	 */
	private String memberId;
	private Dialog loadingDialog;
	/**
	 * Set only by fetchStatus, where a reply of "-1" becomes null; passed to each adapter created
	 * afterwards.
	 */
	private String status;
	List<Allusermodel> userModels;
	/**
	 * Category code; only server entries with an equal et_typeid are kept, and local queries
	 * filter on it. The category listener can replace it.
	 */
	private String contentName;
	/**
	 * Value of "tq" in the tag preferences; a non-empty value triggers the per-entry posts in
	 * onActivityCreated and is then cleared.
	 */
	String pendingTag = "";
	/**
	 * Opened by several paths and closed at the end of each list build, so callbacks that may run
	 * later check isOpen before querying.
	 */
	SQLiteDatabase database;
	/**
	 * Holds the "aes" and "iv" strings passed to AesCrypto when a name has to be decrypted.
	 */
	SharedPreferences testPrefs;
	SharedPreferences tagPrefs;
	SQLiteHelper dbHelper;
	/**
	 * Static, so each instance's initViews replaces the listener stored by an earlier instance.
	 */
	public static MainActivity.CategoryListener state;
	/**
	 * Schedules refreshTask on the thread that created the fragment.
	 */
	Handler handler = new Handler();
	/**
	 * Created in initViews and passed to every ReminderAdapter2; its onChanged runs refreshData.
	 */
	ReminderAdapter2.RefreshListener refreshListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are required: without a bundle, getString would be called on null.
		Bundle bundle = getArguments();
		userId = bundle.getString("user_id");
		contentName = bundle.getString("contentname");
		memberId = userId;
		System.out.println("" + contentName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent, so the container argument is not used.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.tongshil_fragment, null);
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run first: listView and refreshListener are used by every path below, including
		// callbacks queued here.
		initViews();
		// 创建ListView的数据源
		dbHelper = new SQLiteHelper(getActivity());
		// Mode 0 is Context.MODE_PRIVATE.
		testPrefs = getActivity().getSharedPreferences("test", 0);
		tagPrefs = getActivity().getSharedPreferences("tag", 0);
		pendingTag = tagPrefs.getString("tq", "");

		// 判断网络是否可用
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			database = dbHelper.getReadableDatabase();
			// 传标签序号
			if (!"".equals(pendingTag)) {
				// Selects the et_id of each local entry of this category whose et_tixing is "2";
				// each one is posted separately below.
				Cursor et_id_cursor = database.rawQuery(
						"select et_id from contente_table where et_tixing=? and et_typeid=? ",
						new String[] { "2", contentName != null ? contentName : "" });
				if (et_id_cursor.moveToFirst()) {
					do {
						final String et_id = et_id_cursor.getString(0);
						// Each entry gets its own dialog, which only that entry's request
						// callbacks dismiss.
						final Dialog loadingDialog = LoadingDialogFactory.create(
								getActivity(), "");
						loadingDialog.setCancelable(true);
						loadingDialog.show();
						StringRequest request = new StringRequest(
								Request.Method.POST,
								ApiUrls.indexBaseUrl + "messages/et_tixing",
								new Response.Listener<String>() {
									@Override
									public void onResponse(String response) {
										// The reply is only logged; a parsed value of "1" logs it
										// a second time and nothing else changes.
										loadingDialog.dismiss();
										System.out.println(""
												+ ResponseParser.parse(response));
										if (ResponseParser.parse(response)
												.equals("1")) {
											System.out
													.println(""
															+ ResponseParser
															.parse(response));
										}
									}
								}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								loadingDialog.dismiss();
								System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
							}
						}) {
							@Override
							protected Map<String, String> getParams() {
								Map<String, String> params = new HashMap<>();
								params.put("et_id", et_id);
								return params;
							}
						};
						// A new request queue is created for every entry.
						Volley.newRequestQueue(getActivity().getApplicationContext())
								.add(request);
					} while (et_id_cursor.moveToNext());
				}
				// "tq" is cleared as soon as the requests are queued, whatever their replies turn
				// out to be; commit writes synchronously.
				SharedPreferences.Editor editor = tagPrefs.edit();
				editor.putString("tq", "");
				editor.commit();
			}
			// Runs without waiting for the per-entry posts above to answer.
			syncData();
		} else {
			database = dbHelper.getReadableDatabase();
			Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT)
					.show();
			items = new ArrayList<HashMap<String, String>>();
			// First group: entries with et_tixing 1 whose et_epid is not 18, ordered by
			// et_pl_remind.
			Cursor cursor = database.rawQuery(
					"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing ,et_kilometernum,ep_type,et_lasttime,et_pl_remind,et_addtime,icon_code FROM contente_table  where et_typeid=? and et_tixing=1 and et_epid!=18 order by et_pl_remind ASC",
					new String[] { contentName != null ? contentName : "" });
			// A new cursor sits before the first row, so moveToNext here moves to the first row,
			// as moveToFirst would.
			if (cursor.moveToNext()) {
				do {
					HashMap<String, String> map = new HashMap<>();
					// Indexes follow the select list; for example index 8 is et_tixing and 9 is
					// et_kilometernum, which is why "et_tixing" is read out of order below. These
					// keys are the row format every list builder in this class uses.
					map.put("et_id", cursor.getString(0));
					map.put("ec_id", cursor.getString(1));
					map.put("time", cursor.getString(2));
					map.put("text", cursor.getString(3));
					map.put("user_id", memberId);
					map.put("end_lat", cursor.getString(4));// 纬度
					map.put("end_lng", cursor.getString(5));// 经度
					map.put("et_hardid", cursor.getString(6));
					map.put("frequency", cursor.getString(7));
					map.put("kilometenum", cursor.getString(9));
					map.put("ep_type", cursor.getString(10));
					map.put("last_time", cursor.getString(11));
					map.put("et_pl_remind", cursor.getString(12));
					map.put("et_tixing", cursor.getString(8));
					map.put("et_addtime", cursor.getString(13));
					map.put("icon_code", cursor.getString(14));
					items.add(map);
				} while (cursor.moveToNext());
			}
			// 创建一个ReminderAdapter，绑定数据
			ReminderAdapter2 adapter = new ReminderAdapter2(
					getActivity(), items, listView,status,refreshListener);
			// 为listview绑定适配器
			listView.setAdapter(adapter);
			// AND binds tighter than OR, so the filter reads (et_typeid=? and et_tixing=2) or
			// (et_epid=18 and et_typeid=?). An entry with et_epid 18 and et_tixing 1 is left out
			// of the first group and lands in this one; rows are appended to the same items list,
			// after the first group.
			Cursor cursor2 = database.rawQuery(
					"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing ,et_kilometernum,ep_type,et_lasttime,et_pl_remind,et_addtime,icon_code FROM contente_table  where et_typeid=? and et_tixing=2 or et_epid =18  and et_typeid=? order by et_pl_remind ASC",
					new String[] { contentName != null ? contentName : "", contentName != null ? contentName : ""});
			if (cursor2.moveToNext()) {
				do {
					HashMap<String, String> map = new HashMap<>();
					map.put("et_id", cursor2.getString(0));//id
					map.put("ec_id", cursor2.getString(1));//ec_id
					map.put("time", cursor2.getString(2));//时间
					map.put("text", cursor2.getString(3));//名称
					map.put("user_id", memberId);
					map.put("end_lat", cursor2.getString(4));// 纬度
					map.put("end_lng", cursor2.getString(5));// 经度
					map.put("et_hardid", cursor2.getString(6));//硬件编号
					map.put("frequency", cursor2.getString(7));//频率
					map.put("kilometenum", cursor2.getString(9));//公里数
					map.put("ep_type", cursor2.getString(10));//自增分类id
					map.put("last_time", cursor2.getString(11));//上次触发时间
					map.put("et_pl_remind",cursor2.getString(12));//距离再次触发时间
					map.put("et_tixing",cursor2.getString(8));//提醒类型
					map.put("et_addtime",cursor2.getString(13));//增加时间
                    map.put("icon_code",cursor2.getString(14));//上传的图标
					items.add(map);
				} while (cursor2.moveToNext());
			}
			// 创建一个ReminderAdapter，绑定数据
			ReminderAdapter2 adapter2 = new ReminderAdapter2(getActivity(),
					items, listView,status,refreshListener);
			// 为listview绑定适配器
			listView.setAdapter(adapter2);
			// 关闭数据库
			database.close();
		}
	}

	/* 请求同步通知数据 */
	private void syncData() {
		// 显示正在加载对话框
		loadingDialog = LoadingDialogFactory.create(getActivity(), "");
		// 设置是否可以取消
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// POSTs user_id to Main/main; both callbacks rebuild the list from scratch.
		StringRequest newReq = new StringRequest(Request.Method.POST,
				ApiUrls.indexBaseUrl + "Main/main",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The dialog dismissed is the one the loadingDialog field holds when the
						// reply arrives.
						loadingDialog.dismiss();
						// a refresh of the same page may have answered first and closed it
						if(!database.isOpen()){
							database = dbHelper.getReadableDatabase();
						}
						System.out.println(""
								+ ResponseParser.parse(response));
						// A fresh list, so an adapter built over the previous items keeps the old
						// rows until it is replaced below.
						items = new ArrayList<HashMap<String, String>>();
						// The raw reply is compared with a quoted 1. When they match, nothing
						// below runs: the list is not rebuilt, the database is left open and no
						// refresh is scheduled.
						if (!response.equals("\"1\"")) {
							com.google.gson.Gson codec = new com.google.gson.Gson();
							// The parsed reply is read by Gson as a JSON array of Allusermodel.
							userModels = codec
									.fromJson(
											ResponseParser.parse(response),
											new com.google.gson.reflect.TypeToken<List<Allusermodel>>() {
											}.getType());
							String aesKey;
							// The key strings are re-read from preferences on every pass.
							for (int i = 0; i < userModels.size(); i++) {
								aesKey = testPrefs.getString("aes", "");
								String password = testPrefs.getString("iv", "");
								HashMap<String, String> map = new HashMap<>();
								// Entries of other categories are skipped; their map is never
								// added.
								if(userModels.get(i).getEt_typeid().equals(contentName)) {
									String et_name;
									// When et_aes is "1" the name is decrypted. A null result
									// falls back to the stored name, while an exception leaves
									// et_name as "", which is then written to the table and the
									// list.
									if (userModels.get(i).getEt_aes().equals("1")) {
										et_name = "";
										try {
											et_name = AesCrypto.decryptString(
													userModels.get(i).getEt_name(), aesKey, password);
											if (et_name == null) {
												et_name = userModels.get(i).getEt_name();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										et_name = userModels.get(i).getEt_name();
									}
									// Lookup by et_id decides between update and insert.
									Cursor cursor = database.query("contente_table",
											new String[]{"et_id", "et_name"}, "et_id=?", new String[]{userModels.get(i).getEt_id()},
											null, null, null);
									if (cursor.moveToFirst()) {
										// 如果在数据库中找到就更新数据库
										database.execSQL("update contente_table set ec_id=?,et_userid=?,"
												+ "et_name=?,et_time=?,et_address=?,et_lng=?,et_lat=?,et_bank=?,et_lasttime=?,"
												+ "et_frequency=?, et_kilometernum=?,et_lastet_kilometer=?,et_type=?,et_content=?,et_epid=?," +
												"et_hardid=?,et_typeid=?,et_aes=?,et_tixing=?,ep_type=?, et_addtime=?," +
												"icon_code=?,et_cycle_num=? where et_id = ?",
												new Object[]{userModels.get(i).getEc_id(),
														userModels.get(i).getEt_userid(),
														et_name,
														userModels.get(i).getEt_time(),
														userModels.get(i).getEt_address(),
														userModels.get(i).getEt_lng(),
														userModels.get(i).getEt_lat(),
														userModels.get(i).getEt_bank(),
														userModels.get(i).getEt_lasttime(),
														userModels.get(i).getEt_frequency(),
														userModels.get(i).getEt_kilometernum(),
														userModels.get(i).getEt_lastet_kilometer(),
														userModels.get(i).getEt_type(),
														userModels.get(i).getEt_content(),
														userModels.get(i).getEt_epid(),
														userModels.get(i).getEt_hardid(),
														userModels.get(i).getEt_typeid(),
														userModels.get(i).getEt_aes(),
														userModels.get(i).getEt_tixing(),
														userModels.get(i).getEp_type(),
														userModels.get(i).getEt_addtime(),
														userModels.get(i).getIcon_code(),
														userModels.get(i).getEt_cycle_num(),
														userModels.get(i).getEt_id()});
									} else {
										// 如果在数据库中没有找到就插入数据库
										ContentValues cv = new ContentValues();
										cv.put("et_id", userModels.get(i).getEt_id());
										cv.put("ec_id", userModels.get(i).getEc_id());
										cv.put("et_userid", userModels.get(i).getEt_userid());
										cv.put("et_name", et_name);
										cv.put("et_time", userModels.get(i).getEt_time());
										cv.put("et_address", userModels.get(i).getEt_address());
										cv.put("et_lng", userModels.get(i).getEt_lng());
										cv.put("et_lat", userModels.get(i).getEt_lat());
										cv.put("et_bank", userModels.get(i).getEt_bank());
										cv.put("et_lasttime", userModels.get(i).getEt_lasttime());
										cv.put("et_frequency", userModels.get(i).getEt_frequency());
										cv.put("et_kilometernum", userModels.get(i).getEt_kilometernum());
										cv.put("et_lastet_kilometer", userModels.get(i).getEt_lastet_kilometer());
										cv.put("et_type", userModels.get(i).getEt_type());
										cv.put("et_content", userModels.get(i).getEt_content());
										cv.put("et_epid", userModels.get(i).getEt_epid());
										cv.put("et_remind", "");
										cv.put("et_pl_remind", userModels.get(i).getEt_pl_remind());
										// ContentValues.put replaces an earlier value for the same
										// key, so the later et_addtime put wins over this empty
										// string.
										cv.put("et_addtime", "");
										cv.put("et_hardid", userModels.get(i).getEt_hardid());
										cv.put("et_typeid", userModels.get(i).getEt_typeid());
										cv.put("et_aes", userModels.get(i).getEt_aes());
										cv.put("et_tixing", userModels.get(i).getEt_tixing());
										cv.put("ep_type", userModels.get(i).getEp_type());
										cv.put("et_addtime", userModels.get(i).getEt_addtime());
										cv.put("listdata", "");
										cv.put("icon_code", userModels.get(i).getIcon_code());
										cv.put("et_cycle_num", userModels.get(i).getEt_cycle_num());
										//向表中插入数据
										database.insert("contente_table", null, cv);
									}
									// With an empty frequency, et_time is used; otherwise
									// et_pl_remind is read back from the row just updated or
									// inserted. For example, a repeating entry already stored
									// locally keeps its local et_pl_remind, while a new one gets
									// the server's value.
									String last_time = null;
									if (userModels.get(i).getEt_frequency().equals("")) {
										last_time = userModels.get(i).getEt_time();
									} else {
										final Cursor cursor_update = database.rawQuery(
												"select et_pl_remind from contente_table  where et_id=?",
												new String[]{userModels.get(i).getEt_id()});
										if (cursor_update.moveToFirst()) {
											last_time = cursor_update.getString(0);
											System.out.println(userModels.get(i).getEt_name() + "time<><><>,.///////////////////////////" + last_time);
										}
									}
									System.out.println(""
											+ userModels.get(i).getEt_name() + ""
											+ userModels.get(i).getEt_time());
									map.put("et_id", userModels.get(i).getEt_id());//id
									map.put("time", userModels.get(i).getEt_time());//时间
									map.put("text", et_name);//名称
									map.put("user_id", memberId);
									map.put("end_lat", userModels.get(i).getEt_lat());// 纬度
									map.put("end_lng", userModels
											.get(i).getEt_lng());// 经度
									map.put("et_hardid", userModels.get(i).getEt_hardid());//硬件编号
									map.put("frequency", userModels.get(i).getEt_frequency());//频率
									map.put("ec_id", userModels.get(i).getEc_id());//ec_id
									map.put("ep_type",userModels.get(i).getEp_type());//自增分类id
									// "last_time" takes the server's et_lasttime, while
									// "et_pl_remind" takes the value worked out above.
									map.put("last_time",userModels.get(i).getEt_lasttime());//上次触发时间
									map.put("kilometenum",userModels.get(i).getEt_kilometernum());//公里数
									map.put("et_addtime",userModels.get(i).getEt_addtime());//增加时间
									map.put("et_pl_remind",last_time);//距离再次触发时间
									map.put("et_tixing",userModels.get(i).getEt_tixing());//提醒类型
									map.put("icon_code", userModels.get(i).getIcon_code());//上传的图标
									map.put("cycle_num", userModels.get(i).getEt_cycle_num());//循环次数
									items.add(map);
								}
							}
							// Stored in the field so refreshData can reuse it instead of creating
							// a new one.
							adapter = new ReminderAdapter2(
									getActivity(), items, listView,status,refreshListener);
							// 为listview绑定适配器
							listView.setAdapter(adapter);
							// 关闭数据库
							database.close();
                            // 60秒后重新刷新数据
                            handler.postDelayed(refreshTask, 60*1000);
						}

					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stops here if the fragment is no longer attached, since the Toast and the
				// adapter both need the activity.
				if (getActivity() == null) return;
				if(!database.isOpen()){
					database = dbHelper.getReadableDatabase();
				}
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
				loadingDialog.dismiss();
				Toast.makeText(getActivity(),
						"", Toast.LENGTH_SHORT)
						.show();
				items = new ArrayList<HashMap<String, String>>();
				// Same two-group local build as the offline path, but ordered by et_time and also
				// reading et_cycle_num as "cycle_num".
				Cursor cursor = database.rawQuery(
						"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng," +
								"et_hardid,et_frequency,et_tixing ,et_kilometernum,ep_type," +
								"et_lasttime,et_pl_remind,et_addtime,icon_code,et_cycle_num FROM contente_table  where et_typeid=?  and et_tixing=1 and et_epid !=18 order by et_time ASC",
						new String[]{ contentName != null ? contentName : ""});
				if (cursor.moveToNext()) {
					do {
						HashMap<String, String> map = new HashMap<>();
						map.put("et_id", cursor.getString(0));
						map.put("ec_id", cursor.getString(1));
						map.put("time", cursor.getString(2));
						map.put("text", cursor.getString(3));
						map.put("user_id", memberId);
						map.put("end_lat", cursor.getString(4));// 纬度
						map.put("end_lng", cursor.getString(5));// 经度
						map.put("et_hardid", cursor.getString(6));
						map.put("frequency", cursor.getString(7));
						map.put("kilometenum", cursor.getString(9));
						map.put("ep_type", cursor.getString(10));
						map.put("last_time", cursor.getString(11));
						map.put("et_pl_remind", cursor.getString(12));
						map.put("et_tixing", cursor.getString(8));
						map.put("et_addtime", cursor.getString(13));
                        map.put("icon_code", cursor.getString(14));
						map.put("cycle_num", cursor.getString(15));
						items.add(map);
					} while (cursor.moveToNext());
				}

				// Bound after the first group; the second group is appended to the same items
				// list.
				adapter = new ReminderAdapter2(
						getActivity(), items, listView,status,refreshListener);
				// 为listview绑定适配器
				listView.setAdapter(adapter);
				final Cursor cursor2 = database.rawQuery(
						"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing ,et_kilometernum,ep_type,et_lasttime,et_pl_remind,et_addtime,icon_code,et_cycle_num FROM contente_table  where et_typeid=? and et_tixing=2 or et_epid =18  and et_typeid=? order by et_time ASC",
						new String[]{contentName != null ? contentName : "", contentName != null ? contentName : ""});
				if (cursor2.moveToNext()) {
					do {
						HashMap<String, String> map = new HashMap<>();
						map.put("et_id", cursor2.getString(0));
						map.put("ec_id", cursor2.getString(1));
						map.put("time", cursor2.getString(2));
						map.put("text", cursor2.getString(3));
						map.put("user_id", memberId);
						map.put("end_lat", cursor2.getString(4));// 纬度
						map.put("end_lng", cursor2.getString(5));// 经度
						map.put("et_hardid", cursor2.getString(6));
						map.put("frequency", cursor2.getString(7));
						map.put("kilometenum", cursor2.getString(9));
						map.put("ep_type", cursor2.getString(10));
						map.put("last_time", cursor2.getString(11));
						map.put("et_pl_remind",cursor2.getString(12));
						map.put("et_tixing",cursor2.getString(8));
						map.put("et_addtime", cursor2.getString(13));
						map.put("icon_code",cursor2.getString(14));
						map.put("cycle_num",cursor2.getString(15));
						items.add(map);
					} while (cursor2.moveToNext());
				}

				// 创建一个ReminderAdapter，绑定数据
				ReminderAdapter2 adapter = new ReminderAdapter2(getActivity(),
						items, listView,status,refreshListener);
				// 为listview绑定适配器
				listView.setAdapter(adapter);
				// 关闭数据库
				database.close();
			}

		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				// The server is asked for all of the user's entries; filtering by category happens
				// on the client.
				map.put("user_id", memberId);
				return map;
			}
		};

		// Another new request queue for this single request.
		Volley.newRequestQueue(getActivity().getApplicationContext())
				.add(newReq);
	}

	/**
	 * Polls the status endpoint only while the network is up. It then re-posts itself for 60
	 * seconds later, online or not, until onStop removes it.
	 */
	Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if(NetworkUtils.isNetworkAvailable(getActivity())){
				fetchStatus();
			}else{
				Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
			}
			// Removing first drops duplicates queued by repeated syncs, so at most one run stays
			// pending.
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, 60*1000);
		}
	};

	/**
	 * POSTs member_id to Main/et_status on baseUrl rather than indexBaseUrl, through the
	 * application-wide queue. The parsed reply becomes status.
	 */
	private void fetchStatus() {
		StringRequest statusReq = new StringRequest(
				Request.Method.POST,
				ApiUrls.baseUrl + "Main/et_status",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						System.out.println(""
								+ ResponseParser.parse(response));
						status = ResponseParser.parse(response);
						// "-1" clears status and leaves the current list as it is.
						if (status.equals("-1")) {
							status = null;
						} else {
							// The detach check guards only the rebinding branch.
							if(getActivity()==null){
								return;
							}
							// 创建一个ReminderAdapter，绑定数据
							ReminderAdapter reminderAdapter = new ReminderAdapter(
									getActivity(), items, listView,
									memberId,status,new ReminderAdapter.RefreshListener() {
										@Override
										public void refresh() {
											refreshData();
										}
									});
							// 为listview绑定适配器
							listView.setAdapter(reminderAdapter);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getActivity() == null) return;
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
				Toast.makeText(getActivity(),
						"", Toast.LENGTH_SHORT)
						.show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("member_id", memberId);
				return map;
			}
		};
		Myapplication.getRequestQueue()
				.add(statusReq);
	}
	private void initViews() {
		// Needs rootView, so onCreateView must have run before this.
		listView = (ListView) rootView.findViewById(R.id.tongshi_listview);
        refreshListener = new ReminderAdapter2.RefreshListener() {
			@Override
			public void onChanged() {
				//刷新数据
				refreshData();
			}
		};

		// A null code is ignored. The same category only refreshes the data; a new one reopens the
		// database, switches contentName and runs a full syncData with its loading dialog.
		state = new MainActivity.CategoryListener() {
			@Override
			public void onCategorySelected(String code) {
				System.out.println(contentName+"docode///////////////////////////////"+code);
				if (code!=null){
					if (code.equals(contentName)){
						refreshData();
					}else {
						database = dbHelper.getReadableDatabase();
						contentName = code;

						syncData();
					}

				}

			}
		};

	}

    //根据图标类别数据刷新
	private void refreshData() {
		// Opened before the request because the error callback below queries without checking
		// isOpen.
		database = dbHelper.getReadableDatabase();
		// The same fetch as syncData, without a loading dialog. It updates items in place instead
		// of rebuilding the adapter.
		StringRequest newReq = new StringRequest(Request.Method.POST,
				ApiUrls.indexBaseUrl + "Main/main",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						if(!database.isOpen()){
							database = dbHelper.getReadableDatabase();
						}
						System.out.println("fenlei" +
								ResponseParser.parse(response));
						// Rows collect here first, so items keeps its old rows until every entry
						// has been processed.
						newItems = new ArrayList<>();
						if (!response.equals("\"1\"")) {
							com.google.gson.Gson codec = new com.google.gson.Gson();
							userModels = codec
									.fromJson(
											ResponseParser.parse(response),
											new com.google.gson.reflect.TypeToken<List<Allusermodel>>() {
											}.getType());
							String aesKey;
							for (int i = 0; i < userModels.size(); i++) {
								aesKey = testPrefs.getString("aes", "");
								String password = testPrefs.getString("iv", "");
								HashMap<String, String> map = new HashMap<>();
								// Same filter, decryption, upsert and et_pl_remind rules as in
								// syncData.
								if(userModels.get(i).getEt_typeid().equals(contentName)) {
									String et_name;
									if (userModels.get(i).getEt_aes().equals("1")) {
										et_name = "";
										try {
											et_name = AesCrypto.decryptString(
													userModels.get(i).getEt_name(), aesKey, password);
											if (et_name == null) {
												et_name = userModels.get(i).getEt_name();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else {
										et_name = userModels.get(i).getEt_name();
									}
									Cursor cursor = database.query("contente_table",
											new String[]{"et_id", "et_name"}, "et_id=?", new String[]{userModels.get(i).getEt_id()},
											null, null, null);
									if (cursor.moveToFirst()) {
										// 如果在数据库中找到就更新数据库
										database.execSQL("update contente_table set ec_id=?,et_userid=?,"
												+ "et_name=?,et_time=?,et_address=?,et_lng=?,et_lat=?,et_bank=?,et_lasttime=?,"
												+ "et_frequency=?, et_kilometernum=?,et_lastet_kilometer=?,et_type=?,et_content=?,et_epid=?," +
												"et_hardid=?,et_typeid=?,et_aes=?,et_tixing=?,ep_type=?, et_addtime=?," +
												"icon_code=?,et_cycle_num=? where et_id = ?",
												new Object[]{userModels.get(i).getEc_id(),
														userModels.get(i).getEt_userid(),
														et_name,
														userModels.get(i).getEt_time(),
														userModels.get(i).getEt_address(),
														userModels.get(i).getEt_lng(),
														userModels.get(i).getEt_lat(),
														userModels.get(i).getEt_bank(),
														userModels.get(i).getEt_lasttime(),
														userModels.get(i).getEt_frequency(),
														userModels.get(i).getEt_kilometernum(),
														userModels.get(i).getEt_lastet_kilometer(),
														userModels.get(i).getEt_type(),
														userModels.get(i).getEt_content(),
														userModels.get(i).getEt_epid(),
														userModels.get(i).getEt_hardid(),
														userModels.get(i).getEt_typeid(),
														userModels.get(i).getEt_aes(),
														userModels.get(i).getEt_tixing(),
														userModels.get(i).getEp_type(),
														userModels.get(i).getEt_addtime(),
														userModels.get(i).getIcon_code(),
														userModels.get(i).getEt_cycle_num(),
														userModels.get(i).getEt_id()});
									} else {
										// 如果在数据库中没有找到就插入数据库
										ContentValues cv = new ContentValues();
										cv.put("et_id", userModels.get(i).getEt_id());
										cv.put("ec_id", userModels.get(i).getEc_id());
										cv.put("et_userid", userModels.get(i).getEt_userid());
										cv.put("et_name", et_name);
										cv.put("et_time", userModels.get(i).getEt_time());
										cv.put("et_address", userModels.get(i).getEt_address());
										cv.put("et_lng", userModels.get(i).getEt_lng());
										cv.put("et_lat", userModels.get(i).getEt_lat());
										cv.put("et_bank", userModels.get(i).getEt_bank());
										cv.put("et_lasttime", userModels.get(i).getEt_lasttime());
										cv.put("et_frequency", userModels.get(i).getEt_frequency());
										cv.put("et_kilometernum", userModels.get(i).getEt_kilometernum());
										cv.put("et_lastet_kilometer", userModels.get(i).getEt_lastet_kilometer());
										cv.put("et_type", userModels.get(i).getEt_type());
										cv.put("et_content", userModels.get(i).getEt_content());
										cv.put("et_epid", userModels.get(i).getEt_epid());
										cv.put("et_remind", "");
										cv.put("et_pl_remind", userModels.get(i).getEt_pl_remind());
										cv.put("et_addtime", "");
										cv.put("et_hardid", userModels.get(i).getEt_hardid());
										cv.put("et_typeid", userModels.get(i).getEt_typeid());
										cv.put("et_aes", userModels.get(i).getEt_aes());
										cv.put("et_tixing", userModels.get(i).getEt_tixing());
										cv.put("ep_type", userModels.get(i).getEp_type());
										cv.put("et_addtime", userModels.get(i).getEt_addtime());
										cv.put("listdata", "");
										cv.put("icon_code", userModels.get(i).getIcon_code());
										cv.put("et_cycle_num", userModels.get(i).getEt_cycle_num());
										//向表中插入数据
										database.insert("contente_table", null, cv);
									}

									String last_time = null;
									if (userModels.get(i).getEt_frequency().equals("")) {
										last_time = userModels.get(i).getEt_time();
									} else {
										final Cursor cursor_update = database.rawQuery(
												"select et_pl_remind from contente_table  where et_id=?",
												new String[]{userModels.get(i).getEt_id()});
										if (cursor_update.moveToFirst()) {
											last_time = cursor_update.getString(0);
										}
									}
									map.put("et_id", userModels.get(i).getEt_id());//id
									map.put("time", userModels.get(i).getEt_time());//时间
									map.put("text", et_name);//名称
									map.put("user_id", memberId);
									map.put("end_lat", userModels.get(i).getEt_lat());// 纬度
									map.put("end_lng", userModels
											.get(i).getEt_lng());// 经度
									map.put("et_hardid", userModels.get(i).getEt_hardid());//硬件编号
									map.put("frequency", userModels.get(i).getEt_frequency());//频率
									map.put("ec_id", userModels.get(i).getEc_id());//ec_id
									map.put("ep_type",userModels.get(i).getEp_type());//自增分类id
									map.put("last_time",userModels.get(i).getEt_lasttime());//上次触发时间
									map.put("kilometenum",userModels.get(i).getEt_kilometernum());//公里数
									map.put("et_addtime",userModels.get(i).getEt_addtime());//增加时间
									map.put("et_pl_remind",last_time);//距离再次触发时间
									map.put("et_tixing",userModels.get(i).getEt_tixing());//提醒类型
									map.put("icon_code", userModels.get(i).getIcon_code());//上传的图标
									map.put("cycle_num", userModels.get(i).getEt_cycle_num());//循环次数
									newItems.add(map);
								}
							}
							// Refilled in place rather than replaced, so any adapter already
							// holding the items reference shows the new rows.
							items.clear();
							items.addAll(newItems);
							// The field is null only when no earlier bind assigned it; in that
							// case a ReminderAdapter2 is created and bound.
							if (adapter == null) {
								adapter = new ReminderAdapter2(getActivity(), items, listView, status, refreshListener);
								listView.setAdapter(adapter);
							}
							((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
							// 关闭数据库
							database.close();
                            // 60秒后重新刷新数据
                            handler.postDelayed(refreshTask, 60*1000);
						}

					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stops if the fragment is detached; otherwise it rebuilds from the table opened
				// at the start of refreshData.
				if (getActivity() == null) return;
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);
				Toast.makeText(getActivity(),
						"", Toast.LENGTH_SHORT)
						.show();
				// This path binds newItems directly and leaves items unchanged.
				newItems = new ArrayList<HashMap<String, String>>();
				Cursor cursor = database.rawQuery(
						"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid," +
								"et_frequency,et_tixing ,et_kilometernum,ep_type,et_lasttime," +
								"et_pl_remind,et_addtime,icon_code,et_cycle_num FROM contente_table  where et_typeid=?  and et_tixing=1 and et_epid !=18 order by et_time ASC",
						new String[]{contentName != null ? contentName : ""});
				if (cursor.moveToNext()) {
					do {
						HashMap<String, String> map = new HashMap<>();
						map.put("et_id", cursor.getString(0));
						map.put("ec_id", cursor.getString(1));
						map.put("time", cursor.getString(2));
						map.put("text", cursor.getString(3));
						map.put("user_id", memberId);
						map.put("end_lat", cursor.getString(4));// 纬度
						map.put("end_lng", cursor.getString(5));// 经度
						map.put("et_hardid", cursor.getString(6));//硬件编号
						map.put("frequency", cursor.getString(7));//频率
						map.put("kilometenum", cursor.getString(9));//公里数
						map.put("ep_type", cursor.getString(10));//自增分类id
						map.put("last_time", cursor.getString(11));//最后触发时间
						map.put("et_pl_remind", cursor.getString(12));//距离再次触发时间
						map.put("et_tixing", cursor.getString(8));//提醒类型
						map.put("et_addtime", cursor.getString(13));//增加时间
						map.put("icon_code", cursor.getString(14));//图标
						map.put("cycle_num", cursor.getString(15));//循环次数
						newItems.add(map);
					} while (cursor.moveToNext());
				}
				// 创建一个ReminderAdapter，绑定数据
				ReminderAdapter2 firstAdapter = new ReminderAdapter2(getActivity(),
						newItems, listView,status,refreshListener);
				// 为listview绑定适配器
				listView.setAdapter(firstAdapter);
				// Same OR filter as the other second-group queries; rows are appended to newItems
				// after the first group.
				final Cursor cursor2 = database.rawQuery(
						"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing ,et_kilometernum,ep_type,et_lasttime,et_pl_remind,et_addtime,icon_code,et_cycle_num FROM contente_table  where et_typeid=? and et_tixing=2 or et_epid =18  and et_typeid=? order by et_time ASC",
						new String[]{contentName != null ? contentName : "", contentName != null ? contentName : ""});
				if (cursor2.moveToNext()) {
					do {
						HashMap<String, String> map = new HashMap<>();
						map.put("et_id", cursor2.getString(0));
						map.put("ec_id", cursor2.getString(1));
						map.put("time", cursor2.getString(2));
						map.put("text", cursor2.getString(3));
						map.put("user_id", memberId);
						map.put("end_lat", cursor2.getString(4));// 纬度
						map.put("end_lng", cursor2.getString(5));// 经度
						map.put("et_hardid", cursor2.getString(6));
						map.put("frequency", cursor2.getString(7));
						map.put("kilometenum", cursor2.getString(9));
						map.put("ep_type", cursor2.getString(10));
						map.put("last_time", cursor2.getString(11));
						map.put("et_pl_remind",cursor2.getString(12));
						map.put("et_tixing",cursor2.getString(8));
						map.put("et_addtime",cursor2.getString(13));
						map.put("icon_code",cursor2.getString(14));
						map.put("cycle_num",cursor2.getString(15));
						newItems.add(map);
					} while (cursor2.moveToNext());
				}

				// 创建一个ReminderAdapter，绑定数据
				ReminderAdapter2 adapter = new ReminderAdapter2(getActivity(),
						newItems, listView,status,refreshListener);
				// 为listview绑定适配器
				listView.setAdapter(adapter);
				// 关闭数据库
				database.close();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();

				// Same request body as syncData: only the member id under user_id.
				map.put("user_id", memberId);
				return map;
			}
		};
		Volley.newRequestQueue(getActivity().getApplicationContext())
				.add(newReq);
	}
	@Override
	public void onStop() {
		// Stops the 60-second polling while the fragment is not visible. Network callbacks already
		// queued can still arrive.
		handler.removeCallbacks(refreshTask);
		super.onStop();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

}
