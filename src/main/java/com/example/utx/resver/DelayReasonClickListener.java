/*
 * On click, builds and shows the delay dialog for one event. It writes the pickers, the time
 * display, the reason list, its adapter and the dialog into fields of AlarmActivity, and the
 * spinner, confirm, cancel and positive listeners read them back through outer.activity, so this
 * click must run before any of them. The chosen time is assembled only by the picker callback, and
 * the reason is read from the spinner when a button is pressed.
 */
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
 * children name the event's frequency frequency or remindType.
 */
class DelayReasonClickListener implements View.OnClickListener
{
    final AlarmActivity activity;

    final String eventId;

    final String frequency;

    final String remindType;

    /**
     * Read by the confirm listener for its time extra, the event time that each repeat period is
     * measured from.
     */
    final Intent intent;

    DelayReasonClickListener(AlarmActivity alarmactivity, String s, String s1, Intent intent1)
    {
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
        activity.newTime = null;
        final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar base = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        activity.displayView = new TextView(activity);
        layout.addView(activity.displayView);
        // The array holds 31 labels, today through today plus 30, and picker index i shows
        // days[i], so index 0 is today. Calendar.add rolls over month ends, so the label after the
        // last day of a month is the 1st of the next.
        final String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            Calendar day = (Calendar) base.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days[i] = dayFormat.format(day.getTime());
        }
        activity.dayPicker = new NumberPicker(activity);
        activity.dayPicker.setMinValue(0);
        activity.dayPicker.setMaxValue(days.length - 1);
        activity.dayPicker.setDisplayedValues(days);
        activity.hourPicker = new NumberPicker(activity);
        activity.hourPicker.setMinValue(0);
        activity.hourPicker.setMaxValue(23);
        // Hour and minute start at the current time, and the day picker stays at its minimum,
        // index 0 (today), so untouched pickers show the present moment.
        activity.hourPicker.setValue(base.get(Calendar.HOUR_OF_DAY));
        activity.minutePicker = new NumberPicker(activity);
        activity.minutePicker.setMinValue(0);
        activity.minutePicker.setMaxValue(59);
        activity.minutePicker.setValue(base.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener timeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Any picker change rebuilds the whole string from all three values; for example,
                // day index 2, hour 9 and minute 5 give the third label followed by " 09:05".
                activity.newTime = String.format("%s %02d:%02d", days[activity.dayPicker.getValue()],
                        activity.hourPicker.getValue(), activity.minutePicker.getValue());
                activity.displayView.setText(activity.newTime);
            }
        };
        activity.dayPicker.setOnValueChangedListener(timeListener);
        activity.hourPicker.setOnValueChangedListener(timeListener);
        activity.minutePicker.setOnValueChangedListener(timeListener);
        LinearLayout pickers = new LinearLayout(activity);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(activity.dayPicker);
        pickers.addView(activity.hourPicker);
        pickers.addView(activity.minutePicker);
        layout.addView(pickers);
        // The reason spinner and the custom confirm and cancel views come from the give_up layout,
        // which is added below the pickers.
        View view = View.inflate(activity, R.layout.give_up, null);
        Spinner spinner = (Spinner) view.findViewById(R.id.spinner2);
        TextView quxiao = (TextView) view.findViewById(R.id.giveup_no);
        TextView queding = (TextView) view.findViewById(R.id.giveup_yes);
        // A fresh list is made on each opening, so reasons typed into an earlier dialog are gone.
        activity.items = new ArrayList<String>();
        activity.items.add("");
        activity.items.add("");
        activity.items.add("");
        activity.items.add("");
        activity.items.add("");
        activity.adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, activity.items);
        activity.adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(activity.adapter);
        // The spinner listener gets this object, so its children reach the activity as
        // parent.outer.activity.
        spinner.setOnItemSelectedListener(new DelayReasonSpinnerListener(this, spinner));
        layout.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(layout);
        builder.setPositiveButton("", new DelayReasonPositiveListener(this, spinner));
        builder.setNegativeButton("", null);
        // The dialog is stored on the activity before show(), so the cancel listener can dismiss
        // it later.
        activity.dialog = builder.create();
        activity.dialog.show();
        queding.setOnClickListener(new DelayReasonConfirmClickListener(this, spinner));
        quxiao.setOnClickListener(new DelayReasonCancelClickListener(this));
    }
}
