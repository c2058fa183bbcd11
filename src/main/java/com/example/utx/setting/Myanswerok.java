/*
 * A confirmation screen that shows a SelfDialog saying the feedback was received. A Handler ticks
 * once a second and counts the yes button's label down from 6. When the count reaches 6, or when
 * either button is tapped, the pending tick is removed. Then every activity is closed through
 * ActivityCollector, MainActivity starts with user_id and flag "6", and this activity finishes.
 */
package com.example.utx.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.example.utx.MainActivity;
import com.example.utx.R;
import com.example.utx.activityd.ActivityCollector;
import com.example.utx.derlog.SelfDialog;

public class Myanswerok extends Activity {
	private SelfDialog dialog;
	Handler handler;
	Runnable tickRunnable;
	/**
	 * The number of one-second ticks so far. The label shows 6 minus this value.
	 */
	private int secondsElapsed;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answerok);
		final String user_id=getIntent().getStringExtra("user_id");
		handler = new Handler();
		tickRunnable = new Runnable() {
			@Override
			public void run() {

					secondsElapsed++;
					TextView yesButton = (TextView) dialog.findViewById(R.id.yes);
					// Tick 1 shows 5, tick 5 shows 1, and tick 6 shows 0 and then leaves the
					// screen.
					yesButton.setText("" + (6 - secondsElapsed) + "");
					if (secondsElapsed >= 6) {
						handler.removeCallbacks(tickRunnable);
						dialog.dismiss();
						ActivityCollector.finishAll();
						Intent mainIntent = new Intent(Myanswerok.this, MainActivity.class);
						mainIntent.putExtra("user_id", user_id);
						mainIntent.putExtra("flag", "6");
						startActivity(mainIntent);
						finish();
					} else {
						// The runnable posts itself again, so exactly one tick is pending at a
						// time.
						handler.postDelayed(tickRunnable, 1000);
					}
				}
		};
		secondsElapsed=0;
		// The first tick is posted before the dialog exists. This works because the Handler runs
		// on the main thread, and the tick cannot run until onCreate has returned and dialog is
		// assigned.
		handler.postDelayed(tickRunnable, 1000);
		dialog=new SelfDialog(this);
		dialog.setTitleText("");
		dialog.setMessageText("我们已收到你的反馈信息，将会尽快与你联系！");
		dialog.setYesButton("" + (6 - secondsElapsed) + "", new SelfDialog.YesClickListener() {
			@Override
			public void onYesClick() {
				// Removing the pending tick stops the countdown from launching MainActivity a
				// second time.
				handler.removeCallbacks(tickRunnable);
				ActivityCollector.finishAll();
				Intent mainIntent = new Intent(Myanswerok.this, MainActivity.class);
				mainIntent.putExtra("user_id", user_id);
				mainIntent.putExtra("flag", "6");
				startActivity(mainIntent);
				finish();
				dialog.dismiss();
			}
		});
		dialog.setNoButton("", new SelfDialog.NoClickListener() {
			@Override
			public void onNoClick() {
				handler.removeCallbacks(tickRunnable);
				ActivityCollector.finishAll();
				Intent mainIntent = new Intent(Myanswerok.this, MainActivity.class);
				mainIntent.putExtra("user_id", user_id);
				mainIntent.putExtra("flag", "6");
				startActivity(mainIntent);
				finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}




}
