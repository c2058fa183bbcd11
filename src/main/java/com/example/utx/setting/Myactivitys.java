/*
 * A FragmentActivity with two tabs that share the show_talk container: MyAnswerFragment and
 * MomentListFragment. Tapping either label swaps in a fresh fragment and calls updateHints with
 * that tab's position, 0 or 1. It starts on tab 0.
 */
package com.example.utx.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.utx.R;
import com.example.utx.iconfont.IconView;

public class Myactivitys extends FragmentActivity {
	private IconView backIcon;
	private TextView adviceText,talkText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myactivitys_main);
		if (Build.VERSION.SDK_INT >= 19) {
			Window w = getWindow();
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		bindViews();
		// A new fragment instance is created on every switch, so a tab keeps no state across
		// switches.
		showFragment(new MyAnswerFragment());
		updateHints(0);
	}

	private void bindViews(){
		backIcon = (IconView) findViewById(R.id.userbacks);
		adviceText = (TextView) findViewById(R.id.advice_text);
		talkText = (TextView) findViewById(R.id.talk_text);
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adviceText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(new MyAnswerFragment());
				updateHints(0);
			}
		});
		talkText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(new  MomentListFragment());
				updateHints(1);
			}
		});
	}

	public void showFragment(Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// replace removes whatever fragment is in show_talk before adding the new one.
		transaction.replace(R.id.show_talk, fragment);
		// commit is asynchronous, so the swap happens on a later main-thread pass.
		transaction.commit();
	}

	/**
	 * Resets both labels, then overwrites only the selected one. Any position other than 0 or 1
	 * leaves just the reset texts.
	 */
	private void updateHints(int position){
		// 重置所有
		adviceText.setText("意见建议/合作");
		talkText.setText("");

		if(position == 0){
			adviceText.setText(Html.fromHtml(""));
		}
		if(position == 1){
			talkText.setText(Html.fromHtml(""));
		}
	}
}
