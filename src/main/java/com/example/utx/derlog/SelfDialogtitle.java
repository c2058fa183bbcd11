/*
 * Shows a title-and-message dialog without buttons in the MyDialog style, and tapping outside does
 * not close it. onCreate inflates the layout, binds the two views by their ids and copies any
 * non-null stored text into them.
 */
package com.example.utx.derlog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.example.utx.R;

public class SelfDialogtitle extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private String titleText;
	private String messageText;
	public SelfDialogtitle(Context context) {
		super(context, R.style.MyDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_exercise_sure_dialog);
		this.setCanceledOnTouchOutside(false); /*点击外面的区域屏幕不消失*/
		findViews();
		applyTexts();
	}
	
	private void applyTexts(){
		if (titleText!=null)
			titleView.setText(titleText);

		if (messageText!=null)
			messageView.setText(messageText);
	}
	
	private void findViews() {
		// Uses the ids title1 and message1, which differ from the ids in the two-button layout.
		titleView = (TextView) findViewById(R.id.title1);
		messageView = (TextView) findViewById(R.id.message1);
	}

}
