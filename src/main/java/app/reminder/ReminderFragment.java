/*
 * Shows every event of the user as a list and keeps a local SQLite copy and the alarms in step
 * with it. When online, syncData posts user_id, stores each returned event via saveEvent, builds
 * row maps and hands them to showList. When offline or on a request error, readLocal rebuilds the
 * same maps from contente_table. showList refills the items list the adapter holds and calls
 * armAlarms, which also cancels alarms of rows that are gone. After each successful sync,
 * refreshTask polls a status every minute until onStop.
 */
package app.reminder;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.MainActivity;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.R;
import com.example.utx.ResponseParser;
import com.example.utx.crypto.AesCrypto;
import com.example.utx.derlog.LoadingDialogFactory;
import com.example.utx.resver.AlarmActivity;
import com.example.utx.resver.AlarmReceiver;
import com.example.utx.usermodel.Allusermodel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.customer.ReminderAdapter;

/**
 * Pager page 0, "全部分类": the events of every category. Syncs Main/main into contente_table, lists the rows
 * with ReminderAdapter, arms an alarm (AlarmReceiver, request code 1001+position) for each pending row, and
 * polls Main/et_status every 60 s. MainActivity refreshes it through mainCallbacks after a create or an edit,
 * AlarmActivity through alarmCallbacks after an alarm is handled.
 */
