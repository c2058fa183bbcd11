/*
 * Backs a ListView of reminder events, each a map of string fields such as time, frequency, text,
 * ids and destination coordinates. getView fills a recycled row, formats the due time by
 * frequency, sets up a collapsible description and wires one listener per action. Most actions
 * post to server endpoints through Volley and, on an accepted reply, delete the event's row from
 * the local table contente_table, change the items list or start another activity. The nested
 * listener classes keep a reference to the adapter to reach its context, items, shared
 * popupWindow, reason list and refresh callback.
 */
package app.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.utx.ResponseParser;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.R;
import com.example.utx.call.Callpeople;
import com.example.utx.derlog.SelfDialog;
import com.example.utx.iconfont.IconView;
import com.example.utx.map.daohang.all.MapallshowACtivity;
import com.example.utx.map.daohang.all.Mapshowactivity;
import com.example.utx.map.daohang.utl.LocationModeSourceActivity;
import com.example.utx.usermodel.Callpeoplemodel;
import app.date.DateWeekHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.AlertDialog;
import android.widget.Spinner;
import com.example.utx.Application.Myapplication;
import com.example.utx.Networks.NetworkUtils;

public class EventListAdapter extends BaseAdapter {
	/**
	 * Hour and minute chosen in the delay dialog; reset to the current time each time that dialog
	 * opens and updated by its pickers.
	 */
	int hourValue;
	int minuteValue;
	int secondValue;
	/**
	 * One popup slot shared by the go-to-map chooser and the long-press menu; the touch handlers
	 * set it to null after dismissing, so code that calls dismiss on it needs a popup still
	 * showing.
	 */
	PopupWindow popupWindow;
	/**
	 * Called after a successful delete or give-up so the owning screen can reload its data.
	 */
	EventRefreshListener listener;
	/**
	 * Reason list and its spinner adapter, rebuilt each time a delay or give-up dialog opens; the
	 * later dialog replaces the earlier one's.
	 */
	ArrayAdapter<String> reasonAdapter;
	List<String> reasons;
	/**
	 * Delay time as yyyy-MM-dd HH:mm, with the date fixed to the day the delay dialog opened.
	 */
	String eventTime;
	Context context;
	TextView timeLabel;
	/**
	 * Rows shown, one map per event; kept by reference, so removals made by the listeners below
	 * change the caller's list too.
	 */
	ArrayList<HashMap<String, String>> items;
	private ListView listView;
	NumberPicker hourPicker;
	NumberPicker minutePicker;
	NumberPicker secondPicker;

	/**
	 * Today's date, captured once in the constructor; currentMonth is zero-based as Calendar.MONTH
	 * returns it, so it matches a one-based month from the data minus one.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	/**
	 * 制定处理点击时间类 所需变量
	 */
	private int startYear;
	private int startHour;
	private int endHour;
	private int startMinute;
	private int endMinute;
	private int endSecond;

	/**
	 * Stores the list, view and refresh listener by reference; only today's date is computed here.
	 */
	public EventListAdapter(Context context,
			ArrayList<HashMap<String, String>> items, ListView listView,
			EventRefreshListener listener) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.listener = listener;

		Calendar cal = Calendar.getInstance();
		currentYear = cal.get(Calendar.YEAR);
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	/**
	 * 调整项对否展开标志
	 */
	private boolean expanded = true;

