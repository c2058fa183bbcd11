/*
 * Shows a list of text lines one at a time in a ViewFlipper, sliding between them on a timer. init
 * reads the optional style attributes once, at construction. They set the flip interval, text
 * colour and text size, and the slide animation duration only when one is given. load then
 * replaces every child with one single-line TextView per title, wires each to the matching ad map,
 * and restarts auto-flipping only when there is more than one line.
 */
package com.example.utx.AppWidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.utx.MainActivity;
import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    /**
     * Holds the titles shown. load replaces it with the list it is given, so it refers to the
     * caller's list rather than a copy.
     */
    private List<String> notices;

    /**
     * Set only when the duration attribute is present, so the durations from the animation
     * resources stay in force otherwise.
     */
    private boolean useCustomDuration = false;
    private int flipInterval = 2000;

    private int animDuration = 500;

    private int textSize = 14;
    private int textColor = 0xffffffff;

    private Context context;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        if (notices == null) {
            notices = new ArrayList<String>();
        }

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MarqueeViewStyle, defStyle, 0);
        // 属性下标：0 动画时长，1 翻页间隔，2 文字颜色，3 文字大小
        flipInterval = a.getInteger(1, flipInterval);
        useCustomDuration = a.hasValue(0);
        animDuration = a.getInteger(0, animDuration);
        if (a.hasValue(3)) {
            // getDimension returns pixels, and dividing by scaledDensity turns that back into sp.
            // For example, 42 px at a scaledDensity of 3 gives 14, the sp value setTextSize(float)
            // expects.
            textSize = (int) a.getDimension(3, textSize);
            textSize = Math.round(textSize / this.context.getResources().getDisplayMetrics().scaledDensity);
        }
        textColor=a.getColor(2,textColor);
        a.recycle();

        //设置自动翻页时间间隔
        setFlipInterval(flipInterval);
        //添加flip进入动画
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);

        if (useCustomDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        //添加flip离开动画
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (useCustomDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }


    //设置消息条目
    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    //加载广告：每条标题一行，点击交给 MainActivity.onAdClicked（记录点击并打开链接）
    public void load(final ArrayList<HashMap<String, String>> ads, List<String> titles) {
        setNotices(titles);
        // Stopping and clearing first keeps old rows and the running timer from mixing with the
        // new set.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            // ads is indexed by the titles' positions, so it needs at least as many entries as
            // titles. Each row's listener keeps its own map.
            final HashMap<String, String> ad = ads.get(i);
            TextView textView = new TextView(context);
            textView.setText(notices.get(i));
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.onAdClicked(context, ad.get("name"), ad.get("url"), ad.get("id"));
                }
            });
            addView(textView);
        }
        // A single title stays still; with no titles the view is empty and nothing flips.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

}
