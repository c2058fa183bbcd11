/*
 * Shows a timed splash screen with a random stored phrase and a downscaled image, then sends the
 * user to the guide, the login screen or the main screen. onCreate opens the phrase database,
 * queues two background Volley requests (a phrase refresh and a device-model report), and builds a
 * countdown Runnable plus a skip-button listener that share the same routing. Routing shows the
 * guide unless the "guide_activity" preference is "false". Otherwise it auto-logs in with the
 * remembered phone and password from "userinfo": online it posts them to the server and caches the
 * returned user in the "sms" and "user" preferences, and offline it compares them against that
 * cache. The countdown starts only after the permission check passes or the permission screen
 * returns, and onDestroy removes any pending tick.
 */
package com.example.utx;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.utx.Application.Myapplication;
import com.example.utx.Database.SQLiteHelper;
import com.example.utx.Networks.ApiUrls;
import com.example.utx.Networks.NetworkUtils;
import com.example.utx.permission.PermissionsChecker;
import com.example.utx.usermodel.Phrasemodel;
import com.example.utx.usermodel.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {
	// 倒计时控件
	TextView skipButton;
	SQLiteHelper dbHelper;
	/**
	 * Opened once in onCreate and shared by the random-phrase query and the phrase-refresh
	 * callbacks; both of those callbacks close it, so nothing may use it once that request has
	 * finished.
	 */
	SQLiteDatabase database;
	ImageView firstImage;
	Bitmap pendingBitmap = null;
	Message pendingMessage = null;
	/**
	 * Created on the main thread in onCreate, so every countdown tick, and the routing the last
	 * tick triggers, runs on the UI thread.
	 */
	Handler handler;
	/**
	 * Reposts itself through handler until the fourth tick; the skip button and onDestroy both
	 * remove it so it cannot route a second time.
	 */
	Runnable countdownRunnable;
	// 计数器
	private int countdownTicks = 0;
	private PermissionsChecker permissionsChecker; // 权限检测器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permissionsChecker = new PermissionsChecker(this);

		// The translucent status and navigation flags are only requested on API 19 and up, the
		// level that provides them.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		dbHelper = new SQLiteHelper(this);
		// The same handle is used later in the phrase callback for delete and insert, not only for
		// reads.
		database = dbHelper.getReadableDatabase();
		setContentView(R.layout.activity_splash);
		
			TextView messageTitle = (TextView) this
				.findViewById(R.id.message_title);
		
		// Reads one random row from utx_usage, the table the phrase request below rewrites, so the
		// phrase shown comes from an earlier refresh rather than this launch's.
		Cursor cursor = database
				.rawQuery(
						"select  content  from utx_usage order by RANDOM() limit 1",
						null);
		// moveToFirst runs inside this print, before getString(0) reads the row; the print and the
		// setText below rely on that order, and the table must hold at least one row here.
		System.out.println(cursor.moveToFirst()
				+ "//////////////////////////////////////////////随机事件//"
				+ cursor.getString(0));
		messageTitle.setText(cursor.getString(0));
		// 获取短语列表并替换本地缓存
				String duyouknow_url = ApiUrls.baseUrl + "main/phrase";
				// POST with an empty parameter map; Volley delivers the response or the error on
				// the main thread.
				StringRequest jsonObjectRequest5 = new StringRequest(
						Method.POST, duyouknow_url,
						new Response.Listener() {
							@Override
							public void onResponse(Object response) {
								// The listener is the raw type, so the response arrives as Object
								// and is cast back to the String that StringRequest produces.
								String jsonObject = (String) response;
								
								Gson mrJson = new Gson();
								// The body goes through ResponseParser.parse before Gson reads the
								// result as a list of Phrasemodel.
								System.out.println("duyoukonw///" + ResponseParser.parse(jsonObject));
								List<Phrasemodel> user1 = mrJson.fromJson(ResponseParser.parse(jsonObject), new com.google.gson.reflect.TypeToken<List<Phrasemodel>>(){}.getType());
								// Every row with a positive id is deleted before the inserts, so
								// the table ends up holding exactly the phrases just received; an
								// empty list leaves the table empty.
								database.delete("utx_usage", "id>0", null);
								for (int i = 0; i < user1.size(); i++) {
									ContentValues cv = new ContentValues();
									cv.put("content",
											user1.get(i).getPhrase());
									System.out.println("duyoukonwsssss///"
											+ user1.get(i).getPhrase());
									database.insert("utx_usage",
											null, cv);
								}
								// Both this listener and the error listener close the shared
								// database, so the refresh request is the last user of that
								// handle.
								database.close();
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								database.close();
							}

						}) {

					// The phrase request sends no form fields.
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> map = new HashMap<String, String>();
						return map;
					}

				};
				Myapplication.getRequestQueue().add(
						jsonObjectRequest5);
			// The device-model report is fire-and-forget and is queued right after the phrase
			// refresh.
			uploadPhoneModel();
		skipButton = (TextView) findViewById(R.id.nowiate);
		// The label starts at 3 to match the three visible ticks of countdownRunnable.
		skipButton.setText("跳转(3)");
		firstImage = (ImageView) findViewById(R.id.firstimg);
		 Drawable drawable = getResources().getDrawable(R.drawable.first1);
		 BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;  
	     Bitmap bitmap = bitmapDrawable.getBitmap(); 
		// The resource bitmap is re-encoded and subsampled by compressBitmap before it is shown.
		firstImage.setImageBitmap(compressBitmap(bitmap));
		// Computed once, before any tick, and captured as final by both the timer and the skip
		// button so the two paths always agree.
		final boolean showGuide = shouldShowGuide(this, getClass()
				.getName());
		handler = new Handler();
		countdownRunnable = new Runnable() {

			@Override
			public void run() {
				// Trace with the initial 1000 ms delay: tick 1 at 1 s shows 2, tick 2 at 2 s shows
				// 1, and tick 3 at 3 s shows 0 and waits only 500 ms, so tick 4 routes at about
				// 3.5 s.
				countdownTicks++;
				if (countdownTicks <= 3) {
					skipButton.setText("跳转(" + (3 - countdownTicks) + ")");
					if (countdownTicks == 3) {
						handler.postDelayed(countdownRunnable, 500);
					} else {
						handler.postDelayed(countdownRunnable, 1000);
					}

				} else {
					// Disabling the skip button here keeps a late click from starting a second
					// route.
					handler.removeCallbacks(countdownRunnable);
					skipButton.setEnabled(false);
					if (showGuide) {
						Intent intent = new Intent();
						intent.setClass(SplashActivity.this, GuideActivity.class);
						startActivity(intent);
						finish();
					} else {
						// "userinfo" holds the remember-login flag and the phone and password used
						// both as the login parameters and for the offline comparison.
						SharedPreferences sharedPreferences = getSharedPreferences(
								"userinfo", Context.MODE_PRIVATE);
						final Boolean tag = sharedPreferences.getBoolean(
								"checkboxBoolean", false);
						final String uname = sharedPreferences.getString(
								"uname", "");
						final String upswd = sharedPreferences.getString(
								"upswd", "");
						System.out.println("/////////////////////////////tag//"
								+ tag);
						// An automatic login is tried only when checkboxBoolean is true; otherwise
						// the else branch sends the user to Loginsactivity.
						if (tag) {
							// 判断网络状态
							boolean isNetworkAvail = NetworkUtils
									.isNetworkAvailable(SplashActivity.this);
							// Availability only chooses between an online login and the cached
							// comparison; an online request can still fail and reach
							// onErrorResponse.
							if (isNetworkAvail) {
								// 在线自动登录
								String trueUrl = ApiUrls.indexBaseUrl + "User/userlogin";
								StringRequest jsonObjectRequest2 = new StringRequest(
										Method.POST, trueUrl,
										new Response.Listener() {
											@Override
											public void onResponse(
													Object response) {
												String jsonObject = (String) response;
												// This local tag shadows the outer Boolean tag. The
												// parsed result is checked for "1" and "2" first,
												// and any other value means the raw body is decoded
												// as a User.
												String tag = ResponseParser.parse(jsonObject);
												System.out.println(tag+"///////////////////////////////////////////");
												if (tag.equals("1")){//用户不存在
													Toast.makeText(SplashActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
													Intent intent = new Intent();
													intent.setClass(SplashActivity.this,Loginsactivity.class);
													startActivity(intent);
													finish();
												}else if(tag.equals("2")){//密码错误
													Toast.makeText(SplashActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
													Intent intent = new Intent();
													intent.setClass(SplashActivity.this,Loginsactivity.class);
													startActivity(intent);
													finish();
												}else{

												Gson mrJson = new Gson();
												// Gson reads the raw response text here, not the
												// parsed result used for the code check.
												User user = mrJson.fromJson(jsonObject, User.class);
												// In "sms", the sms flag is true only for "1", while
												// bl_switch and user_call are false only for "0".
												// Any other value, for example "2", turns those two
												// on. Each put is committed right away.
												SharedPreferences userinfonew = getSharedPreferences("sms",
														Context.MODE_PRIVATE);
												Editor userinfoEdit2 = userinfonew.edit();
												if (user.getUser_sms()
														.equals("1")) {
													userinfoEdit2.putBoolean("sms", true);
													userinfoEdit2.commit();
												} else {
													userinfoEdit2.putBoolean("sms", false);
													userinfoEdit2.commit();
												}
												if (user.getBl_switch()
														.equals("0")) {
													userinfoEdit2.putBoolean(
															"bl_switch", false);
													userinfoEdit2.commit();
												} else {
													userinfoEdit2.putBoolean(
															"bl_switch", true);
													userinfoEdit2.commit();
												}
												if (user.getUser_call()
														.equals("0")) {
													userinfoEdit2.putBoolean(
															"user_call", false);
													userinfoEdit2.commit();
												} else {
													userinfoEdit2.putBoolean(
															"user_call", true);
													userinfoEdit2.commit();
												}
												// "user" caches the profile and the password from
												// userinfo; the offline branch and the timer's error
												// listener later compare against these values.
												SharedPreferences  userinfoEditnew = getSharedPreferences("user", Context.MODE_PRIVATE);
												 Editor userinfoEdit = userinfoEditnew.edit();
												userinfoEdit.putString("user_name", user.getUser_name());
												userinfoEdit.putString("user_phone", user.getUser_phone());
												userinfoEdit.putString("user_password", upswd);
												userinfoEdit.putString("user_logintime", user.getUser_gettime());
												userinfoEdit.putString("user_influence", user.getEffect());
												userinfoEdit.putString("count", user.getCount());
												userinfoEdit.putString("user_sms_number", user.getUser_sms_number());
												userinfoEdit.commit();
												Intent intent = new Intent();
												intent.setClass(SplashActivity.this, MainActivity.class);
												System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<long_id"+user.getUser_id());
												// user_id is passed as a String, the same type the
												// offline paths read from the "test" preferences.
												intent.putExtra("user_id", Integer.toString(user.getUser_id()));
												intent.putExtra("phone",user.getUser_phone());
												intent.putExtra("username",user.getUser_name());
												startActivity(intent);
												finish();
											}
											}
										},
										new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {
												// On a failed request the timer path falls back to
												// the same cached comparison as the no-network
												// branch, unlike the skip button's error listener,
												// which goes straight to login.
												System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
														+ error);
												Toast.makeText(
														SplashActivity.this,
														"获取数据失败,请检查网络配置！",
														Toast.LENGTH_SHORT)
														.show();
												
												SharedPreferences sharedPreferences = getSharedPreferences(
														"user",
														Context.MODE_PRIVATE);
												final String trunname = sharedPreferences.getString("user_name", "");
												final String trunphone = sharedPreferences.getString("user_phone", "");
												final String trunpsd = sharedPreferences.getString("user_password", "");
												// This activity only reads user_id from "test", and
												// it is an empty string when the key is absent.
												SharedPreferences shared = getSharedPreferences("test", MODE_PRIVATE);
												String user_id = shared.getString("user_id", "");
												// Four outcomes. If phone and password match the
												// cache, go to main. If the cached name and password
												// are both empty, go to login with a prompt to log
												// in online. If only the password matches, show a
												// username error. Otherwise show a password error.
												// Example: uname "A", upswd "p", cached phone "B",
												// password "p" gives the username-error toast.
												if(uname.equals(trunphone)&& upswd.equals(trunpsd)){
													   Intent intent = new Intent();
														intent.setClass(SplashActivity.this,MainActivity.class);
														intent.putExtra("user_id", user_id);
														intent.putExtra("phone",trunphone);
														intent.putExtra("username",trunname);
														startActivity(intent);
														finish();
													  }else{
														  if(trunname.equals("")&&trunpsd.equals("")){
															  Intent intent = new Intent();
															  Toast.makeText(SplashActivity.this, "检测不到用户名和密码，请联网登录！",
														                Toast.LENGTH_SHORT).show();
															  intent.setClass(SplashActivity.this,Loginsactivity.class);
															  startActivity(intent);
														  	  finish();
														  }else{
															  if(upswd.equals(trunpsd)){
																  Intent intent = new Intent();
																  Toast.makeText(SplashActivity.this, "用户名错误，请重新输入！",
															                Toast.LENGTH_SHORT).show();
																  intent.setClass(SplashActivity.this,Loginsactivity.class);
																  startActivity(intent);
															  	  finish();
															  }else{
																  Intent intent = new Intent();
																  Toast.makeText(SplashActivity.this, "密码错误，请重新输入！",
															                Toast.LENGTH_SHORT).show();
																  intent.setClass(SplashActivity.this,Loginsactivity.class);
																  startActivity(intent);
															  	  finish();
															  }
														  }
													  }
												
											}
										}) {
									@Override
									protected Map<String, String> getParams() {
										Map<String, String> map = new HashMap<String, String>();
										// The remembered phone and password are sent as the form
										// fields login_phone and login_pwd.
										map.put("login_phone", uname);
										map.put("login_pwd", upswd);
										return map;
									}

								};
								Myapplication.getRequestQueue().add(
										jsonObjectRequest2);
							} else {
								System.out.println("131///////////////////////////////////////////");
								// With no network, routing uses only the cached "user" values and
								// the same four-way decision as the error listener above.
								SharedPreferences userPreferences = getSharedPreferences(
										"user",
										Context.MODE_PRIVATE);
								final String trunname = userPreferences.getString("user_name", "");
								final String trunphone = userPreferences.getString("user_phone", "");
								final String trunpsd = userPreferences.getString("user_password", "");
								SharedPreferences shared = getSharedPreferences("test", MODE_PRIVATE);
								String user_id = shared.getString("user_id", "");
						if(uname.equals(trunphone)&& upswd.equals(trunpsd)){
								   Intent intent = new Intent();
									intent.setClass(SplashActivity.this,MainActivity.class);
									intent.putExtra("user_id", user_id);
									intent.putExtra("phone",trunphone);
									intent.putExtra("username",trunname);
									startActivity(intent);
									finish();
								  }else{
									  if(trunname.equals("")&&trunpsd.equals("")){
										  Intent intent = new Intent();
										  Toast.makeText(SplashActivity.this, "检测不到用户名和密码，请联网登录！",
									                Toast.LENGTH_SHORT).show();
										  intent.setClass(SplashActivity.this,Loginsactivity.class);
										  startActivity(intent);
									  	  finish();
									  }else{
										  if(upswd.equals(trunpsd)){
											  Intent intent = new Intent();
											  Toast.makeText(SplashActivity.this, "用户名错误，请重新输入！",
										                Toast.LENGTH_SHORT).show();
											  intent.setClass(SplashActivity.this,Loginsactivity.class);
											  startActivity(intent);
										  	  finish();
										  }else{
											  Intent intent = new Intent();
											  Toast.makeText(SplashActivity.this, "密码错误，请重新输入！",
										                Toast.LENGTH_SHORT).show();
											  intent.setClass(SplashActivity.this,Loginsactivity.class);
											  startActivity(intent);
										  	  finish();
										  }
									  }
								  }
							}
						} else {
							// Without the remember flag, the splash always ends at the login
							// screen.
							Intent intent = new Intent();
							intent.setClass(SplashActivity.this, Loginsactivity.class);
							startActivity(intent);
							finish();
						}
					}
				}
			}
		};
		// Repeats the timer's routing immediately on click; only the network-error handling
		// differs from the timer path.
		skipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancels the pending tick so the countdown cannot route again after the click.
				handler.removeCallbacks(countdownRunnable);
				skipButton.setEnabled(false);
				if (showGuide) {
					Intent intent = new Intent();
					intent.setClass(SplashActivity.this, GuideActivity.class);
					startActivity(intent);
					finish();
				} else {
					SharedPreferences sharedPreferences = getSharedPreferences(
							"userinfo", Context.MODE_PRIVATE);
					final Boolean tag = sharedPreferences.getBoolean(
							"checkboxBoolean", false);
					final String uname = sharedPreferences.getString("uname",
							"");
					final String upswd = sharedPreferences.getString("upswd",
							"");
					System.out.println("/////////////////////////////tag//"
							+ tag);
					if (tag) {
						// 判断网络状态
						boolean isNetworkAvail = NetworkUtils
								.isNetworkAvailable(SplashActivity.this);
						if (isNetworkAvail) {
							// 在线自动登录
							String trueUrl = ApiUrls.indexBaseUrl + "User/userlogin";
							StringRequest jsonObjectRequest2 = new StringRequest(
									Method.POST, trueUrl,
									new Response.Listener() {
										@Override
										public void onResponse(
												Object response) {
											String jsonObject = (String) response;
											String tag = ResponseParser.parse(jsonObject);
											System.out.println(tag+"///////////////////////////////////////////");

											if (tag.equals("1")){//用户不存在
												Toast.makeText(SplashActivity.this, "用户不存在", Toast.LENGTH_SHORT).show();
												Intent intent = new Intent();
												intent.setClass(SplashActivity.this,Loginsactivity.class);
												startActivity(intent);
												finish();
											}else if(tag.equals("2")){//密码错误
												Toast.makeText(SplashActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
												Intent intent = new Intent();
												intent.setClass(SplashActivity.this,Loginsactivity.class);
												startActivity(intent);
												finish();
											}else{

											Gson mrJson = new Gson();
											User user = mrJson.fromJson(jsonObject, User.class);
											SharedPreferences userinfonew = getSharedPreferences("sms",
													Context.MODE_PRIVATE);
											Editor userinfoEdit2 = userinfonew.edit();
											if (user.getUser_sms()
													.equals("1")) {
												userinfoEdit2.putBoolean("sms", true);
												userinfoEdit2.commit();
											} else {
												userinfoEdit2.putBoolean("sms", false);
												userinfoEdit2.commit();
											}
											if (user.getBl_switch()
													.equals("0")) {
												userinfoEdit2.putBoolean(
														"bl_switch", false);
												userinfoEdit2.commit();
											} else {
												userinfoEdit2.putBoolean(
														"bl_switch", true);
												userinfoEdit2.commit();
											}
											if (user.getUser_call()
													.equals("0")) {
												userinfoEdit2.putBoolean(
														"user_call", false);
												userinfoEdit2.commit();
											} else {
												userinfoEdit2.putBoolean(
														"user_call", true);
												userinfoEdit2.commit();
											}
											SharedPreferences  userinfoEditnew = getSharedPreferences("user", Context.MODE_PRIVATE);
											 Editor userinfoEdit = userinfoEditnew.edit();
											userinfoEdit.putString("user_name", user.getUser_name());
											userinfoEdit.putString("user_phone", user.getUser_phone());
											userinfoEdit.putString("user_password", upswd);
											userinfoEdit.putString("user_logintime", user.getUser_gettime());
											userinfoEdit.putString("user_influence", user.getEffect());
											userinfoEdit.putString("count", user.getCount());
											userinfoEdit.putString("user_sms_number", user.getUser_sms_number());
											userinfoEdit.commit();
											Intent intent = new Intent();
											intent.setClass(SplashActivity.this, MainActivity.class);
											System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<long_id"+user.getUser_id());
											intent.putExtra("user_id", Integer.toString(user.getUser_id()));
											intent.putExtra("phone",user.getUser_phone());
											intent.putExtra("username",user.getUser_name());
											startActivity(intent);
											finish();
										}
										}
									},
									new Response.ErrorListener() {
										@Override
										public void onErrorResponse(
												VolleyError error) {
											// A failed login started from the skip button goes
											// straight to Loginsactivity without trying the cached
											// credentials.
											System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>"
													+ error);
											Toast.makeText(
													SplashActivity.this,
													"登录失败,请检查网络",
													Toast.LENGTH_SHORT)
													.show();
											Intent intent = new Intent();
											intent.setClass(SplashActivity.this,Loginsactivity.class);
											startActivity(intent);
											finish();
										}
									}) {
								@Override
								protected Map<String, String> getParams() {
									Map<String, String> map = new HashMap<String, String>();
									map.put("login_phone", uname);
									map.put("login_pwd", upswd);
									return map;
								}

							};
							Myapplication.getRequestQueue().add(
									jsonObjectRequest2);
						} else {
							System.out.println("131///////////////////////////////////////////");

							SharedPreferences userPreferences = getSharedPreferences(
									"user",
									Context.MODE_PRIVATE);
							final String trunname = userPreferences.getString("user_name", "");
							final String trunphone = userPreferences.getString("user_phone", "");
							final String trunpsd = userPreferences.getString("user_password", "");
							SharedPreferences shared = getSharedPreferences("test", MODE_PRIVATE);
							String user_id = shared.getString("user_id", "");
							// Same four-way cached comparison as the timer's offline branch.
							if(uname.equals(trunphone)&& upswd.equals(trunpsd)){
								   Intent intent = new Intent();
									intent.setClass(SplashActivity.this,MainActivity.class);
									intent.putExtra("user_id", user_id);
									intent.putExtra("phone",trunphone);
									intent.putExtra("username",trunname);
									startActivity(intent);
									finish();
								  }else{
									  if(trunname.equals("")&&trunpsd.equals("")){
										  Intent intent = new Intent();
										  Toast.makeText(SplashActivity.this, "检测不到用户名和密码，请联网登录！",
									                Toast.LENGTH_SHORT).show();
										  intent.setClass(SplashActivity.this,Loginsactivity.class);
										  startActivity(intent);
									  	  finish();
									  }else{
										  if(upswd.equals(trunpsd)){
											  Intent intent = new Intent();
											  Toast.makeText(SplashActivity.this, "用户名错误，请重新输入！",
										                Toast.LENGTH_SHORT).show();
											  intent.setClass(SplashActivity.this,Loginsactivity.class);
											  startActivity(intent);
										  	  finish();
										  }else{
											  Intent intent = new Intent();
											  Toast.makeText(SplashActivity.this, "密码错误，请重新输入！",
										                Toast.LENGTH_SHORT).show();
											  intent.setClass(SplashActivity.this,Loginsactivity.class);
											  startActivity(intent);
										  	  finish();
										  }
									  }
								  }
						}
					} else {
						Intent intent = new Intent();
						intent.setClass(SplashActivity.this, Loginsactivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		});
		// 请求权限
		// 缺少权限时, 进入权限配置页面
		if (permissionsChecker.hasDenied(requiredPermissions)) {
			// When any listed permission is denied, the countdown is not started here; it starts
			// from onActivityResult once PermissionsActivity returns.
			requestPermissions();
		} else {
			// With every permission already granted, the countdown starts with the same 1 s first
			// delay used after the permission screen.
			handler.postDelayed(countdownRunnable, 1000);
		}
	}
	
	//手机名称提交
	private void uploadPhoneModel() {
		// Posts the saved phone, the device model and the Android release; the response is only
		// printed, and a failure changes nothing on screen.
		String trueurl3 = ApiUrls.indexBaseUrl + "NewAdd/get_phone_model";
		StringRequest stringRequest = new StringRequest(Method.POST,
				trueurl3, new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						String response1 = (String) response;
						System.out.println("手机机型提交>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + response1);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + error);

					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				// Read when Volley builds the request body, so the phone sent is whatever userinfo
				// holds then, or an empty string if none is saved.
				SharedPreferences sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
				final String uname = sharedPreferences.getString("uname", "");
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_phone", uname);
				map.put("name", android.os.Build.MODEL);
				map.put("version", android.os.Build.VERSION.RELEASE);
				map.put("terrace",  "本地");
				return map;
			}

		};
		Myapplication.getRequestQueue().add(stringRequest);
   }
	/**
	 * Re-encodes the bitmap as JPEG, reads its dimensions without decoding the pixels, then
	 * decodes it again with an integer sample size so the image shrinks toward 480x800.
	 */
	private static Bitmap compressBitmap(Bitmap sourceBitmap) { 
	    Bitmap bitmap = null;
	    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	    sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
	    //判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出 
	    if (baos.toByteArray().length/1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出 
	        baos.reset();//重置baos即清空baos 
	        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里以50的质量压缩，把压缩后的数据存放到baos中 
	    } 
	    ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); 
	    BitmapFactory.Options newOpts = new BitmapFactory.Options(); 
	    //只读取图片尺寸：inJustDecodeBounds为true时，解码器返回null的bitmap，同时填充(out...)字段 
	    newOpts.inJustDecodeBounds = true; 
	    BitmapFactory.decodeStream(isBm, null, newOpts); 
	    int be = 1;//be=1表示不缩放 
	    int outWidth = newOpts.outWidth; 
	    int outHeight = newOpts.outHeight; 
	    float width = 480f; 
	    float height = 800f; 
	    if (outWidth > outHeight && outWidth > width) {//如果宽度大的话根据宽度固定大小缩放 
	        // Example: a 1920x1080 landscape image gives be = (int)(1920 / 480) = 4, so it decodes
	        // at about 480x270. A square image matches neither branch and keeps be = 1 at any
	        // size.
	        be = (int) (newOpts.outWidth / width); 
	    } else if (outWidth < outHeight && outHeight > height) {//如果高度高的话根据高度固定大小缩放 
	        be = (int) (newOpts.outHeight / height); 
	    } 
	    // Keeps the sample size at least 1 before it is handed to the decoder.
	    if (be <= 0) be = 1; 
	    newOpts.inJustDecodeBounds = false;//设为 false重新开始解码 
	    newOpts.inSampleSize = be;//设置缩放比例 
	    //重新读入图片，读取缩放后的bitmap 
	    isBm = new ByteArrayInputStream(baos.toByteArray()); 
	    // A fresh stream over the same bytes is needed because the bounds-only pass already
	    // consumed the first one.
	    bitmap = BitmapFactory.decodeStream(isBm, null, newOpts); 
	    return bitmap; 
	} 
	// 判断是否需要显示引导界面
	private boolean shouldShowGuide(Context context, String calledWhenEnter) {
		// A null context or an empty name returns false; the name is only checked here and is not
		// used for the lookup.
		if (context == null || calledWhenEnter == null
				|| "".equalsIgnoreCase(calledWhenEnter)) {
			return false;
		}
		// Reads guide_activity from "my_pref"; only "false", in any letter case, hides the guide,
		// and a missing key yields "" and so shows it.
		String guideActivity = context.getSharedPreferences("my_pref", 0)
				.getString("guide_activity", "");
		if (guideActivity.equalsIgnoreCase("false")) {
			return false;
		}
		return true;
	}

	// Permission check.
	static final String[] requiredPermissions = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.CAMERA,
			Manifest.permission.VIBRATE,
			Manifest.permission.READ_CONTACTS
	};
	
	private void requestPermissions() {
		// Uses request code 0, which onActivityResult checks to decide between finishing and
		// starting the countdown.
		PermissionsActivity.startForResult(this, 0, requiredPermissions);
	}

	// 权限页面的结果：请求码0、结果码1时退出，否则开始倒计时
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other combination, including other request codes, starts the countdown with the
		// usual 1 s first delay.
		if (requestCode == 0
				&& resultCode == 1) {
			finish();
		} else {
			handler.postDelayed(countdownRunnable, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the pending tick keeps the runnable from starting another activity after this
		// one is destroyed.
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
		}
		super.onDestroy();
	}
}
