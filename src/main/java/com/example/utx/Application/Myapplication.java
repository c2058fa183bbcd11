/*
 * Application subclass that runs once per process, before any activity, and sets up shared
 * services. It initialises preferences for PrefsHolder, the application context, push
 * registration, crash reporting, a global Volley queue, an icon typeface and the image loader.
 * Other code reaches these through static fields and getters, which stay null until onCreate has
 * reached the matching step.
 */
package com.example.utx.Application;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.utx.MainActivity;
import com.example.utx.R;
import com.example.utx.update.shipei.PrefsHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;

public class Myapplication extends Application {
	
	public static StringBuilder builder =new StringBuilder();
	public static Marker marker;
	public static Context appContext;
	 private static Myapplication instance;
	 private  Typeface iconTypeface;
	 private static MainActivity mainActivity;
	 public static synchronized Myapplication getInstance() {

		 return instance;

		}
	private static RequestQueue requestQueue; // 全局请求队列
	 public Typeface getIconTypeface(){
		 return iconTypeface;
	 }

	@Override
	public void onCreate() {
		super.onCreate();
		getInstance();
		// Mode 0 is MODE_PRIVATE. Preferences are set first so that later startup steps can
		// already read PrefsHolder.preferences.
		PrefsHolder.preferences = getSharedPreferences("UTX", 0);
        appContext = getApplicationContext();
        super.onCreate();
		// The registration result comes back through the callbacks inside initPush, not through a
		// return value.
		initPush(this);
		//腾讯统计错误
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		requestQueue = Volley.newRequestQueue(getApplicationContext()); // 请求队列的初始化
		// Only from here on does getInstance() return this object; any code that runs during
		// initPush or earlier gets null from it.
		instance =this;
		iconTypeface = Typeface.createFromAsset(getAssets(),
				"iconfont.ttf");
		// Images show the loginlose drawable while loading and on failure, and they are cached
		// both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loginlose)
				.showImageOnFail(R.drawable.loginlose)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// memoryCacheExtraOptions sets the largest width and height, 480 by 800, of bitmaps kept
		// in the memory cache.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(480, 800)
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(configuration);
	}
	/**
	 * 初始化云推送通道
	 * @param applicationContext
	 */
	private void initPush(final Myapplication applicationContext) {
		// 初始化阿里SDK
		PushServiceFactory.init(applicationContext);
		// Any exception thrown by registration is caught and dropped, so a push failure never
		// stops application startup.
		try{
			PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String s) {
				// The Huawei channel is registered only after the cloud channel succeeds, and
				// exceptions it throws are ignored too.
				try{
					HuaWeiRegister.register(applicationContext);
				}catch (Exception e){}
			}

			@Override
			public void onFailed(String s, String s1) {
                // s is the error code and s1 is the error message, as the log text labels them.
                Log.d("com.example.utx", "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
			}
		});}catch (Exception e){}
	}
	/**
	 * Returns null if called before onCreate has built the queue.
	 */
	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

	}

	public interface Marker {
	}

}
