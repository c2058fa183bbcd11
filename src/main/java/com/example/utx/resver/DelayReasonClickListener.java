package com.example.utx.resver;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.utx.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Delay with a reason, for one event: a dialog to pick the delayed time (day, hour, minute; it goes
 * into the screen's newTime) and a reason from the spinner (its last entry lets the user type one).
 * Its confirm button (DelayReasonConfirmClickListener) checks the time against the event's period
 * and posts Main/utxycevent, its cancel button (DelayReasonCancelClickListener) dismisses. The
 * children name the screen this$0 or activity and the event's frequency frequency or remindType.
 */
class DelayReasonClickListener implements View.OnClickListener
{
    final AlarmActivity this$0;

    final AlarmActivity activity;

    final String eventId;

    final String frequency;

    final String remindType;

    final Intent intent;

    DelayReasonClickListener(AlarmActivity alarmactivity, String s, String s1, Intent intent1)
    {
        this$0 = alarmactivity;
        activity = alarmactivity;
        eventId = s;
        frequency = s1;
        remindType = s1;
        intent = intent1;
    }

    @Override
    public void onClick(View paramView)
    {
        // The delayed time is empty until a picker is moved; DelayReasonConfirmClickListener refuses
        // an empty one.
        this$0.newTime = null;
        final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar base = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(this$0);
        layout.setOrientation(LinearLayout.VERTICAL);
        this$0.displayView = new TextView(this$0);
        layout.addView(this$0.displayView);
        final String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            Calendar day = (Calendar) base.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days[i] = dayFormat.format(day.getTime());
        }
        this$0.dayPicker = new NumberPicker(this$0);
        this$0.dayPicker.setMinValue(0);
        this$0.dayPicker.setMaxValue(days.length - 1);
        this$0.dayPicker.setDisplayedValues(days);
        this$0.hourPicker = new NumberPicker(this$0);
        this$0.hourPicker.setMinValue(0);
        this$0.hourPicker.setMaxValue(23);
        this$0.hourPicker.setValue(base.get(Calendar.HOUR_OF_DAY));
        this$0.minutePicker = new NumberPicker(this$0);
        this$0.minutePicker.setMinValue(0);
        this$0.minutePicker.setMaxValue(59);
        this$0.minutePicker.setValue(base.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener timeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                this$0.newTime = String.format("%s %02d:%02d", days[this$0.dayPicker.getValue()],
                        this$0.hourPicker.getValue(), this$0.minutePicker.getValue());
                this$0.displayView.setText(this$0.newTime);
            }
        };
        this$0.dayPicker.setOnValueChangedListener(timeListener);
        this$0.hourPicker.setOnValueChangedListener(timeListener);
        this$0.minutePicker.setOnValueChangedListener(timeListener);
        LinearLayout pickers = new LinearLayout(this$0);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(this$0.dayPicker);
        pickers.addView(this$0.hourPicker);
        pickers.addView(this$0.minutePicker);
        layout.addView(pickers);
        View view = View.inflate(this$0, R.layout.give_up, null);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner2);
        TextView quxiao = (TextView) view.findViewById(R.id.giveup_no);
        TextView queding = (TextView) view.findViewById(R.id.giveup_yes);
        this$0.items = new ArrayList<String>();
        this$0.items.add("");
        this$0.items.add("");
        this$0.items.add("");
        this$0.items.add("");
        this$0.items.add("");
        this$0.adapter = new ArrayAdapter<String>(this$0, R.layout.spinner_item, this$0.items);
        this$0.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(this$0.adapter);
        spinner.setOnItemSelectedListener(new DelayReasonSpinnerListener(this, spinner));
        layout.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this$0);
        builder.setView(layout);
        builder.setPositiveButton("", new DelayReasonPositiveListener(this, spinner));
        builder.setNegativeButton("", null);
        this$0.dialog = builder.create();
        this$0.dialog.show();
        queding.setOnClickListener(new DelayReasonConfirmClickListener(this, spinner));
        quxiao.setOnClickListener(new DelayReasonCancelClickListener(this));
    }
}
