/*
 * The settings menu. It forwards user_id to the profile screen (Myactivity), to Updapemodelclass,
 * and to the two-tab Myactivitys screen. Logout blanks the stored credentials in the "userinfo"
 * preferences, opens Loginsactivity and finishes.
 */
package com.example.utx.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utx.Loginsactivity;
import com.example.utx.R;

public class SetActivity extends Activity {
	TextView myselfText,allModelText,logoutText;
	ImageView backButton;
	TextView answerText;
	private String userId;
	/**
	 * Loaded only when logout is tapped.
	 */
	SharedPreferences prefs = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		setContentView(R.layout.setmain);
		Intent intent=getIntent();
		userId=intent.getStringExtra("user_id");
		bindViews();
		setClickListeners();
	}


	private void setClickListeners() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		myselfText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No "tag" extra is passed, so Myactivity takes its load-from-server path with the
				// back button visible.
				Intent intent = new Intent(SetActivity.this, Myactivity.class);
				intent.putExtra("user_id",userId);
				startActivity(intent);
			}
		});
		allModelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, Updapemodelclass.class);
				intent.putExtra("user_id",userId);
				startActivity(intent);
			}
		});
		answerText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this,Myactivitys.class);
				intent.putExtra("user_id",userId);
				startActivity(intent);
			}
		});

		logoutText.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {
				prefs = getSharedPreferences("userinfo",MODE_PRIVATE);
				Intent intent = new Intent();
				intent.setClass(SetActivity.this,Loginsactivity.class);
				SharedPreferences.Editor editor = prefs.edit();
				// The keys are overwritten with empty values and false rather than removed.
				editor.putString("uname","");
				editor.putString("upswd","");
				editor.putBoolean("checkboxBoolean",false);
				// commit writes synchronously, so the cleared values are stored before the login
				// screen starts.
				editor.commit();
				startActivity(intent);//startActivity
				// Finishing removes the settings screen, so back from the login screen does not
				// return here.
				finish();//这里把首先在的页面结束
			}
		});
	}

	private void bindViews() {
		answerText= (TextView) findViewById(R.id.my_answer);
		allModelText= (TextView) findViewById(R.id.my_allmodel);
		myselfText= (TextView) findViewById(R.id.my_self);
		backButton = (ImageView)findViewById(R.id.set_back);
		logoutText = (TextView) findViewById(R.id.user_onlose);
	}
}
