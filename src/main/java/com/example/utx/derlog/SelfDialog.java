/*
 * Builds a two-button confirm dialog from a custom layout and style, and tapping outside does not
 * dismiss it. The title, message, button labels and listeners are stored by the setters and
 * applied once in onCreate, so they must be set before the first show. Each button click forwards
 * to its stored listener if one is set. The dialog never dismisses itself, so the listeners decide
 * when to close it.
 */
package com.example.utx.derlog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.utx.R;

public class SelfDialog extends Dialog {
	public Button noButton;
	private Button yesButton;
	private TextView titleView;
	private TextView messageView;
	private String titleText;
	private String messageText;
	private String noText, yesText;
	private YesClickListener yesListener;
	private NoClickListener noListener;

	//定义取消按钮的点击事件接口
	public interface NoClickListener{
		public void onNoClick();
	}
	public interface YesClickListener{
		public void onYesClick();
	}

	//设置取消按钮的显示内容和监听
	public void setNoButton(String str, NoClickListener listener) {
		// A null label keeps the earlier text, or the layout's default. The listener is replaced
		// even when it is null, and a null listener makes that button do nothing.
		if(str != null){
			noText = str;
		}
		this.noListener = listener;/*和上面的方法同理, 这里将 方法给这个全局变量--->方法(这里的方法是给一个接口) 执行控制*/
	}
	public void setYesButton(String str, YesClickListener listener) {
		if(str != null){
			yesText = str;
		}
		this.yesListener = listener;
	}

	public SelfDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_exercise_sure_dialog_layout);
		this.setCanceledOnTouchOutside(false); /*点击外面的区域屏幕不消失*/
		findViews();
		applyTexts();
		// Runs after findViews so the buttons exist. The handlers read the listener fields at
		// click time, so a listener set after show still takes effect.
		bindClickListeners();
	}


	private void bindClickListeners() {
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (yesListener!=null)
				yesListener.onYesClick();
			}
		});

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (noListener!=null)
				noListener.onNoClick();
			}
		});
	}

	private void applyTexts() {
		if (titleText!=null)
			titleView.setText(titleText);

		if (messageText!=null)
			messageView.setText(messageText);
		if (yesText!=null)
			yesButton.setText(yesText);
		if (noText!=null)
			noButton.setText(noText);
	}

	private void findViews() {
		yesButton = (Button) findViewById(R.id.yes);
		noButton = (Button)findViewById(R.id.no);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
	}
	public void setYesOnclickListener(String str, YesClickListener listener) {
		setYesButton(str, listener);
	}

	public void setNoOnclickListener(String str, NoClickListener listener) {
		setNoButton(str, listener);
	}
	//设置标题
	public void setTitleText(String title) {
		titleText = title;
	}
	//设置消息
	public void setMessageText(String message) {
		messageText = message;
	}
}
