/*
 * Lets the user pick a calendar date, and for most tags a time, then hands it back to the calling
 * activity as a result with code 101. onCreate reads the "tag" extra, takes a snapshot of the
 * current date and time, and puts one GridView backed by a CalendarAdapter into a ViewFlipper. The
 * arrow images and horizontal flings call showNextMonth or showPreviousMonth. Each of these builds
 * a fresh grid and adapter for the shifted static monthOffset and slides it in. Tapping a cell
 * runs the grid's item-click listener, which, depending on tag, accepts only today and later dates
 * and opens an hour/minute picker dialog, or accepts only today and earlier dates and returns at
 * once. onDestroy zeroes the static offsets.
 */
package com.example.utx.down.canider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.utx.R;
import com.example.utx.down.Newprojects;
import com.example.utx.other.Other;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends Activity implements View.OnClickListener {

	/**
	 * Clock values are read from Calendar in onCreate and never refreshed. All date and time
	 * checks therefore use the moment onCreate ran. currentMonth is 0-based as Calendar.MONTH is,
	 * so the click handler compares shown months against currentMonth + 1.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private int currentHour;
	private int currentMinute;

	private ImageView prevMonthButton;
	private ImageView nextMonthButton;
	private GestureDetector gestureDetector = null;
	/**
	 * Static, so its value outlives a single instance. In this class it is only ever set to 0, and
	 * it is handed to every new adapter.
	 */
	private static int yearOffset;
	/**
	 * A static month shift handed to each CalendarAdapter. showNextMonth adds one and
	 * showPreviousMonth subtracts one, so two next taps and one previous tap leave it at 1.
	 */
	private static int monthOffset;
	/**
	 * Replaced on every month change. updateTitle and the click handler read this field, so they
	 * always see the adapter of the grid that was added last.
	 */
	private com.example.utx.down.canider.CalendarAdapter adapter = null;
	private ViewFlipper flipper = null;
	/**
	 * Reassigned by each buildGrid call. The caller then sets the adapter on this newest grid and
	 * adds it to the flipper.
	 */
	private GridView gridView = null;
	private TextView monthTitle;
	/**
	 * Set in the constructor from a "yyyy-M-d" string, so todayMonth is 1-based, unlike
	 * currentMonth. These three values are only passed on to the adapter.
	 */
	private int todayYear = 0;
	private int todayMonth = 0;
	private int todayDay = 0;
	private String todayText = "";
	/**
	 * Never changed in this class, so arrow taps always pass 0, the same value flings pass.
	 */
	private int flipPosition = 0;
	/**
	 * Reassigned to the pickers of each newly inflated time dialog.
	 */
	private NumberPicker hoursPicker, minutesPicker;
	/**
	 * The time chosen in the open dialog. Each dialog resets them to 10 and 0, PickerListener
	 * overwrites them on every scroll, and the confirm handlers read them when building the
	 * result.
	 */
	private int selectedHours, selectedMinutes;

	/**
	 * Runs before onCreate. The "yyyy-M-d" pattern writes month and day without zero padding, and
	 * splitting the text on "-" gives year, month and day in that order, each parsed as an int.
	 */
	public CalendarActivity() {
		Date todayDate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		todayText = sdf.format(todayDate);
		todayYear = Integer.parseInt(todayText.split("-")[0]);
		todayMonth = Integer.parseInt(todayText.split("-")[1]);
		todayDay = Integer.parseInt(todayText.split("-")[2]);
	}
/**
 * A caller-supplied mode read from the "tag" intent extra. "4" and "5" select today or earlier,
 * and every other value selects today or later; "3" and "4" also build an Other intent. It is sent
 * back unchanged in each result, and the click handler calls equals on it, so the extra must be
 * present.
 */
String tag;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getIntent().getStringExtra("tag");
		setContentView(R.layout.calendar);

		// A single Calendar read gives one consistent snapshot of date and clock for all later
		// checks.
		Calendar calendar = Calendar.getInstance();

		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		currentMinute = calendar.get(Calendar.MINUTE);

		monthTitle = (TextView) findViewById(R.id.currentMonth);
		prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
		nextMonthButton = (ImageView) findViewById(R.id.nextMonth);

		// Both arrows route through onClick below, which dispatches on the view id.
		bindNavigation();

		// FlingListener turns horizontal swipes into month changes. buildGrid forwards every
		// grid's touch events to this detector.
		gestureDetector = new GestureDetector(this, new FlingListener());

		flipper = (ViewFlipper) findViewById(R.id.flipper);

		// Starting from an empty flipper leaves it with a single child at index 0. The
		// month-change methods rely on this when they add at index 1 and then remove index 0.
		flipper.removeAllViews();
		// The adapter receives the static offsets, so if they are still non-zero the first grid
		// already shows a shifted month.
		adapter = new com.example.utx.down.canider.CalendarAdapter(this, this.getResources(), monthOffset,
				yearOffset, todayYear, todayMonth, todayDay,tag);
		// buildGrid assigns the gridView field, so it must run before setAdapter and addView.
		// updateTitle reads the adapter field, so it runs last.
		buildGrid();
		gridView.setAdapter(adapter);
		flipper.addView(gridView, 0);
		updateTitle(monthTitle);

	}

	/**
	 * 将偏移静态值设为0
	 */
	private void resetOffsets() {
		// Both offsets are static, so without this they would carry over into the next instance.
		monthOffset = 0;
		yearOffset = 0;
	}

	@Override
	protected void onDestroy() {
		// Clears the offsets when the activity is destroyed, so the next CalendarActivity opens on
		// the month the adapter shows for offset 0.
		resetOffsets();
		super.onDestroy();
	}

	/**
	 * 下一月
	 */
	private void showNextMonth(int flipPosition) {
		// The grid is built before the offset is raised, and the adapter for the new offset is
		// then set on it. With flipPosition 0 the grid goes in at index 1, showNext slides to it,
		// and removeViewAt(0) drops the old grid, so the flipper again holds one child.
		buildGrid();
		monthOffset++;
		adapter = new com.example.utx.down.canider.CalendarAdapter(this, this.getResources(), monthOffset,
				yearOffset, todayYear, todayMonth, todayDay, tag);
		gridView.setAdapter(adapter);
		updateTitle(monthTitle);
		flipper.addView(gridView, flipPosition + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	/**
	 * 上一月
	 */
	private void showPreviousMonth(int flipPosition) {
		// Mirrors showNextMonth with the offset lowered and right-side animations. With two
		// children and index 0 shown, ViewFlipper's showPrevious wraps around to index 1, so
		// adding at flipPosition + 1 still makes the new grid the visible one before the old grid
		// is removed.
		buildGrid();
		monthOffset--;
		adapter = new com.example.utx.down.canider.CalendarAdapter(this, this.getResources(), monthOffset,
				yearOffset, todayYear, todayMonth, todayDay,tag);
		gridView.setAdapter(adapter);
		// The title is refreshed from the new adapter before the slide animation starts.
		updateTitle(monthTitle);
		flipper.addView(gridView, flipPosition + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * 更新日历标题
	 */
	public void updateTitle(TextView titleView) {
		// Builds the year, then 年, then the month, then 月 and a tab, from the adapter's shown year
		// and month strings. The title therefore matches whichever adapter was assigned last.
		StringBuffer textDate = new StringBuffer();
		textDate.append(adapter.getShowYear()).append("年").append(adapter.getShowMonth()).append("月")
				.append("\t");
		titleView.setText(textDate);
	}

	/**
	 * 创建日历グリッド表
	 */
	private void buildGrid() {
		// Every new grid fills its parent in both directions.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		gridView = new GridView(this);
		// Seven cells per row, a transparent selector so a tapped cell shows no highlight, and
		// one-pixel spacing between cells.
		gridView.setNumColumns(7);
		gridView.setColumnWidth(40);

		if (width == 720 && height == 1280) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridView.setVerticalSpacing(1);
		gridView.setHorizontalSpacing(1);

		// Every touch on the grid goes through the shared gestureDetector, so a fling anywhere on
		// the grid changes month. The detector's return value decides whether the touch is
		// consumed.
		gridView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		// Decides from tag, the shown year and month, the tapped day and the cell position whether
		// a tap is accepted. A tap that matches no branch does nothing.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, final int position,
					long row) {

				// In every branch below, a tap counts only when startPosition - 7 <= position <=
				// endPosition - 7. With startPosition 9 and endPosition 40, positions 2 to 33 are
				// accepted.
				int startPosition = adapter.getStartPosition();
				int endPosition = adapter.getEndPosition();
				// The day number is the part of the cell text before the first ".". The today
				// checks parse it with parseInt, so that part must be a whole number there.
				String startDay = adapter.getDayText(position).split("\\.")[0];
				// The shown year and month come back as strings and are parsed again at each
				// comparison.
				String currentYear1 = adapter.getShowYear();
				String currentMonth1 = adapter.getShowMonth();
				// 标签4、5选择今天及以前的日期；其他标签选择今天及以后的日期，并在弹框中选择时间
				if (!tag.equals("4") && !tag.equals("5")) {
					// A shown year earlier than the current one falls through with no action.
					if (Integer.parseInt(currentYear1) >= currentYear) {
						if (Integer.parseInt(currentYear1) == currentYear) {
							// A later month of the current year: any in-range cell is accepted
							// without a time limit.
							if (Integer.parseInt(currentMonth1) > (currentMonth + 1)) {
								if (startPosition <= position + 7) {
									if (position <= endPosition - 7) {

										// Copied into final locals so the dialog listeners created
										// below can capture them.
										final String scheduleDay = adapter.getDayText(position)
												.split("\\.")[0];
										final String scheduleYear = adapter.getShowYear();
										final String scheduleMonth = adapter.getShowMonth();

										// Each accepted tap inflates a fresh times_chose layout,
										// and the picker fields are pointed at this dialog's
										// pickers.
										View localView = View.inflate(
												CalendarActivity.this, R.layout.times_chose, null);
										TextView yes = (TextView) localView.findViewById(R.id.choosetime_yes);
										TextView no = (TextView) localView.findViewById(R.id.choosetime_no);
										hoursPicker = (NumberPicker) localView.findViewById(R.id.data_hours);
										minutesPicker = (NumberPicker) localView.findViewById(R.id.data_mis);
										// Hours run from 0 to 23 and start at 10; minutes run from
										// 0 to 59 and start at 0.
										hoursPicker.setMaxValue(23);
										hoursPicker.setMinValue(0);
										hoursPicker.setValue(10);
										// PickerListener both pads the displayed numbers and
										// records changes. Separate instances behave the same
										// because it keeps no state of its own.
										hoursPicker.setFormatter(new PickerListener());
										hoursPicker.setOnValueChangedListener(new PickerListener());
										System.out.println("android _h//////" + currentHour);
										// The fields are reset to match the picker defaults
										// because onValueChange fires only when a value changes.
										// Otherwise, confirming untouched pickers would return the
										// previous dialog's time.
										selectedHours = 10;
										selectedMinutes = 0;
										minutesPicker.setMaxValue(59);
										minutesPicker.setMinValue(0);
										minutesPicker.setValue(0);
										minutesPicker.setFormatter(new PickerListener());
										minutesPicker.setOnValueChangedListener(new PickerListener());

										// 创建一个dialog
										AlertDialog.Builder dialog = new AlertDialog.Builder(CalendarActivity.this);
										// Not cancelable, so the back key or an outside tap does
										// not close it. The built-in buttons get empty labels, and
										// confirm and dismiss are wired on the layout's yes and no
										// views after show().
										dialog.setCancelable(false)
												.setView(localView)
												.setNegativeButton("", null);
										// 定义確定按钮
										dialog.setPositiveButton(
												"",
												new android.content.DialogInterface.OnClickListener() {
													// 确定后的内容
													public void onClick(
															DialogInterface dialogInterface,
															int which) {
														// Handler for the built-in positive button. It puts
														// the same extras as the yes-view handler below and
														// does no time check.
														if (tag.equals("3") || tag.equals("4")) {
															// 页面跳转、把数据信息传递到上级页面
															Intent intent = new Intent(
																	CalendarActivity.this,
																	Other.class);
															// 回执日历时间 --- 年 月 日
															intent.putExtra("scheduleYear", scheduleYear);
															intent.putExtra("scheduleMonth", scheduleMonth);
															intent.putExtra("scheduleDay", scheduleDay);
															// Hours and minutes are sent unpadded, so 9 and 5
															// become "9" and "5". Two-digit padding applies only
															// to the pickers' display.
															intent.putExtra("hours", Integer.toString(selectedHours));
															intent.putExtra("mis", Integer.toString(selectedMinutes));
															intent.putExtra("tag", tag);
															setResult(101, intent);
															// 销毁此 Activity
															CalendarActivity.this.finish();
														}
														// 页面跳转、把数据信息传递到上级页面
														Intent intent = new Intent(
																CalendarActivity.this,
																Newprojects.class);
														// 回执日历时间 --- 年 月 日
														intent.putExtra("scheduleYear", scheduleYear);
														intent.putExtra("scheduleMonth", scheduleMonth);
														intent.putExtra("scheduleDay", scheduleDay);
														intent.putExtra("hours", Integer.toString(selectedHours));
														intent.putExtra("mis", Integer.toString(selectedMinutes));
														intent.putExtra("tag", tag);
														setResult(101, intent);
														// 销毁此 Activity
														CalendarActivity.this.finish();
													}
												});
										// The dialog must exist before the yes handler is built,
										// because that handler dismisses it through this
										// reference.
										final AlertDialog localDialog = dialog.create();
										localDialog.show();
										yes.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// No clock check is needed here, because the tapped
												// day lies after today.
												localDialog.dismiss();
												if (tag.equals("3") || tag.equals("4")) {
													// 页面跳转、把数据信息传递到上级页面
													Intent intent = new Intent(
															CalendarActivity.this,
															Other.class);
													// 回执日历时间 --- 年 月 日
													intent.putExtra("scheduleYear", scheduleYear);
													intent.putExtra("scheduleMonth", scheduleMonth);
													intent.putExtra("scheduleDay", scheduleDay);
													intent.putExtra("hours", Integer.toString(selectedHours));
													intent.putExtra("mis", Integer.toString(selectedMinutes));
													intent.putExtra("tag", tag);
													setResult(101, intent);
													// 销毁此 Activity
													CalendarActivity.this.finish();
												}
												// 页面跳转、把数据信息传递到上级页面
												Intent intent = new Intent(
														CalendarActivity.this,
														Newprojects.class);
												// 回执日历时间 --- 年 月 日
												intent.putExtra("scheduleYear", scheduleYear);
												intent.putExtra("scheduleMonth", scheduleMonth);
												intent.putExtra("scheduleDay", scheduleDay);
												intent.putExtra("hours", Integer.toString(selectedHours));
												intent.putExtra("mis", Integer.toString(selectedMinutes));
												intent.putExtra("tag", tag);
												setResult(101, intent);
												// 销毁此 Activity
												CalendarActivity.this.finish();
											}
										});
										// Closing with "no" leaves the calendar open for another
										// pick.
										no.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												localDialog.dismiss();
											}
										});

										// Shows the accepted date as year, month and day joined by
										// hyphens while the dialog is open.
										Toast.makeText(CalendarActivity.this,
												scheduleYear + "-" + scheduleMonth + "-"
														+ scheduleDay, 2000)
												.show();
									}
								}
							} else if (Integer.parseInt(currentMonth1) == (currentMonth + 1)) {
								if (Integer.parseInt(startDay) == currentDay) {
									if (startPosition <= position + 7) {
										if (position <= endPosition - 7) {

											final String scheduleDay = adapter.getDayText(position)
													.split("\\.")[0];
											final String scheduleYear = adapter.getShowYear();
											final String scheduleMonth = adapter.getShowMonth();

											View localView = View.inflate(
													CalendarActivity.this, R.layout.times_chose, null);
											TextView yes = (TextView) localView.findViewById(R.id.choosetime_yes);
											TextView no = (TextView) localView.findViewById(R.id.choosetime_no);
											hoursPicker = (NumberPicker) localView.findViewById(R.id.data_hours);
											minutesPicker = (NumberPicker) localView.findViewById(R.id.data_mis);
											hoursPicker.setMaxValue(23);
											hoursPicker.setMinValue(0);
											hoursPicker.setValue(10);
											hoursPicker.setFormatter(new PickerListener());
											hoursPicker.setOnValueChangedListener(new PickerListener());
											selectedHours = 10;
											selectedMinutes = 0;
											System.out.println("android_h////////////////////////" + currentHour);
											minutesPicker.setMaxValue(59);
											minutesPicker.setMinValue(0);
											minutesPicker.setValue(0);
											minutesPicker.setFormatter(new PickerListener());
											minutesPicker.setOnValueChangedListener(new PickerListener());

											// 创建一个dialog
											AlertDialog.Builder dialog = new AlertDialog.Builder(CalendarActivity.this);
											dialog.setCancelable(false)
													.setView(localView)
													.setNegativeButton("", null);
											// 定义確定按钮
											dialog.setPositiveButton(
													"",
													new android.content.DialogInterface.OnClickListener() {
														// 确定后的内容
														public void onClick(
																DialogInterface dialogInterface,
																int which) {
															if (tag.equals("3") || tag.equals("4")) {
																// 页面跳转、把数据信息传递到上级页面
																Intent intent = new Intent(
																		CalendarActivity.this,
																		Other.class);
																// 回执日历时间 --- 年 月 日
																intent.putExtra("scheduleYear", scheduleYear);
																intent.putExtra("scheduleMonth", scheduleMonth);
																intent.putExtra("scheduleDay", scheduleDay);
																intent.putExtra("hours", Integer.toString(selectedHours));
																intent.putExtra("mis", Integer.toString(selectedMinutes));
																intent.putExtra("tag", tag);
																setResult(101, intent);
																// 销毁此 Activity
																CalendarActivity.this.finish();
															}
															// 页面跳转、把数据信息传递到上级页面
															Intent intent = new Intent(
																	CalendarActivity.this,
																	Newprojects.class);
															// 回执日历时间 --- 年 月 日
															intent.putExtra("scheduleYear", scheduleYear);
															intent.putExtra("scheduleMonth", scheduleMonth);
															intent.putExtra("scheduleDay", scheduleDay);
															intent.putExtra("hours", Integer.toString(selectedHours));
															intent.putExtra("mis", Integer.toString(selectedMinutes));
															intent.putExtra("tag", tag);
															setResult(101, intent);
															// 销毁此 Activity
															CalendarActivity.this.finish();
														}
													});
											final AlertDialog localDialog = dialog.create();
											localDialog.show();
											yes.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// 选择今天时，时间必须不早于当前时间
													if (selectedHours > currentHour) {
														localDialog.dismiss();
														if (tag.equals("3") || tag.equals("4")) {
															// 页面跳转、把数据信息传递到上级页面
															Intent intent = new Intent(
																	CalendarActivity.this,
																	Other.class);
															// 回执日历时间 --- 年 月 日
															intent.putExtra("scheduleYear", scheduleYear);
															intent.putExtra("scheduleMonth", scheduleMonth);
															intent.putExtra("scheduleDay", scheduleDay);
															intent.putExtra("hours", Integer.toString(selectedHours));
															intent.putExtra("mis", Integer.toString(selectedMinutes));
															intent.putExtra("tag", tag);
															setResult(101, intent);
															// 销毁此 Activity
															CalendarActivity.this.finish();
														}
														// 页面跳转、把数据信息传递到上级页面
														Intent intent = new Intent(
																CalendarActivity.this,
																Newprojects.class);
														// 回执日历时间 --- 年 月 日
														intent.putExtra("scheduleYear", scheduleYear);
														intent.putExtra("scheduleMonth", scheduleMonth);
														intent.putExtra("scheduleDay", scheduleDay);
														intent.putExtra("hours", Integer.toString(selectedHours));
														intent.putExtra("mis", Integer.toString(selectedMinutes));
														intent.putExtra("tag", tag);
														setResult(101, intent);
														// 销毁此 Activity
														CalendarActivity.this.finish();
													} else if (selectedHours == currentHour) {
														// On the same hour, a minute equal to the current
														// minute still passes.
														if (selectedMinutes >= currentMinute) {
															localDialog.dismiss();
															if (tag.equals("3") || tag.equals("4")) {
																// 页面跳转、把数据信息传递到上级页面
																Intent intent = new Intent(
																		CalendarActivity.this,
																		Other.class);
																// 回执日历时间 --- 年 月 日
																intent.putExtra("scheduleYear", scheduleYear);
																intent.putExtra("scheduleMonth", scheduleMonth);
																intent.putExtra("scheduleDay", scheduleDay);
																intent.putExtra("hours", Integer.toString(selectedHours));
																intent.putExtra("mis", Integer.toString(selectedMinutes));
																intent.putExtra("tag", tag);
																setResult(101, intent);
																// 销毁此 Activity
																CalendarActivity.this.finish();
															}
															// 页面跳转、把数据信息传递到上级页面
															Intent intent = new Intent(
																	CalendarActivity.this,
																	Newprojects.class);
															// 回执日历时间 --- 年 月 日
															intent.putExtra("scheduleYear", scheduleYear);
															intent.putExtra("scheduleMonth", scheduleMonth);
															intent.putExtra("scheduleDay", scheduleDay);
															intent.putExtra("hours", Integer.toString(selectedHours));
															intent.putExtra("mis", Integer.toString(selectedMinutes));
															intent.putExtra("tag", tag);
															setResult(101, intent);
															// 销毁此 Activity
															CalendarActivity.this.finish();
														} else {
															// The dialog stays open after the warning, because
															// dismiss runs only on the accepting paths, so
															// another time can be picked.
															Toast.makeText(CalendarActivity.this,
																	"请选择的时间大于当前时间！",
																	Toast.LENGTH_SHORT).show();
														}
													} else {
														Toast.makeText(CalendarActivity.this,
																"请选择的时间大于当前时间！",
																Toast.LENGTH_SHORT).show();
													}
												}
											});
											no.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													localDialog.dismiss();
												}
											});

											Toast.makeText(CalendarActivity.this,
													scheduleYear + "-" + scheduleMonth + "-"
															+ scheduleDay, 2000)
													.show();
										}
									}
								} else if (Integer.parseInt(startDay) > currentDay && startPosition <= position + 7) {
									if (position <= endPosition - 7) {

										final String scheduleDay = adapter.getDayText(position)
												.split("\\.")[0];
										final String scheduleYear = adapter.getShowYear();
										final String scheduleMonth = adapter.getShowMonth();

										View localView = View.inflate(
												CalendarActivity.this, R.layout.times_chose, null);
										TextView yes = (TextView) localView.findViewById(R.id.choosetime_yes);
										TextView no = (TextView) localView.findViewById(R.id.choosetime_no);
										hoursPicker = (NumberPicker) localView.findViewById(R.id.data_hours);
										minutesPicker = (NumberPicker) localView.findViewById(R.id.data_mis);
										hoursPicker.setMaxValue(23);
										hoursPicker.setMinValue(0);
										hoursPicker.setValue(10);
										hoursPicker.setFormatter(new PickerListener());
										hoursPicker.setOnValueChangedListener(new PickerListener());
										selectedHours = 10;
										selectedMinutes = 0;
										minutesPicker.setMaxValue(59);
										minutesPicker.setMinValue(0);
										minutesPicker.setValue(0);
										minutesPicker.setFormatter(new PickerListener());
										minutesPicker.setOnValueChangedListener(new PickerListener());

										// 创建一个dialog
										AlertDialog.Builder dialog = new AlertDialog.Builder(CalendarActivity.this);
										dialog.setCancelable(false)
												.setView(localView)
												.setNegativeButton("", null);
										// 定义確定按钮
										dialog.setPositiveButton(
												"",
												new android.content.DialogInterface.OnClickListener() {
													// 确定后的内容
													public void onClick(
															DialogInterface dialogInterface,
															int which) {
														if (tag.equals("3") || tag.equals("4")) {
															// 页面跳转、把数据信息传递到上级页面
															Intent intent = new Intent(
																	CalendarActivity.this,
																	Other.class);
															// 回执日历时间 --- 年 月 日
															intent.putExtra("scheduleYear", scheduleYear);
															intent.putExtra("scheduleMonth", scheduleMonth);
															intent.putExtra("scheduleDay", scheduleDay);
															intent.putExtra("hours", Integer.toString(selectedHours));
															intent.putExtra("mis", Integer.toString(selectedMinutes));
															intent.putExtra("tag", tag);
															setResult(101, intent);
															// 销毁此 Activity
															CalendarActivity.this.finish();
														}
														// 页面跳转、把数据信息传递到上级页面
														Intent intent = new Intent(
																CalendarActivity.this,
																Newprojects.class);
														// 回执日历时间 --- 年 月 日
														intent.putExtra("scheduleYear", scheduleYear);
														intent.putExtra("scheduleMonth", scheduleMonth);
														intent.putExtra("scheduleDay", scheduleDay);
														intent.putExtra("hours", Integer.toString(selectedHours));
														intent.putExtra("mis", Integer.toString(selectedMinutes));
														intent.putExtra("tag", tag);
														setResult(101, intent);
														// 销毁此 Activity
														CalendarActivity.this.finish();
													}
												});
										final AlertDialog localDialog = dialog.create();
										localDialog.show();
										yes.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												localDialog.dismiss();
												if (tag.equals("3") || tag.equals("4")) {
													// 页面跳转、把数据信息传递到上级页面
													Intent intent = new Intent(
															CalendarActivity.this,
															Other.class);
													// 回执日历时间 --- 年 月 日
													intent.putExtra("scheduleYear", scheduleYear);
													intent.putExtra("scheduleMonth", scheduleMonth);
													intent.putExtra("scheduleDay", scheduleDay);
													intent.putExtra("hours", Integer.toString(selectedHours));
													intent.putExtra("mis", Integer.toString(selectedMinutes));
													intent.putExtra("tag", tag);
													setResult(101, intent);
													// 销毁此 Activity
													CalendarActivity.this.finish();
												}
												// 页面跳转、把数据信息传递到上级页面
												Intent intent = new Intent(
														CalendarActivity.this,
														Newprojects.class);
												// 回执日历时间 --- 年 月 日
												intent.putExtra("scheduleYear", scheduleYear);
												intent.putExtra("scheduleMonth", scheduleMonth);
												intent.putExtra("scheduleDay", scheduleDay);
												intent.putExtra("hours", Integer.toString(selectedHours));
												intent.putExtra("mis", Integer.toString(selectedMinutes));
												intent.putExtra("tag", tag);
												setResult(101, intent);
												// 销毁此 Activity
												CalendarActivity.this.finish();
											}
										});
										no.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												localDialog.dismiss();
											}
										});

										Toast.makeText(CalendarActivity.this,
												scheduleYear + "-" + scheduleMonth + "-"
														+ scheduleDay, 2000)
												.show();
									}
								}
							}
						} else if (startPosition <= position + 7) {
							if (position <= endPosition - 7) {

								final String scheduleDay = adapter.getDayText(position)
										.split("\\.")[0];
								final String scheduleYear = adapter.getShowYear();
								final String scheduleMonth = adapter.getShowMonth();

								View localView = View.inflate(
										CalendarActivity.this, R.layout.times_chose, null);
								TextView yes = (TextView) localView.findViewById(R.id.choosetime_yes);
								TextView no = (TextView) localView.findViewById(R.id.choosetime_no);
								hoursPicker = (NumberPicker) localView.findViewById(R.id.data_hours);
								minutesPicker = (NumberPicker) localView.findViewById(R.id.data_mis);
								hoursPicker.setMaxValue(23);
								hoursPicker.setMinValue(0);
								hoursPicker.setValue(10);
								hoursPicker.setFormatter(new PickerListener());
								hoursPicker.setOnValueChangedListener(new PickerListener());
								selectedHours = 10;
								selectedMinutes = 0;
								minutesPicker.setMaxValue(59);
								minutesPicker.setMinValue(0);
								minutesPicker.setValue(0);
								minutesPicker.setFormatter(new PickerListener());
								minutesPicker.setOnValueChangedListener(new PickerListener());

								// 创建一个dialog
								AlertDialog.Builder dialog = new AlertDialog.Builder(CalendarActivity.this);
								dialog.setCancelable(false)
										.setView(localView)
										.setNegativeButton("", null);
								// 定义確定按钮
								dialog.setPositiveButton(
										"",
										new android.content.DialogInterface.OnClickListener() {
											// 确定后的内容
											public void onClick(
													DialogInterface dialogInterface,
													int which) {
												if (tag.equals("3") || tag.equals("4")) {
													// 页面跳转、把数据信息传递到上级页面
													Intent intent = new Intent(
															CalendarActivity.this,
															Other.class);
													// 回执日历时间 --- 年 月 日
													intent.putExtra("scheduleYear", scheduleYear);
													intent.putExtra("scheduleMonth", scheduleMonth);
													intent.putExtra("scheduleDay", scheduleDay);
													intent.putExtra("hours", Integer.toString(selectedHours));
													intent.putExtra("mis", Integer.toString(selectedMinutes));
													intent.putExtra("tag", tag);
													setResult(101, intent);
													// 销毁此 Activity
													CalendarActivity.this.finish();
												}
												// 页面跳转、把数据信息传递到上级页面
												Intent intent = new Intent(
														CalendarActivity.this,
														Newprojects.class);
												// 回执日历时间 --- 年 月 日
												intent.putExtra("scheduleYear", scheduleYear);
												intent.putExtra("scheduleMonth", scheduleMonth);
												intent.putExtra("scheduleDay", scheduleDay);
												intent.putExtra("hours", Integer.toString(selectedHours));
												intent.putExtra("mis", Integer.toString(selectedMinutes));
												intent.putExtra("tag", tag);
												setResult(101, intent);
												// 销毁此 Activity
												CalendarActivity.this.finish();
											}
										});
								final AlertDialog localDialog = dialog.create();
								localDialog.show();
								yes.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										localDialog.dismiss();
										if (tag.equals("3") || tag.equals("4")) {
											// 页面跳转、把数据信息传递到上级页面
											Intent intent = new Intent(
													CalendarActivity.this,
													Other.class);
											// 回执日历时间 --- 年 月 日
											intent.putExtra("scheduleYear", scheduleYear);
											intent.putExtra("scheduleMonth", scheduleMonth);
											intent.putExtra("scheduleDay", scheduleDay);
											intent.putExtra("hours", Integer.toString(selectedHours));
											intent.putExtra("mis", Integer.toString(selectedMinutes));
											intent.putExtra("tag", tag);
											setResult(101, intent);
											// 销毁此 Activity
											CalendarActivity.this.finish();
										}
										// 页面跳转、把数据信息传递到上级页面
										Intent intent = new Intent(
												CalendarActivity.this,
												Newprojects.class);
										// 回执日历时间 --- 年 月 日
										intent.putExtra("scheduleYear", scheduleYear);
										intent.putExtra("scheduleMonth", scheduleMonth);
										intent.putExtra("scheduleDay", scheduleDay);
										intent.putExtra("hours", Integer.toString(selectedHours));
										intent.putExtra("mis", Integer.toString(selectedMinutes));
										intent.putExtra("tag", tag);
										setResult(101, intent);
										// 销毁此 Activity
										CalendarActivity.this.finish();
									}
								});
								no.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										localDialog.dismiss();
									}
								});

								Toast.makeText(CalendarActivity.this,
										scheduleYear + "-" + scheduleMonth + "-"
												+ scheduleDay, 2000)
										.show();
							}
						}
					}
				} else if (Integer.parseInt(currentYear1) <= currentYear) {
					if (Integer.parseInt(currentYear1) == currentYear) {
						// An earlier month of the current year: any in-range cell is accepted.
						if (Integer.parseInt(currentMonth1) < (currentMonth + 1)) {
							if (startPosition <= position + 7) {
								if (position <= endPosition - 7) {

									final String scheduleDay = adapter.getDayText(position)
											.split("\\.")[0];
									final String scheduleYear = adapter.getShowYear();
									final String scheduleMonth = adapter.getShowMonth();

									View localView = View.inflate(
											CalendarActivity.this, R.layout.times_chose, null);
									hoursPicker = (NumberPicker) localView.findViewById(R.id.data_hours);
									minutesPicker = (NumberPicker) localView.findViewById(R.id.data_mis);

									if (tag.equals("3") || tag.equals("4")) {
										// 页面跳转、把数据信息传递到上级页面
										Intent intent = new Intent(
												CalendarActivity.this,
												Other.class);
										// 回执日历时间 --- 年 月 日
										intent.putExtra("scheduleYear", scheduleYear);
										intent.putExtra("scheduleMonth", scheduleMonth);
										intent.putExtra("scheduleDay", scheduleDay);
										intent.putExtra("tag", tag);
										setResult(101, intent);
										// 销毁此 Activity
										CalendarActivity.this.finish();
									}
									// 页面跳转、把数据信息传递到上级页面
									Intent intent = new Intent(
											CalendarActivity.this,
											Newprojects.class);
									// 回执日历时间 --- 年 月 日
									intent.putExtra("scheduleYear", scheduleYear);
									intent.putExtra("scheduleMonth", scheduleMonth);
									intent.putExtra("scheduleDay", scheduleDay);
									intent.putExtra("tag", tag);
									setResult(101, intent);
									// 销毁此 Activity
									CalendarActivity.this.finish();
									// finish() does not leave the handler early, so this toast
									// still runs after the result is set.
									Toast.makeText(CalendarActivity.this,
											scheduleYear + "-" + scheduleMonth + "-"
													+ scheduleDay, 2000)
											.show();
								}
							}
						} else if (Integer.parseInt(currentMonth1) == (currentMonth + 1)
								&& Integer.parseInt(startDay) <= currentDay && startPosition <= position + 7) {
							if (position <= endPosition - 7) {

								final String scheduleDay = adapter.getDayText(position)
										.split("\\.")[0];
								final String scheduleYear = adapter.getShowYear();
								final String scheduleMonth = adapter.getShowMonth();

								if (tag.equals("3") || tag.equals("4")) {
									// 页面跳转、把数据信息传递到上级页面
									Intent intent = new Intent(
											CalendarActivity.this,
											Other.class);
									// 回执日历时间 --- 年 月 日
									intent.putExtra("scheduleYear", scheduleYear);
									intent.putExtra("scheduleMonth", scheduleMonth);
									intent.putExtra("scheduleDay", scheduleDay);
									intent.putExtra("tag", tag);
									setResult(101, intent);
									// 销毁此 Activity
									CalendarActivity.this.finish();
								}
								// 页面跳转、把数据信息传递到上级页面
								Intent intent = new Intent(
										CalendarActivity.this,
										Newprojects.class);
								// 回执日历时间 --- 年 月 日
								intent.putExtra("scheduleYear", scheduleYear);
								intent.putExtra("scheduleMonth", scheduleMonth);
								intent.putExtra("scheduleDay", scheduleDay);
								intent.putExtra("tag", tag);
								setResult(101, intent);
								// 销毁此 Activity
								CalendarActivity.this.finish();
								Toast.makeText(CalendarActivity.this,
										scheduleYear + "-" + scheduleMonth + "-"
												+ scheduleDay, 2000)
										.show();
							}
						}
					} else if (startPosition <= position + 7) {
						if (position <= endPosition - 7) {

							final String scheduleDay = adapter.getDayText(position)
									.split("\\.")[0];
							final String scheduleYear = adapter.getShowYear();
							final String scheduleMonth = adapter.getShowMonth();

							View.inflate(CalendarActivity.this, R.layout.times_chose, null);

							if (tag.equals("3") || tag.equals("4")) {
								// 页面跳转、把数据信息传递到上级页面
								Intent intent = new Intent(
										CalendarActivity.this,
										Other.class);
								// 回执日历时间 --- 年 月 日
								intent.putExtra("scheduleYear", scheduleYear);
								intent.putExtra("scheduleMonth", scheduleMonth);
								intent.putExtra("scheduleDay", scheduleDay);
								intent.putExtra("tag", tag);
								setResult(101, intent);
								// 销毁此 Activity
								CalendarActivity.this.finish();
							}
							// 页面跳转、把数据信息传递到上级页面
							Intent intent = new Intent(
									CalendarActivity.this,
									Newprojects.class);
							// 回执日历时间 --- 年 月 日
							intent.putExtra("scheduleYear", scheduleYear);
							intent.putExtra("scheduleMonth", scheduleMonth);
							intent.putExtra("scheduleDay", scheduleDay);
							intent.putExtra("tag", tag);
							setResult(101, intent);
							// 销毁此 Activity
							CalendarActivity.this.finish();
							Toast.makeText(CalendarActivity.this,
									scheduleYear + "-" + scheduleMonth + "-"
											+ scheduleDay, 2000)
									.show();
						}
					}
				}
			}

			// Declared inside the click listener, so its writes land in the activity's
			// selectedHours and selectedMinutes, which the confirm handlers then read.
			class PickerListener
					implements NumberPicker.OnValueChangeListener, NumberPicker.Formatter
			{
				@Override
				public String format(int value)
				{
					// Zero-pads single digits for display: 7 becomes "07", and 12 stays "12".
					String tmpStr = String.valueOf(value);
					if (value < 10)
					{
						tmpStr = "0" + tmpStr;
					}
					return tmpStr;
				}
				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal)
				{
					// The picker's view id selects which field to update, so one class serves both
					// the hour and minute pickers.
					int id = picker.getId();
					if (id == R.id.data_hours) {
						System.out.println(oldVal);
						selectedHours = newVal;
					}
					if (id == R.id.data_mis)
					{
						selectedMinutes = newVal;
					}
				}
			}
		});
		gridView.setLayoutParams(params);

	}

	/**
	 * Both arrows share this activity as their click listener.
	 */
	private void bindNavigation() {
		prevMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each arrow passes flipPosition, which stays 0, to the matching month-change method.
		switch (v.getId()) {
		case R.id.nextMonth:
			showNextMonth(flipPosition);
			break;
		case R.id.prevMonth:
			showPreviousMonth(flipPosition);
			break;
		}
	}

	/**
	 * Looks only at horizontal travel between the down and up events of a fling; velocity is
	 * ignored.
	 */
	private class FlingListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Down at x 400 and up at x 250 gives 150, which is more than 120, so the next month
			// is shown. A rightward swipe of more than 120 pixels shows the previous month.
			// Shorter swipes return false, so the touch is not consumed as a fling.
			if (e1.getX() - e2.getX() > 120) {
				showNextMonth(0);
				return true;
			} else if (e1.getX() - e2.getX() < -120) {
				showPreviousMonth(0);
				return true;
			}
			return false;
		}
	}
}
