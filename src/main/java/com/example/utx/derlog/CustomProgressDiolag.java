/*
 * Shows an indeterminate progress dialog in a custom layout, with a title and a message. The texts
 * are stored by setTitleText and setMessageText and copied into the layout's views during
 * onCreate, so they should be set before the first show. onCreate then hides the number and
 * percent views that ProgressDialog keeps in private fields, which are reached by reflection.
 * showCounters makes them visible again.
 */
package com.example.utx.derlog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.utx.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

//继承 ProgressDialog之类的
public class CustomProgressDiolag extends ProgressDialog {
    /**
     * Tag for the reflection error log, taken from the runtime class's simple name.
     */
    private final String logTag;
    private String titleText;
    private String messageText;
    TextView messageView;
    TextView titleView;


    public CustomProgressDiolag(Context context) {
        super(context);
        logTag = getClass().getSimpleName();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog);
        bindViews();
        applyTexts();
        hideCounters();
    }

    /**
     * Copies only non-null texts, so a null from a setter keeps the layout's own text. onCreate
     * must have run first, because the two view fields stay null until bindViews.
     */
    public void applyTexts(){
      if(titleText != null)
        titleView.setText(titleText);
        if(messageText !=null){
            messageView.setText(messageText);
        }
    }

    private void bindViews() {

        ((ProgressBar) findViewById(R.id.progressdialog_bar)).setIndeterminate(true);
        titleView = (TextView) findViewById(R.id.baifeibi);
        messageView = (TextView) findViewById(R.id.contents);
    }

    private void hideCounters() {
        setCountersVisibility(View.INVISIBLE);
    }

    public void showCounters() {
        setCountersVisibility(View.VISIBLE);
    }

    // 通过反射修改 ProgressDialog 内部的进度数字和百分比控件
    private void setCountersVisibility(int visibilityBit) {
        // Looks up the fields on the runtime class's direct superclass, so they are found only
        // while that superclass is ProgressDialog. A missing field or a failed invoke ends in the
        // catch, where it is only logged, and the dialog still shows.
        try {
            final Method visibility = TextView.class.getMethod("setVisibility",
                    new Class[]{Integer.TYPE});

            final Field mProgressNumberField = this.getClass().getSuperclass()
                    .getDeclaredField("mProgressNumber");
            mProgressNumberField.setAccessible(true);
            visibility.invoke(mProgressNumberField.get(this), visibilityBit);

            final Field mProgressPercentField = this.getClass().getSuperclass()
                    .getDeclaredField("mProgressPercent");
            mProgressPercentField.setAccessible(true);
           TextView progressPercent = (TextView) mProgressPercentField.get(this);
            // The percent view is turned white on every call, whatever visibility is passed.
            progressPercent.setTextColor(Color.parseColor("#ffffff"));
            visibility.invoke(progressPercent, visibilityBit);
        } catch (final Exception e) {
            Log
                    .e(logTag,
                            "Failed to invoke the progressDialog method 'setVisibility' "
                                    + "and set 'mProgressNumber' to GONE.", e);
        }
    }

    public void setTitleText(String content){
        titleText=content;
    }
    public void setMessageText(String content){
        messageText=content;
    }
}
