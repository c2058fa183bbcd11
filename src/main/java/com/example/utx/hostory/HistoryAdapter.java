/*
 * Binds each history entry, a map of string fields, to a row showing its name, time, status and
 * event id. Tapping the header toggles a lower panel and animates the name between one line and
 * full height while rotating an arrow. The recover and delete listeners get this adapter, the
 * row's id view and its position, and later read its context, user id and item list.
 */
package com.example.utx.hostory;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.utx.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    /**
     * Each map is read for et_name, et_time, et_id and et_type, and the delete and recover
     * response listeners remove entries from this same list.
     */
    ArrayList<HashMap<String,String>> items;
    /**
     * Shared by all rows: getView and every header click overwrite it, so it holds no per-row
     * state.
     */
    private boolean expanded;
    String userId;

    public HistoryAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.items = list;
        this.context = context;
        SharedPreferences getId = context.getSharedPreferences("test", 0);
        // Stays empty when no user_id has been saved, and both request classes send this value.
        userId = getId.getString("user_id", "");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused, and every child is rebound below, replacing the text and
        // listeners from its old position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hostory_other, null);
        }

        final TextView history_delet = (TextView) view.findViewById(R.id.history_delet);
        final TextView history_text = (TextView) view.findViewById(R.id.history_text);
        final TextView history_time = (TextView) view.findViewById(R.id.history_time);
        final LinearLayout down_linner = (LinearLayout) view.findViewById(R.id.down_linner);
        final LinearLayout up_linner = (LinearLayout) view.findViewById(R.id.up_linner);
        final View expandView = view.findViewById(R.id.expand_view1);
        final TextView event_back = (TextView) view.findViewById(R.id.event_back);
        final TextView history_et_id = (TextView) view.findViewById(R.id.history_et_id);
        final TextView history_type = (TextView) view.findViewById(R.id.history_type);

        HashMap<String, String> hashMap = items.get(i);
        System.out.println("///////////////////////////////////////////code" + hashMap.get("et_name"));
        history_text.setText(hashMap.get("et_name"));
        history_time.setText(hashMap.get("et_time"));
        history_text.setHeight(history_text.getLineHeight() * 1);
        //控制按钮的显示和消失
        history_text.post(new Runnable() {
            @Override
            public void run() {
                expandView.setVisibility(history_text.getLineCount() > 1 ? View.VISIBLE : View.GONE);
            }
        });

        history_et_id.setText(hashMap.get("et_id"));
        // The map must hold et_type: "2" selects the cancelled label and any other value the
        // completed one.
        if (hashMap.get("et_type").equals("2")) {
            history_type.setText("已取消");
        }else{
            history_type.setText("已完成");
        }

        if (i == 0) {
            down_linner.setVisibility(View.VISIBLE);
            expanded = false;
        } else {
            down_linner.setVisibility(View.GONE);
            expanded = true;
        }
        up_linner.setOnClickListener(new View.OnClickListener() {
            // Height state kept per listener. A new listener is attached on each bind, so the
            // first click always expands.
            boolean expanded;

            @Override
            public void onClick(View v) {
                // The net effect toggles the panel. Visible sets the flag false, so the else
                // branch hides it; gone sets it true, so it is shown. INVISIBLE keeps the flag's
                // last value.
                if (down_linner.getVisibility() == View.VISIBLE) {
                    HistoryAdapter.this.expanded = false;
                } else if (down_linner.getVisibility() == View.GONE) {
                    HistoryAdapter.this.expanded = true;
                }
                if (HistoryAdapter.this.expanded) {
                    down_linner.setVisibility(View.VISIBLE);
                    HistoryAdapter.this.expanded = false;
                } else {
                    down_linner.setVisibility(View.GONE);
                    HistoryAdapter.this.expanded = true;
                }

                expanded = !expanded;
                //执行动画

                history_text.clearAnimation();
                final int deltaValue;
                final int startValue = history_text.getHeight();

                if (expanded) {
                    // With a 40 px line, three lines and a height of 40, deltaValue is 3*40-40 =
                    // 80; collapsing from 120 gives 40-120 = -80.
                    deltaValue = history_text.getLineHeight() * history_text.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);

                } else {
                    deltaValue = history_text.getLineHeight() * 1 - startValue;
                    RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);
                }
                // Halfway through, 40 + 80*0.5 sets the height to 80.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        //历史高度+渐变值*高度差
                        history_text.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                history_text.startAnimation(animation);
            }

        });
        // The listeners keep the id view, not its text, so et_id is read when the request is
        // built.
        event_back.setOnClickListener(new RecoverClickListener(this, history_et_id, i));
        history_delet.setOnClickListener(new DeleteClickListener(this,history_et_id,i));
        return view;
    }
}
