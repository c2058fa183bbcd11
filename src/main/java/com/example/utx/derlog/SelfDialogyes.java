/*
 * Shows a confirm dialog with one visible button by reusing SelfDialog's two-button layout and
 * hiding its no button. The title, message and yes label are stored by setters and copied into the
 * views in onCreate, so they need to be set before the first show. Clicking yes calls onConfirm on
 * the stored listener if one is set. The dialog does not close itself.
 */
package com.example.utx.derlog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.utx.R;

public class SelfDialogyes extends Dialog {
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
		public void onConfirm();
	}
	/**
	 * A null label keeps the earlier or layout text, but the listener is replaced every time.
	 */
	public void setYesButton(String str, YesClickListener listener) {
		if(str != null){
			yesText = str;
		}
		this.yesListener = listener;
	}
	public void setYesOnclickListener(String str, YesClickListener listener) {
		setYesButton(str, listener);
	}
	public SelfDialogyes(Context context) {
		super(context, R.style.MyDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_exercise_sure_dialog_layout);
		this.setCanceledOnTouchOutside(false);
		findViews();
		applyTexts();
		bindClickListeners();
	}
	private void bindClickListeners() {
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (yesListener!=null)
					yesListener.onConfirm();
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
		// GONE rather than INVISIBLE, so the no button also gives up its layout space.
		noButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
	}
	//设置标题
	public void setTitleText(String title) {
		titleText = title;
	}
	//设置消息
	public void setMessageText(String message) {
		messageText = message;
	}
	// Callers set the texts through the Dialog-style names; they go to the layout's views.
	@Override
	public void setTitle(CharSequence title) {
		// A null title clears the stored text, so the layout's own title stays in place at
		// onCreate. Any other title is stored through toString. Dialog.setTitle is not called, so
		// the window title is left untouched.
		titleText = title == null ? null : title.toString();
	}
	public void setMessage(String message) {
		setMessageText(message);
	}

}