public class ReminderFragment extends Fragment {
	/**
	 * Static so other screens can reach the current instance. Each onActivityCreated replaces both
	 * callbacks, and each one just runs refreshData.
	 */
	public static MainActivity.CategoryListener mainCallbacks;
	public static AlarmActivity.OnFinishListener alarmCallbacks;
	private ListView listView;
	private View rootView;
	private ReminderAdapter adapter;
	/**
	 * The one list the adapter holds; it is changed in place rather than swapped, so
	 * notifyDataSetChanged sees the new rows.
	 */
	private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
	private String userId;
	/**
	 * Status text from Main/et_status, null before the first poll or when the server sends -1. The
	 * adapter only receives it through its constructor.
	 */
	private String status;
	private Dialog loadingDialog;
	/**
	 * How many request codes the last armAlarms pass covered, so the next pass can cancel codes
	 * past the new end of the list.
	 */
	private int armedCount;
	SQLiteHelper dbHelper;
	SharedPreferences testPrefs;
	Handler handler = new Handler();
	ReminderAdapter.RefreshListener refreshListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The fragment must be created with arguments holding user_id, which is posted with every
		// request and copied into each row map.
		userId = bundle.getString("user_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent; rootView is kept so onActivityCreated can find the list.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.reminder_fragment, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) rootView.findViewById(R.id.reminder_listview);
		dbHelper = new SQLiteHelper(getActivity());
		testPrefs = getActivity().getSharedPreferences("test", 0);
		refreshListener = new ReminderAdapter.RefreshListener() {
			@Override
			public void refresh() {
				refreshData();
			}
		};
		// These assignments overwrite the callbacks any earlier fragment instance left in the
		// static fields.
		mainCallbacks = new MainActivity.CategoryListener() {
			@Override
			public void onCategorySelected(String categoryId) {
				refreshData();
			}
		};
		alarmCallbacks = new AlarmActivity.OnFinishListener() {
			@Override
			public void onFinish() {
				refreshData();
			}
		};
		// The loading dialog is created only on the online path, which is why dismissLoading
		// checks for null.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			loadingDialog = LoadingDialogFactory.create(getActivity(), "");
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			syncData();
		} else {
			Toast.makeText(getActivity(), "当前网络不可用，请检查网络配置！", Toast.LENGTH_SHORT).show();
			showList(readLocal());
		}
	}

	/** Reloads the list: from the server when online, else from contente_table. */
	private void refreshData() {
		// Callbacks can fire after the fragment is detached, when there is no activity for the
		// network check or the database.
		if (getActivity() == null) {
			return;
		}
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			syncData();
		} else {
			showList(readLocal());
		}
	}

	/* 同步所有分类的提醒：Main/main → contente_table → 列表 */
	private void syncData() {
		StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.indexBaseUrl + "Main/main",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The dialog is dismissed before the activity check so that it does not
						// outlive the request.
						dismissLoading();
						if (getActivity() == null) {
							return;
						}
						ArrayList<HashMap<String, String>> rows = new ArrayList<>();
						// A body of exactly "1" in quotes means no events: an empty list is shown
						// and nothing is written to the database.
						if (!response.equals("\"1\"")) {
							List<Allusermodel> userModels = new Gson().fromJson(ResponseParser.parse(response),
									new TypeToken<List<Allusermodel>>() {
									}.getType());
							// One writable connection serves the whole batch and is closed after
							// the loop.
							SQLiteDatabase database = dbHelper.getWritableDatabase();
							for (Allusermodel model : userModels) {
								String et_name = model.getEt_name();
								// et_aes "1" marks an encrypted name, which is decrypted with the
								// key and IV kept in the "test" preferences. If decryption gives
								// null, the received text is shown as it came.
								if ("1".equals(model.getEt_aes())) {
									String plain = AesCrypto.decryptString(model.getEt_name(),
											testPrefs.getString("aes", ""), testPrefs.getString("iv", ""));
									if (plain != null) {
										et_name = plain;
									}
								}
								// Written before the read below, so a new event's row already
								// exists with the server's et_pl_remind and et_tixing when it is
								// queried.
								saveEvent(database, model, et_name);
								String last_time = model.getEt_time();
								String et_tixing = model.getEt_tixing();
								// Recurring events take their next ring time and pending flag from
								// the local row, which saveEvent leaves untouched on update.
								// One-time events use the server's et_time and et_tixing.
								if (!"".equals(model.getEt_frequency())) {
									Cursor cursor = database.rawQuery("select et_pl_remind,et_tixing from contente_table where et_id=?",
											new String[]{model.getEt_id()});
									if (cursor.moveToFirst()) {
										last_time = cursor.getString(0);
										et_tixing = cursor.getString(1);
									}
									cursor.close();
								}
								HashMap<String, String> map = new HashMap<>();
								map.put("et_id", model.getEt_id());
								map.put("ec_id", model.getEc_id());
								// "time" is always the server et_time and "last_time" the server
								// et_lasttime, while "et_pl_remind" holds the value chosen above.
								// readLocal fills the same keys, so the adapter and armAlarms read
								// either source alike.
								map.put("time", model.getEt_time());
								map.put("text", et_name);
								map.put("user_id", userId);
								map.put("end_lat", model.getEt_lat());
								map.put("end_lng", model.getEt_lng());
								map.put("et_hardid", model.getEt_hardid());
								map.put("frequency", model.getEt_frequency());
								map.put("kilometenum", model.getEt_kilometernum());
								map.put("ep_type", model.getEp_type());
								map.put("last_time", model.getEt_lasttime());
								map.put("et_pl_remind", last_time);
								map.put("et_tixing", et_tixing);
								map.put("et_addtime", model.getEt_addtime());
								map.put("icon_code", model.getIcon_code());
								map.put("cycle_num", model.getEt_cycle_num());
								rows.add(map);
							}
							database.close();
						}
						showList(rows);
						// Removing first keeps a single refresh chain however many syncs finish.
						// The first status poll comes a minute after the list is shown.
						handler.removeCallbacks(refreshTask);
						handler.postDelayed(refreshTask, 60 * 1000);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoading();
				if (getActivity() == null) {
					return;
				}
				// After a failed request the cached rows are shown and no refresh chain is
				// started.
				showList(readLocal());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("user_id", userId);
				return map;
			}
		};
		Myapplication.getRequestQueue().add(request);
	}

	/**
	 * Upserts one event keyed by et_id. The update is tried first. Only when it touched no row are
	 * et_id and the locally kept fields filled in, and the row inserted with et_remind and
	 * listdata empty.
	 */
	private void saveEvent(SQLiteDatabase database, Allusermodel m, String et_name) {
		ContentValues cv = new ContentValues();
		cv.put("ec_id", m.getEc_id());
		cv.put("et_userid", m.getEt_userid());
		cv.put("et_name", et_name);
		cv.put("et_time", m.getEt_time());
		cv.put("et_address", m.getEt_address());
		cv.put("et_lng", m.getEt_lng());
		cv.put("et_lat", m.getEt_lat());
		cv.put("et_bank", m.getEt_bank());
		cv.put("et_lasttime", m.getEt_lasttime());
		cv.put("et_frequency", m.getEt_frequency());
		cv.put("et_kilometernum", m.getEt_kilometernum());
		cv.put("et_lastet_kilometer", m.getEt_lastet_kilometer());
		cv.put("et_type", m.getEt_type());
		cv.put("et_content", m.getEt_content());
		cv.put("et_epid", m.getEt_epid());
		cv.put("et_hardid", m.getEt_hardid());
		cv.put("et_typeid", m.getEt_typeid());
		cv.put("et_aes", m.getEt_aes());
		// A one-time event (empty et_frequency) takes its et_tixing from the server on every sync.
		if ("".equals(m.getEt_frequency())) {
			cv.put("et_tixing", m.getEt_tixing());
		}
		cv.put("ep_type", m.getEp_type());
		cv.put("et_addtime", m.getEt_addtime());
		cv.put("icon_code", m.getIcon_code());
		cv.put("et_cycle_num", m.getEt_cycle_num());
		// 本地已有就更新（et_pl_remind 由闹钟页推进，保留本地值；重复事件的 et_tixing 也保留本地值：闹钟页的
		// "本时段已完成"与"永久完成"发同一请求，只有本地行分得清），否则插入
		if (database.update("contente_table", cv, "et_id=?", new String[]{m.getEt_id()}) == 0) {
			cv.put("et_id", m.getEt_id());
			// On insert, every event, recurring or not, starts with the server's et_tixing and
			// et_pl_remind.
			cv.put("et_tixing", m.getEt_tixing());
			cv.put("et_remind", "");
			cv.put("et_pl_remind", m.getEt_pl_remind());
			cv.put("listdata", "");
			database.insert("contente_table", null, cv);
		}
	}

	/** The rows of contente_table: pending first, then by time. */
	private ArrayList<HashMap<String, String>> readLocal() {
		ArrayList<HashMap<String, String>> rows = new ArrayList<>();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Both columns sort as text, which orders "yyyy-MM-dd HH:mm" times chronologically.
		Cursor cursor = database.rawQuery(
				"SELECT et_id,ec_id,et_time,et_name,et_lat,et_lng,et_hardid,et_frequency,et_tixing,et_kilometernum,ep_type,"
						+ "et_lasttime,et_pl_remind,et_addtime,icon_code,et_cycle_num FROM contente_table order by et_tixing ASC, et_time ASC",
				null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<>();
			// The indexes follow the SELECT column order; a new column means shifting every index
			// after it.
			map.put("et_id", cursor.getString(0));
			map.put("ec_id", cursor.getString(1));
			map.put("time", cursor.getString(2));
			map.put("text", cursor.getString(3));
			map.put("user_id", userId);
			map.put("end_lat", cursor.getString(4));
			map.put("end_lng", cursor.getString(5));
			map.put("et_hardid", cursor.getString(6));
			map.put("frequency", cursor.getString(7));
			map.put("et_tixing", cursor.getString(8));
			map.put("kilometenum", cursor.getString(9));
			map.put("ep_type", cursor.getString(10));
			map.put("last_time", cursor.getString(11));
			map.put("et_pl_remind", cursor.getString(12));
			map.put("et_addtime", cursor.getString(13));
			map.put("icon_code", cursor.getString(14));
			map.put("cycle_num", cursor.getString(15));
			rows.add(map);
		}
		cursor.close();
		database.close();
		return rows;
	}

	private void showList(ArrayList<HashMap<String, String>> rows) {
		items.clear();
		items.addAll(rows);
		// The adapter is built once here. fetchStatus later replaces it with one that carries the
		// status.
		if (adapter == null) {
			adapter = new ReminderAdapter(getActivity(), items, listView, userId, status, refreshListener);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// Alarms are re-armed after every list change, so they always mirror the rows just shown.
		armAlarms();
	}

	/**
	 * One alarm per pending row (et_tixing "1") whose time lies ahead: a broadcast to AlarmReceiver with the
	 * extras AlarmActivity reads, request code 1001+position (the code the adapters cancel on delete).
	 * One-time events ring at et_time, recurring ones at et_pl_remind.
	 */
	private void armAlarms() {
		Context context = getActivity();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		// Looping to the larger of the new and previous sizes cancels leftovers. With 5 rows armed
		// before and 3 now, i = 3 and 4 get a bare intent, at stays 0, and codes 1004 and 1005 are
		// cancelled. PendingIntent matching ignores extras, so the bare intent still matches.
		for (int i = 0; i < Math.max(items.size(), armedCount); i++) {
			Intent intent = new Intent(context, AlarmReceiver.class);
			long at = 0;
			if (i < items.size()) {
				HashMap<String, String> row = items.get(i);
				String frequency = row.get("frequency") == null ? "" : row.get("frequency");
				// A null frequency counts as a one-time event.
				String when = frequency.equals("") ? row.get("time") : row.get("et_pl_remind");
				try {
					// The pattern reads only up to the minutes. A null or unparsable time throws
					// and leaves at at 0.
					Date date = format.parse(when);
					at = date.getTime();
				} catch (Exception e) {
					at = 0;
				}
				// Rows not marked "1" get 0 and so are cancelled, even when their time lies ahead.
				if (!"1".equals(row.get("et_tixing"))) {
					at = 0;
				}
				intent.putExtra("text", row.get("text"));
				intent.putExtra("frequency", frequency);
				intent.putExtra("time", row.get("time"));
				intent.putExtra("et_pl_remind", row.get("et_pl_remind"));
				intent.putExtra("cycle_num", row.get("cycle_num"));
				intent.putExtra("et_id", row.get("et_id"));
			}
			// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this code,
			// so a row that moved to this position rings with its own text.
			PendingIntent sender = PendingIntent.getBroadcast(context, 1001 + i, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// Past times and 0 both land here: the code is cancelled rather than fired at once.
			if (at > now) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, at, sender);
			} else {
				alarmManager.cancel(sender);
			}
		}
		armedCount = items.size();
	}

	/**
	 * Reschedules itself every 60 s, even when offline, and fetches the status only when a network
	 * is available. It stops when the activity is gone or onStop removes it, and only the next
	 * successful syncData starts it again.
	 */
	Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if (getActivity() == null) {
				return;
			}
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				fetchStatus();
			}
			handler.removeCallbacks(refreshTask);
			handler.postDelayed(refreshTask, 60 * 1000);
		}
	};

	/* 提醒状态：-1 为无，其余交给 ReminderAdapter 显示 */
	private void fetchStatus() {
		// Posts member_id to Main/et_status on baseUrl, not on the indexBaseUrl that syncData
		// uses.
		StringRequest request = new StringRequest(Request.Method.POST, ApiUrls.baseUrl + "Main/et_status",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						status = ResponseParser.parse(response);
						// parse returns "" rather than null, so this comparison always runs; "-1"
						// is turned into null.
						if (status.equals("-1")) {
							status = null;
						}
						if (getActivity() == null) {
							return;
						}
						// A new adapter is built on each poll because ReminderAdapter takes the
						// status only in its constructor. It wraps the same items list.
						adapter = new ReminderAdapter(getActivity(), items, listView, userId, status, refreshListener);
						listView.setAdapter(adapter);
					}
				}, new Response.ErrorListener() {
			// Errors are ignored; the next tick tries again.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("member_id", userId);
				return map;
			}
		};
		Myapplication.getRequestQueue().add(request);
	}

	private void dismissLoading() {
		// loadingDialog is null when the fragment started offline.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onStop() {
		// Ends the poll loop. onStart does not restart it; only the next successful sync does.
		handler.removeCallbacks(refreshTask);
		super.onStop();
	}
}