	/**
	 * Uses the position as the id, so an id names a different event after a removal shifts the
	 * list.
	 */
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	// 主方法开始
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		// Reuses a recycled row when one is given; all views are looked up and all listeners
		// replaced on every call.
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context)
					.inflate(R.layout.frends_other, null);
		}
		// 定义变量

		HashMap<String, String> item = items.get(position);
		IconView iconTextView = (IconView) arg1.findViewById(R.id.frendtimetext);

		TextView timeTextView = (TextView) arg1.findViewById(R.id.frend_time);
		TextView maintimeTextView = (TextView) arg1
				.findViewById(R.id.frendmaintext_time);
		TextView textView = (TextView) arg1.findViewById(R.id.fd_maintext);
		arg1.findViewById(R.id.fd_description_layout);
		View expandBt = arg1.findViewById(R.id.fd_expand_view);
		// Hidden views in the row carry destination coordinates, hardware id and event id so the
		// click handlers can read them back when clicked.
		final TextView latTextView = (TextView) arg1.findViewById(R.id.f_lat);
		final TextView lngTextView = (TextView) arg1.findViewById(R.id.f_lng);
		final TextView hardTextView = (TextView) arg1
				.findViewById(R.id.f_hardid);

		final TextView finishTextView = (TextView) arg1
				.findViewById(R.id.text_flish1);

		TextView callTextView = (TextView) arg1
				.findViewById(R.id.frendcalltext);

		TextView goTextView = (TextView) arg1.findViewById(R.id.frendgotext);
		TextView waitTextView = (TextView) arg1.findViewById(R.id.frendwaietext);
		TextView giveupTextView = (TextView) arg1
				.findViewById(R.id.frendgiveuptext);
		TextView mapTextView = (TextView) arg1.findViewById(R.id.frendmaptext);
		final TextView idTextView = (TextView) arg1.findViewById(R.id.frend_id);
		LinearLayout layout = (LinearLayout) arg1
				.findViewById(R.id.frend_showlinner);

		final LinearLayout descriptionLayout1 = (LinearLayout) arg1
				.findViewById(R.id.frends_linner);
		final LinearLayout descriptionLayout2 = (LinearLayout) arg1
				.findViewById(R.id.frend_downlinner);

		// 第一个分隔条跟着第一项，最后一项跟着底部
		if (position == 0) {
			// The top block shows only on the first row and the bottom block only on the last; a
			// one-item list shows both.
			descriptionLayout1.setVisibility(View.VISIBLE);
		} else {
			descriptionLayout1.setVisibility(View.GONE);
		}
		if (position == items.size() - 1) {
			descriptionLayout2.setVisibility(View.VISIBLE);
		} else {
			descriptionLayout2.setVisibility(View.GONE);
		}
		// 获取ITEMS的各项值，并且附到响应的控件上
		iconTextView.setText(item.get("icon_code"));

		// Every map must hold time, and frequency too whenever time is non-empty: equals is called
		// on them, so a missing key throws NullPointerException.
		String time = item.get("time");
		String freq = item.get("frequency");
		// 设置点击事件标志的可见性

		callTextView.setVisibility(View.GONE);
		// Call, finish and give-up are hidden on every row; wait is shown unless the item has no
		// time.
		finishTextView.setVisibility(View.GONE);
		giveupTextView.setVisibility(View.GONE);
		waitTextView.setVisibility(View.VISIBLE);
		// An empty time hides the wait button and sets no main time text.
		if (time.equals("")) {
			waitTextView.setVisibility(View.GONE);
		} else if (freq.equals("")) {
			// Parsing expects a four-digit year, one separator character, then month-day, a space,
			// hour, a colon and minute; the text after the first colon must be a whole integer or
			// parseInt throws NumberFormatException.
			String year = time.substring(0, 4);
			String monthandday = time.substring(5, time.length());
			String month = monthandday.substring(0,
					monthandday.indexOf("-"));
			String day = monthandday.substring(
					monthandday.indexOf("-") + 1, monthandday.indexOf(" "));
			String hour = monthandday.substring(monthandday.indexOf(" ") + 1,
					monthandday.indexOf(":"));
			String minute = monthandday.substring(
					monthandday.indexOf(":") + 1, monthandday.length());

			Integer.parseInt(year);
			int month1 = Integer.parseInt(month);
			int day1 = Integer.parseInt(day);
			int hour1 = Integer.parseInt(hour);
			int minute1 = Integer.parseInt(minute);
			// Zero-pads each part to two digits: a char plus a String concatenates as text, so
			// month 3 becomes "03" while 11 stays "11".
			if (Integer.toString(month1).length() == 1) {
				month = '0' + Integer.toString(month1);
			} else {
				month = Integer.toString(month1);
			}
			if (Integer.toString(day1).length() == 1) {
				day = '0' + Integer.toString(day1);
			} else {
				day = Integer.toString(day1);
			}
			if (Integer.toString(hour1).length() == 1) {
				hour = '0' + Integer.toString(hour1);
			} else {
				hour = Integer.toString(hour1);
			}
			if (Integer.toString(minute1).length() == 1) {
				minute = '0' + Integer.toString(minute1);
			} else {
				minute = Integer.toString(minute1);
			}
			// Same day in the current month counts as today: a parsed month equal to currentMonth
			// plus one is this month, and the year is not compared.
			if ((day1 - currentDay) == 0
					&& (month1 - currentMonth) == 1) {
				System.out.println("小时" + hour1);
				// Before noon prints the padded hour; from noon on subtracts 12 and prints it
				// unpadded, so 14:07 gives 2时07分, 12:30 gives 0时30分 and 0:05 gives 00时05分.
				if ((12 - hour1) > 0) {
					maintimeTextView.setText("今天上午:" + hour + "时" + minute + "分");
				}

				else {
					hour1 = hour1 - 12;
					maintimeTextView.setText("今天下午:" + hour1 + "时" + minute + "分");
				}
			} else

			if ((day1 - currentDay) == 1
					&& (month1 - currentMonth) == 1) {
				if ((12 - hour1) > 0) {
					maintimeTextView.setText("明天上午:" + hour + "时" + minute + "分");
				}

				else {
					hour1 = hour1 - 12;
					maintimeTextView.setText("明天下午:" + hour1 + "时" + minute + "分");
				}
			} else if ((12 - hour1) > 0) {
				maintimeTextView.setText(month + "月" + day + "日  上午：" + hour + "时"
						+ minute + "分");

			} else {
				hour1 = hour1 - 12;
				maintimeTextView.setText(month + "月" + day + "日  下午：" + hour1
						+ "时" + minute + "分");
			}
		} else {
			// Repeating events parse the same parts; the year is kept here for the weekly case.
			String year = time.substring(0, 4);
			String monthandday = time.substring(5, time.length());
			String month = monthandday.substring(0,
					monthandday.indexOf("-"));
			String day = monthandday.substring(
					monthandday.indexOf("-") + 1, monthandday.indexOf(" "));
			String hour = monthandday.substring(monthandday.indexOf(" ") + 1,
					monthandday.indexOf(":"));
			String minute = monthandday.substring(
					monthandday.indexOf(":") + 1, monthandday.length());

			int year1 = Integer.parseInt(year);
			int month1 = Integer.parseInt(month);
			int day1 = Integer.parseInt(day);
			int hour1 = Integer.parseInt(hour);
			int minute1 = Integer.parseInt(minute);
			if (Integer.toString(month1).length() == 1) {
				month = '0' + Integer.toString(month1);
			} else {
				month = Integer.toString(month1);
			}
			if (Integer.toString(day1).length() == 1) {
				day = '0' + Integer.toString(day1);
			} else {
				day = Integer.toString(day1);
			}
			if (Integer.toString(hour1).length() == 1) {
				hour = '0' + Integer.toString(hour1);
			} else {
				hour = Integer.toString(hour1);
			}
			if (Integer.toString(minute1).length() == 1) {
				minute = '0' + Integer.toString(minute1);
			} else {
				minute = Integer.toString(minute1);
			}

			// 一次 uses the same today, tomorrow or dated formatting as an item with no frequency.
			if (freq.equals("一次")) {
				if ((day1 - currentDay) == 0

				&& (month1 - currentMonth) == 1) {
					System.out.println("小时" + hour1);
					if ((12 - hour1) > 0) {
						maintimeTextView.setText("今天上午:" + hour + "时"
								+ minute + "分");
					}

					else {
						hour1 = hour1 - 12;
						maintimeTextView.setText("今天下午:" + hour1 + "时"
								+ minute + "分");
					}
				} else

				if ((day1 - currentDay) == 1
						&& (month1 - currentMonth) == 1) {
					if ((12 - hour1) > 0) {
						maintimeTextView.setText("明天上午:" + hour + "时"
								+ minute + "分");
					}

					else {
						hour1 = hour1 - 12;
						maintimeTextView.setText("明天下午:" + hour1 + "时"
								+ minute + "分");
					}
				} else if ((12 - hour1) > 0) {
					maintimeTextView.setText(month + "月" + day + "日  上午："
							+ hour + "时" + minute + "分");

				} else {
					hour1 = hour1 - 12;
					maintimeTextView.setText(month + "月" + day + "日  下午："
							+ hour1 + "时" + minute + "分");
				}
			} else if (freq.equals("每天")) {
				// Daily items show only the time of day.
				if ((12 - hour1) > 0) {
					maintimeTextView.setText("每天 上午:" + hour + "时" + minute + "分");
				} else {
					hour1 = hour1 - 12;
					maintimeTextView.setText("每天  下午:" + hour1 + "时" + minute
							+ "分");
				}
			} else if (freq.equals("每周")) {
				// Weekly builds year-MM-dd from the padded parts and shows the weekday text from
				// DateWeekHelper with the time; if that throws ParseException the label is left
				// unset.
				String CCC = year1 + "-" + month + "-" + day;
				DateWeekHelper h = null;

				try {
					h.getWeekday(CCC);

					if ((12 - hour1) > 0) {
						maintimeTextView.setText("每"
								+ h.getWeekday(CCC)
								+ "上午："
								+ hour
								+ "时"
								+ minute + "分");
					} else {
						String vCCC = h.getWeekday(CCC);
						hour1 = hour1 - 12;
						maintimeTextView.setText("每" + vCCC
								+ "  下午：" + hour1 + "时" + minute + "分");
					}

				} catch (ParseException e) {

					e.printStackTrace();
				}

			} else if (freq.equals("每月")) {

				// Monthly items show only the day of the month, whatever the hour.
				if ((12 - hour1) > 0) {
					maintimeTextView.setText("每月  " + day + "日");
				} else {
					maintimeTextView.setText("每月  " + day + "日");
				}

			} else if (freq.equals("每年")) {

				// Yearly items show month and day only; a frequency matching none of these
				// branches sets no main time text.
				if ((12 - hour1) > 0) {
					maintimeTextView.setText("每年  " + month + "月" + day + "日");
				} else {
					maintimeTextView.setText("每年  " + month + "月" + day + "日");
				}

			}
		}
		// The raw time string is shown as well; this view is handed to DelayClickListener below.
		timeTextView.setText(item.get("time"));
		String text = (String) item.get("text");
		textView.setText(text);
		// 获取手机屏幕分辨率
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		final int screen_width = metrics.widthPixels;
		final int screen_height = metrics.heightPixels;
		System.out.println("屏幕分辨率、、、、、、、、、、、、、、、、"+screen_height);
		// Screens taller than 1280 pixels get a 15-pixel bottom margin under the description;
		// others get none.
		if (screen_height > 1280) {
			LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) textView

			.getLayoutParams();
			vParams.bottomMargin = (15);
			((LinearLayout.LayoutParams) vParams).bottomMargin = 15;

			textView.setLayoutParams(vParams);
		} else {
			LinearLayout.LayoutParams vParams = (LinearLayout.LayoutParams) textView
					.getLayoutParams();
			vParams.bottomMargin = (0);
			((LinearLayout.LayoutParams) vParams).bottomMargin = 0;

			textView.setLayoutParams(vParams);
		}
		// Starts collapsed at one line's height; the row tap animates from this height.
		textView.setHeight(textView.getLineHeight() * 1);
		final TextView vTextView = textView;
		final View vExpandBt = expandBt;
		final LinearLayout vLinearLayout = descriptionLayout1;
		// getLineCount is 0 until the TextView has a layout, so the check runs again after the
		// next layout pass via post; the immediate check below uses whatever layout the view has
		// now.
		vTextView.post(new Runnable() {
			public void run() {
				vExpandBt
						.setVisibility(vTextView.getLineCount() > 1 ? View.VISIBLE
								: View.GONE);
			}
		});

		if (vTextView.getLineCount() > 1) {
			vExpandBt.setVisibility(View.VISIBLE);
		} else {
			vExpandBt.setVisibility(View.GONE);
		}
		// Event id, hardware id and user id are put in the row; the handlers read the ids from
		// these views at click time rather than from the map.
		String e_id = item.get("et_id");
		idTextView.setText(e_id);
		String xID = item.get("et_hardid");
		hardTextView.setText(xID);
		final String userid = item.get("user_id");

		// The go button appears only when a destination latitude is set; end_lat must be present
		// in the map.
		if (item.get("end_lat").equals("")) {
			goTextView.setVisibility(View.GONE);
		} else {
			goTextView.setVisibility(View.VISIBLE);
		}
		String latString = item.get("end_lat");
		latTextView.setText(latString);
		String lngString = item.get("end_lng");
		lngTextView.setText(lngString);
		// Tapping the row animates the description between one line and its full height, rotates
		// the arrow and toggles the top block.
		layout.setOnClickListener(new OnClickListener() {
			// 文字是否已展开
			boolean isExpand;

			@Override
			public void onClick(View arg0) {
				// isExpand lives in this listener instance and a new one is set on every bind, so
				// each bind starts collapsed, matching the one-line height set above.
				isExpand = !isExpand;

				int h, s;
				vTextView.clearAnimation();
				h = vTextView.getHeight();

				if (isExpand) {

					// Expanding grows by the full text height minus the current height; e.g. line
					// height 40, 3 lines and current height 40 give s = 80, ending at 120.
					s = vTextView.getLineHeight()
							* vTextView.getLineCount() - h;
					RotateAnimation rotateAnimation = new RotateAnimation(0,
							180, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(350);
					rotateAnimation.setFillAfter(true);
					vExpandBt.startAnimation(rotateAnimation);

				} else {

					// Collapsing returns to exactly one line, so s is zero or negative.
					s = vTextView.getLineHeight() * 1 - h;
					RotateAnimation rotateAnimation = new RotateAnimation(180,
							0, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					rotateAnimation.setDuration(350);
					rotateAnimation.setFillAfter(true);
					vExpandBt.startAnimation(rotateAnimation);
				}

				// 开启伸缩动画

				final int vH = h;
				final int vS = s;

				// The custom animation sets the real height on each frame, from vH at time 0 to vH
				// + vS at time 1, so the final height stays after the animation ends.
				Animation animation = new Animation() {

					@Override
					protected void applyTransformation(float interpolatedTime,
							Transformation t) {

						vTextView.setHeight((int) (vH + vS * interpolatedTime));
					}

				};

				animation.setDuration(350);

				vTextView.startAnimation(animation);

				// The adapter-wide flag is set from the top block's visibility before it is read,
				// so the net effect is to flip that block between VISIBLE and GONE; an INVISIBLE
				// block falls back to the flag's last value.
				if (vLinearLayout.getVisibility() == View.VISIBLE) {
					expanded = false;
				} else if (vLinearLayout.getVisibility() == View.GONE) {
					expanded = true;
				}

				if (expanded == true) {

					vLinearLayout.setVisibility(View.VISIBLE);
					expanded = false;
				} else {

					vLinearLayout.setVisibility(View.GONE);
					expanded = true;
				}

			}

		});

		// Long press opens the delete and change menu for this row's event.
		layout.setOnLongClickListener(new EventLongClickListener(this, position, idTextView, userid));
		// Completing posts et_id and user_id to main/over; a parsed reply of 1 deletes the event's
		// row from contente_table, any other reply shows a toast that it cannot be completed.
		finishTextView.setOnClickListener(new OnClickListener() {

			SelfDialog dialog;

			@Override
			public void onClick(View arg0) {
				final SharedPreferences sharedPreferences = context.getSharedPreferences("finish", Context.MODE_PRIVATE);
				// The finish preference holds 1 once the user has confirmed any completion; from
				// then on every finish tap posts at once without asking.
				if (sharedPreferences.getString("finish", "").equals("1")) {
					// Each tap builds a new Volley queue from the application context instead of
					// the app-wide queue.
					RequestQueue mQueue = Volley.newRequestQueue(context.getApplicationContext());

					StringRequest request = new StringRequest(
							Request.Method.POST, "http://app.example/index.php/Home/main/over",
							new Response.Listener<String>() {

								@Override
								public void onResponse(String arg0) {
									System.out.println(ResponseParser.parse(arg0));
									if (ResponseParser.parse(arg0).equals("1")) {

										SQLiteHelper helper = new SQLiteHelper(
												context);
										SQLiteDatabase db = helper
												.getReadableDatabase();
										db.delete("contente_table", "et_id=?",
												new String[] { idTextView
														.getText().toString() });
										db.close();

									} else {
										Toast.makeText(context,
												"你不能完成该事件！", Toast.LENGTH_LONG)
												.show();
									}
								}
							}, new ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError arg0) {
									Toast.makeText(context, "提交数据失败，请检查网络",
											Toast.LENGTH_SHORT).show();
								}
							}) {

						// Volley calls getParams when it builds the request body, so the id comes
						// from the row view at send time, not from when the button was bound.
						protected Map<String, String> getParams() {
							Map<String, String> map = new HashMap<String, String>();
							map.put("et_id", idTextView.getText().toString());
							map.put("user_id", userid);
							return map;
						}
					};
					mQueue.add(request);
				} else {
					// The dialog's yes slot carries the 否 label and only closes it; the no slot
					// carries 是 and performs the completion.
					dialog = new SelfDialog(context);
					dialog.setTitleText("你确定这个提醒完成吗？");
					dialog.setMessageText("点击是，完成这个提醒，以后不再提醒。");
					dialog.setYesButton("否", new SelfDialog.YesClickListener() {
						@Override
						public void onYesClick() {
							dialog.dismiss();
						}
					});

					dialog.setNoButton("是", new SelfDialog.NoClickListener() {
						@Override
						public void onNoClick() {
							// commit writes the preference synchronously before the request is
							// queued.
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("finish", "1");
							editor.commit();
							RequestQueue mQueue = Volley.newRequestQueue(context.getApplicationContext());
							StringRequest request = new StringRequest(
									Request.Method.POST,
									"http://app.example/index.php/Home/main/over",
									new Response.Listener<String>() {

										@Override
										public void onResponse(String arg0) {
											System.out
													.println(ResponseParser
															.parse(arg0));
											// The dialog is dismissed only when a reply or an
											// error arrives, so it stays on screen while the
											// request runs.
											dialog.dismiss();
											if (ResponseParser.parse(arg0).equals(
													"1")) {

												SQLiteHelper helper = new SQLiteHelper(
														context);
												SQLiteDatabase db = helper
														.getReadableDatabase();
												db.delete(
														"contente_table",
														"et_id=?",
														new String[] { idTextView
																.getText()
																.toString() });
												db.close();

											} else {
												Toast.makeText(context,
														"你不能完成该事件！",
														Toast.LENGTH_LONG).show();
											}
										}
									}, new ErrorListener() {
										@Override
										public void onErrorResponse(
												VolleyError arg0) {
											dialog.dismiss();
											Toast.makeText(context,
													"提交数据失败，请检查网络",
													Toast.LENGTH_SHORT).show();
										}
									}) {

								protected Map<String, String> getParams() {
									Map<String, String> map = new HashMap<String, String>();
									map.put("et_id", idTextView.getText()
											.toString());
									map.put("user_id", userid);
									return map;
								}
							};
							mQueue.add(request);

						}
					});
					dialog.show();

				}

			}

		});

		// Posts user_id and et_id to callevent and expects a JSON array of people; exactly one
		// entry dials its phone directly, any other count opens Callpeople with the user and event
		// ids.
		callTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RequestQueue mQueue = Volley.newRequestQueue(context.getApplicationContext());
				StringRequest request = new StringRequest(Request.Method.POST,
						"http://app.example/index.php/Home/Main/callevent", new Response.Listener<String>() {

							@Override
							public void onResponse(String arg0) {
								System.out
										.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
												+ ResponseParser.parse(arg0));
								List<Callpeoplemodel> nBeen;
								// Gson decodes the parsed reply into a list, using a TypeToken to
								// keep the Callpeoplemodel element type.
								com.google.gson.Gson codec = new com.google.gson.Gson();
								nBeen = (List<Callpeoplemodel>) codec
										.fromJson(ResponseParser
										.parse(arg0),
										new com.google.gson.reflect.TypeToken<List<Callpeoplemodel>>() {
												}.getType());
								if (nBeen.size() == 1) {
									// ACTION_CALL starts the call without a dialer step and needs
									// the call-phone permission.
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri.parse("tel:"
													+ nBeen.get(0)
															.getUser_phone()));
									context.startActivity(intent);
								} else {
									Intent intent = new Intent(context,
											Callpeople.class);
									intent.putExtra("userid", userid);
									intent.putExtra("rt_id",
											idTextView.getText().toString());
									System.out
											.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"
													+ idTextView.getText()
															.toString());
									context.startActivity(intent);
								}

							}
						}, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								System.out
										.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
												+ error);
							}
						}) {
					protected Map<String, String> getParams() {
						Map<String, String> map = new HashMap<String, String>();
						map.put("user_id", userid);
						map.put("et_id", idTextView.getText().toString());
						return map;
					}

				};
				mQueue.add(request);
			}

		});

		// Shows a full-screen chooser centred over the tapped view; each option posts user_id and
		// et_id to chufa and closes the chooser right after queueing, while the request goes on.
		goTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View arg0) {
				View popView2 = LayoutInflater.from(context).inflate(
						R.layout.gomap_popwindor, null);
				WindowManager wm = ((Activity) context).getWindowManager();
				int window_width = wm.getDefaultDisplay().getWidth() / 3;
				int window_height = wm.getDefaultDisplay().getHeight() / 5;
				popupWindow = new PopupWindow(popView2, WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.FILL_PARENT, true);
				popupWindow.showAtLocation(arg0, Gravity.CENTER, 0, 0);// 在中央显示
				LinearLayout gotextView = (LinearLayout) popView2
						.findViewById(R.id.gomap_textview);
				LinearLayout drivetextView = (LinearLayout) popView2
						.findViewById(R.id.driver_textview);
				LinearLayout bustextView = (LinearLayout) popView2
						.findViewById(R.id.bus_textview);
				LinearLayout walktextView = (LinearLayout) popView2
						.findViewById(R.id.walk_textview);
				// Touching the chooser background dismisses it and clears the shared popupWindow
				// field; returning false lets the touch carry on.
				popView2.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
				gotextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v1) {
						// The plain go option only reports the outcome: 1 toasts that you have set
						// off, 2 that the event is already under way, and any other reply shows
						// nothing.
						StringRequest request = new StringRequest(
								Request.Method.POST,
								"http://app.example/index.php/Home/Main/chufa",
								new Response.Listener<String>() {

									@Override
									public void onResponse(String arg0) {
										System.out
												.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
														+ "出发事件"
														+ ResponseParser.parse(arg0));
										if (ResponseParser.parse(arg0).equals("1")) {
											// A duration of 0 is Toast.LENGTH_SHORT.
											Toast.makeText(context, "你已出发", 0)
													.show();
										} else {
											if (ResponseParser.parse(arg0).equals(
													"2")) {
												Toast.makeText(context, "事件正在进行中",
														0).show();
											}
										}

									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										System.out
												.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
														+ error);
									}
								}) {
							protected Map<String, String> getParams() {
								Map<String, String> map = new HashMap<String, String>();
								map.put("user_id", userid);
								map.put("et_id", idTextView.getText()
										.toString());

								return map;
							}

						};
						Volley.newRequestQueue(context.getApplicationContext()).add(request);

						// Needs popupWindow still set, that is, not already cleared by the
						// background touch handler.
						popupWindow.dismiss();

					}
				});

				drivetextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v1) {
						// Drive, bus and walk look at the reply only to print it; on any
						// successful response they open LocationModeSourceActivity with the
						// destination, both ids and a mode tag: 11 here, 22 for bus, 33 for walk.
						StringRequest request = new StringRequest(
								Request.Method.POST,
								"http://app.example/index.php/Home/Main/chufa",
								new Response.Listener<String>() {

									@Override
									public void onResponse(String arg0) {
										System.out
												.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
														+ "出发事件"
														+ ResponseParser.parse(arg0));

										Intent intent = new Intent(
												context,
												LocationModeSourceActivity.class);
										intent.putExtra("end_lat",
												latTextView.getText()
														.toString());
										intent.putExtra("end_lng",
												lngTextView.getText()
														.toString());
										intent.putExtra("user_id", userid);
										intent.putExtra("et_id",
												idTextView.getText().toString());
										intent.putExtra("tag", "11");
										context.startActivity(intent);

									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										System.out
												.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
														+ error);
									}
								}) {
							protected Map<String, String> getParams() {
								Map<String, String> map = new HashMap<String, String>();
								map.put("user_id", userid);
								map.put("et_id", idTextView.getText()
										.toString());

								return map;
							}

						};
						Volley.newRequestQueue(context.getApplicationContext()).add(request);

						popupWindow.dismiss();

					}
				});
				bustextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v1) {
						StringRequest request = new StringRequest(
								Request.Method.POST,
								"http://app.example/index.php/Home/Main/chufa",
								new Response.Listener<String>() {

									@Override
									public void onResponse(String arg0) {
										System.out
												.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
														+ "出发事件"
														+ ResponseParser.parse(arg0));

										Intent intent = new Intent(
												context,
												LocationModeSourceActivity.class);
										intent.putExtra("end_lat",
												latTextView.getText()
														.toString());
										intent.putExtra("end_lng",
												lngTextView.getText()
														.toString());
										intent.putExtra("user_id", userid);
										intent.putExtra("et_id",
												idTextView.getText().toString());
										intent.putExtra("tag", "22");
										context.startActivity(intent);

									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										System.out
												.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
														+ error);
									}
								}) {
							protected Map<String, String> getParams() {
								Map<String, String> map = new HashMap<String, String>();
								map.put("user_id", userid);
								map.put("et_id", idTextView.getText()
										.toString());

								return map;
							}

						};
						Volley.newRequestQueue(context.getApplicationContext()).add(request);

						popupWindow.dismiss();

					}
				});
				walktextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v1) {
						StringRequest request = new StringRequest(
								Request.Method.POST,
								"http://app.example/index.php/Home/Main/chufa",
								new Response.Listener<String>() {

									@Override
									public void onResponse(String arg0) {
										System.out
												.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
														+ "出发事件"
														+ ResponseParser.parse(arg0));

										Intent intent = new Intent(
												context,
												LocationModeSourceActivity.class);
										intent.putExtra("end_lat",
												latTextView.getText()
														.toString());
										intent.putExtra("end_lng",
												lngTextView.getText()
														.toString());
										intent.putExtra("user_id", userid);
										intent.putExtra("et_id",
												idTextView.getText().toString());
										intent.putExtra("tag", "33");
										context.startActivity(intent);

									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										System.out
												.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
														+ error);
									}
								}) {
							protected Map<String, String> getParams() {
								Map<String, String> map = new HashMap<String, String>();
								map.put("user_id", userid);
								map.put("et_id", idTextView.getText()
										.toString());

								return map;
							}

						};
						Volley.newRequestQueue(context.getApplicationContext()).add(request);

						popupWindow.dismiss();

					}
				});

				popupWindow.setAnimationStyle(R.style.AppBaseTheme);
				popView2.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
			}
		});

		// Wait opens the delay dialog for this row; give-up opens the reason dialog and receives
		// this row's map for later removal.
		waitTextView.setOnClickListener(new DelayClickListener(this, timeTextView,userid,idTextView));
		giveupTextView

				.setOnClickListener(new GiveUpClickListener(this, idTextView,userid, item));
		mapTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v3) {

				// Events with no hardware id open the overall map by event id; otherwise the
				// single-device map opens by hardware id.
				if (hardTextView.getText().toString().equals("")) {
					Intent intent = new Intent(context,
							MapallshowACtivity.class);
					intent.putExtra("et_id", idTextView.getText().toString());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							Mapshowactivity.class);
					intent.putExtra("et_hardid",
							hardTextView.getText().toString());
					context.startActivity(intent);
				}
			}
		});

		return arg1;
	}
	// getViewe结束

	// 刷新接口
	public interface EventRefreshListener {
		/**
		 * Invoked after a delete or give-up succeeds, once the list has been changed locally.
		 */
		void refresh();
	}

    /**
     * Long-press menu for one row: a full-screen popup with delete and change actions, stored in
     * the adapter's shared popupWindow. Position and id view are kept so the delete reply can find
     * the map and the local row.
     */
    static class EventLongClickListener implements View.OnLongClickListener {
        final EventListAdapter adapter;
        final int position;
        final TextView idView;
        final String userId;

        EventLongClickListener(EventListAdapter adapter, int position, TextView idView, String userId) {
            this.adapter = adapter;
            this.position = position;
            this.idView = idView;
            this.userId = userId;
        }

        @Override
        public boolean onLongClick(View view) {
            View popView = LayoutInflater.from(adapter.context).inflate(R.layout.activity_popupwindow_down, null, false);
            TextView deletTextView = (TextView) popView.findViewById(R.id.context_delet);
            TextView changeTextView = (TextView) popView.findViewById(R.id.context_change);
            deletTextView.setOnClickListener(new DeleteClickListener(this));
            changeTextView.setOnClickListener(new ChangeClickListener(this));
            WindowManager wm = ((Activity) adapter.context).getWindowManager();
            int window_width = wm.getDefaultDisplay().getWidth() / 3;
            int window_height = wm.getDefaultDisplay().getHeight() / 5;
            adapter.popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT, true);
            adapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Touching outside the menu items dismisses it and clears the shared field.
            popView.setOnTouchListener(new PopupTouchListener(this));
            // Returning true consumes the long press, so the row's tap listener does not also run.
            return true;
        }
    }

    /**
     * Give-up dialog: a spinner of five fixed reasons whose selection changes go to
     * GiveUpSpinnerListener, and an OK button handled by GiveUpDialogListener. item is the map
     * taken out of the list once the server accepts.
     */
    static class GiveUpClickListener implements View.OnClickListener {
        final EventListAdapter adapter;
        final TextView idView;
        final String userId;
        final HashMap<String, String> item;

        GiveUpClickListener(EventListAdapter adapter, TextView idView, String userId, HashMap<String, String> item) {
            this.adapter = adapter;
            this.idView = idView;
            this.userId = userId;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The give_up layout must contain a Spinner with id spinner2.
            View view = View.inflate(adapter.context, R.layout.give_up, null);
            Spinner spinner = (Spinner) view.findViewById(R.id.spinner2);
            // The reason list is rebuilt on the adapter each time, replacing any list a delay
            // dialog left there.
            adapter.reasons = new ArrayList<>();
            adapter.reasons.add("无");
            adapter.reasons.add("堵车");
            adapter.reasons.add("延迟");
            adapter.reasons.add("家里有事");
            adapter.reasons.add("[自定义...]");
            adapter.reasonAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, adapter.reasons);
            adapter.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinner.setAdapter(adapter.reasonAdapter);
            spinner.setOnItemSelectedListener(new GiveUpSpinnerListener(this, spinner));
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialog);
            builder.setTitle("请选择");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setView(view);
            builder.setPositiveButton("确定", new GiveUpDialogListener(this, spinner));
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    /**
     * Delete menu item: closes the long-press popup, then asks for confirmation. The dialog is
     * kept in a field so the confirm and cancel listeners can dismiss it.
     */
    static class DeleteClickListener implements View.OnClickListener {
        SelfDialog dialog;
        final EventLongClickListener longClickListener;

        DeleteClickListener(EventLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        @Override
        public void onClick(View v) {
            // popupWindow must still be set here; a background touch on the menu clears it.
            longClickListener.adapter.popupWindow.dismiss();
            dialog = new SelfDialog(longClickListener.adapter.context);
            dialog.setTitleText("你确定删除该提醒吗？");
            dialog.setMessageText("点击是，删除这个提醒，以后不再提醒。");
            // As in the finish dialog, the yes slot carries 否 and cancels, while the no slot
            // carries 是 and deletes.
            dialog.setYesButton("否", new DeleteCancelListener(this));
            dialog.setNoButton("是", new DeleteConfirmListener(this));
            dialog.show();
        }
    }

    /**
     * Confirms deletion: closes the dialog, stops with a toast when NetworkUtils reports no
     * network, and otherwise queues a DeleteRequest to event_delete on the app-wide queue.
     */
    static class DeleteConfirmListener implements SelfDialog.NoClickListener {
        final DeleteClickListener clickListener;

        DeleteConfirmListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onNoClick() {
            clickListener.dialog.dismiss();
            // Connectivity is checked before anything is built, so no request or reply listener
            // exists while offline.
            if (!NetworkUtils.isNetworkAvailable(clickListener.longClickListener.adapter.context)) {
                Toast.makeText(clickListener.longClickListener.adapter.context, "当前网络不可用，请检查网络配置！", 0).show();
                return;
            }
            DeleteRequest request = new DeleteRequest(this, Request.Method.POST, "http://app.example/index.php/Home/Main/event_delete",
                new DeleteResponseListener(this), new DeleteErrorListener(this));
            Myapplication.getRequestQueue().add(request);
        }
    }

    /**
     * Handles the delete reply. The row's map is taken from items when this listener is built,
     * before the request is sent, so later shifts in list order do not change which map is
     * removed.
     */
    static class DeleteResponseListener implements Response.Listener {
        final DeleteConfirmListener confirmListener;
        private final Object item;

        DeleteResponseListener(DeleteConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            // position must still be a valid index into items here, or get throws
            // IndexOutOfBoundsException.
            this.item = confirmListener.clickListener.longClickListener.adapter.items.get(confirmListener.clickListener.longClickListener.position);
        }

        @Override
        public void onResponse(Object arg0) {
            handleResponse((String) arg0);
        }

        public void handleResponse(String s) {
            System.out.println(ResponseParser.parse(s));
            // Success needs the parsed reply to be 1 wrapped in double-quote characters; the other
            // handlers in this file compare against a bare 1.
            if (ResponseParser.parse(s).equals("\"1\"")) {
                // remove(Object) drops the first map equal to the captured one, and HashMap
                // equality compares contents; the list is then redrawn, the local row deleted by
                // the id in the row view and the screen asked to refresh.
                confirmListener.clickListener.longClickListener.adapter.items.remove(item);
                confirmListener.clickListener.longClickListener.adapter.notifyDataSetChanged();
                SQLiteHelper helper = new SQLiteHelper(confirmListener.clickListener.longClickListener.adapter.context);
                SQLiteDatabase db = helper.getReadableDatabase();
                db.delete("contente_table", "et_id=?",
                    new String[]{confirmListener.clickListener.longClickListener.idView.getText().toString()});
                db.close();
                confirmListener.clickListener.longClickListener.adapter.listener.refresh();
                Toast.makeText(confirmListener.clickListener.longClickListener.adapter.context, "删除成功", 0).show();
            } else {
                Toast.makeText(confirmListener.clickListener.longClickListener.adapter.context, "删除失败,你不能删除该事件", 0).show();
            }
        }
    }

    /**
     * Closes the long-press menu on any touch and clears the shared field; returning false lets
     * the touch still reach other handlers.
     */
    static class PopupTouchListener implements View.OnTouchListener {
        final EventLongClickListener longClickListener;

        PopupTouchListener(EventLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (longClickListener.adapter.popupWindow != null && longClickListener.adapter.popupWindow.isShowing()) {
                longClickListener.adapter.popupWindow.dismiss();
                longClickListener.adapter.popupWindow = null;
            }
            return false;
        }
    }

    /**
     * The delay button of the hardware list: a dialog to pick the new time (hour and minute, today)
     * and a reason; OK (DelayDialogListener) posts Main/ycevent.
     */
    static class DelayClickListener implements View.OnClickListener {
        final EventListAdapter adapter;
        final TextView timeView;
        final String userId;
        final TextView idView;

        DelayClickListener(EventListAdapter adapter, TextView timeView, String userId, TextView idView) {
            this.adapter = adapter;
            this.timeView = timeView;
            this.userId = userId;
            this.idView = idView;
        }

        @Override
        public void onClick(View v) {
            View view = View.inflate(adapter.context, R.layout.event_report, null);
            Spinner spinner = (Spinner) view.findViewById(R.id.yt_spinner);
            // now fixes the date part of eventTime for as long as this dialog is open.
            final Calendar now = Calendar.getInstance();
            adapter.hourValue = now.get(Calendar.HOUR_OF_DAY);
            adapter.minuteValue = now.get(Calendar.MINUTE);
            adapter.eventTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now.getTime());
            adapter.hourPicker = new NumberPicker(adapter.context);
            // Hour picker runs 0 to 23 and minute picker 0 to 59, both starting at the current
            // time.
            adapter.hourPicker.setMinValue(0);
            adapter.hourPicker.setMaxValue(23);
            adapter.hourPicker.setValue(adapter.hourValue);
            adapter.minutePicker = new NumberPicker(adapter.context);
            adapter.minutePicker.setMinValue(0);
            adapter.minutePicker.setMaxValue(59);
            adapter.minutePicker.setValue(adapter.minuteValue);
            // One listener serves both pickers and reads both values each time, so eventTime
            // always reflects the pair; e.g. hour 9 and minute 5 give the date followed by 09:05.
            NumberPicker.OnValueChangeListener timeListener = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    adapter.hourValue = adapter.hourPicker.getValue();
                    adapter.minuteValue = adapter.minutePicker.getValue();
                    adapter.eventTime = String.format("%s %02d:%02d", new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()),
                            adapter.hourValue, adapter.minuteValue);
                }
            };
            adapter.hourPicker.setOnValueChangedListener(timeListener);
            adapter.minutePicker.setOnValueChangedListener(timeListener);
            // The pickers are added to the dialog view, whose root in event_report must be a
            // LinearLayout for the cast below.
            LinearLayout pickers = new LinearLayout(adapter.context);
            pickers.addView(adapter.hourPicker);
            pickers.addView(adapter.minutePicker);
            ((LinearLayout) view).addView(pickers);
            // The reason list is rebuilt on the adapter as in the give-up dialog, replacing the
            // earlier one.
            adapter.reasons = new ArrayList<>();
            adapter.reasons.add("无");
            adapter.reasons.add("堵车");
            adapter.reasons.add("延迟");
            adapter.reasons.add("家里有事");
            adapter.reasons.add("[自定义...]");
            adapter.reasonAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, adapter.reasons);
            adapter.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
            spinner.setAdapter(adapter.reasonAdapter);
            spinner.setOnItemSelectedListener(new DelaySpinnerListener(this, spinner));
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialog);
            builder.setTitle("请选择");
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setView(view);
            builder.setPositiveButton("确定", new DelayDialogListener(this, spinner));
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }
}
