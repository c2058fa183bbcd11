/*
 * Builds and shows the delay dialog for one reminder row when its button is clicked. onClick
 * parses the row's "time" entry and fills three NumberPickers: 31 days from that date, hours and
 * minutes. It also fills a reason spinner. The pickers, summary view, labels and remindTime are
 * stored on the shared ReminderAdapter, where the submit and Volley listeners read them later. Any
 * picker change rewrites remindTime, and choosing the spinner's last entry opens a second dialog
 * for adding an entry.
 */
package app.customer;

import android.app.AlertDialog;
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
import java.util.HashMap;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * The delay button of the category list in status mode (ReminderAdapter). Despite the name a click
 * listener: a dialog to pick the new reminder time (day, hour, minute) and a reason; its OK button
 * is a DelayReminderSubmitListener, which checks the time against the reminder's period and posts
 * Main/ycevent.
 */
class DelayReminderActivity implements View.OnClickListener {
    /**
     * adapter, owner and outer all hold the same ReminderAdapter. onClick uses adapter, and the
     * Volley listeners use outer.
     */
    final ReminderAdapter adapter;
    final ReminderAdapter owner;
    final ReminderAdapter outer;
    /**
     * Holds the frequency string passed in. Inside onClick, a local Spinner variable of the same
     * name shadows it.
     */
    final String spinner;
    final TextView timeView;
    /**
     * editText and contentView both hold the id TextView. The request and the database update read
     * the event id from editText.
     */
    final TextView editText;
    final TextView contentView;
    final String userId;
    final TextView nextView;
    /**
     * The row's data map; onClick reads its "time" entry in yyyy-MM-dd HH:mm form.
     */
    final HashMap<String, String> eventData;

    DelayReminderActivity(ReminderAdapter adapter, String frequency, TextView timeView, TextView idView, String userId, TextView nextView, HashMap<String, String> item) {
        this.adapter = adapter;
        this.owner = adapter;
        this.outer = adapter;
        this.spinner = frequency;
        this.timeView = timeView;
        this.editText = idView;
        this.contentView = idView;
        this.userId = userId;
        this.nextView = nextView;
        this.eventData = item;
    }

    @Override
    public void onClick(View v) {
        final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar base = Calendar.getInstance();
        try {
            base.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(eventData.get("time")));
        } catch (Exception e) {
            // no event time: the pickers start from now
        }
        // Clears any value left by an earlier dialog. It stays null until the user changes a
        // picker, because the change listeners are attached only after the initial values are set.
        adapter.remindTime = null;
        LinearLayout layout = new LinearLayout(adapter.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // First shows the raw "time" string, or nothing if it is absent; each new remindTime later
        // replaces it.
        adapter.summaryView = new TextView(adapter.context);
        adapter.summaryView.setText(eventData.get("time"));
        layout.addView(adapter.summaryView);
        LinearLayout pickers = new LinearLayout(adapter.context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        // Index i is the base day plus i days, and month ends roll over through Calendar.add.
        // Cloning keeps base unchanged for the hour and minute reads below.
        final String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            Calendar day = (Calendar) base.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days[i] = dayFormat.format(day.getTime());
        }
        // No setValue is called, so the day picker starts at index 0, the base day.
        adapter.dayPicker = new NumberPicker(adapter.context);
        adapter.dayPicker.setMinValue(0);
        adapter.dayPicker.setMaxValue(days.length - 1);
        adapter.dayPicker.setDisplayedValues(days);
        adapter.hourPicker = new NumberPicker(adapter.context);
        adapter.hourPicker.setMinValue(0);
        adapter.hourPicker.setMaxValue(23);
        adapter.hourPicker.setValue(base.get(Calendar.HOUR_OF_DAY));
        adapter.minutePicker = new NumberPicker(adapter.context);
        adapter.minutePicker.setMinValue(0);
        adapter.minutePicker.setMaxValue(59);
        adapter.minutePicker.setValue(base.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener timeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: day index 2, hour 7 and minute 5 give the third day string followed by
                // " 07:05".
                adapter.remindTime = String.format("%s %02d:%02d", days[adapter.dayPicker.getValue()],
                        adapter.hourPicker.getValue(), adapter.minutePicker.getValue());
                adapter.summaryView.setText(adapter.remindTime);
            }
        };
        adapter.dayPicker.setOnValueChangedListener(timeListener);
        adapter.hourPicker.setOnValueChangedListener(timeListener);
        adapter.minutePicker.setOnValueChangedListener(timeListener);
        pickers.addView(adapter.dayPicker);
        pickers.addView(adapter.hourPicker);
        pickers.addView(adapter.minutePicker);
        layout.addView(pickers);
        Spinner spinner = new Spinner(adapter.context);
        // A fresh five-entry list is built on each click, so entries added in an earlier dialog do
        // not carry over. The selection listener treats the last position as the trigger for the
        // add dialog.
        adapter.labels = new ArrayList<>();
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.labels.add("");
        adapter.spinnerAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, adapter.labels);
        adapter.spinnerAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(adapter.spinnerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, spinner));
        layout.addView(spinner);
        // The give_up layout supplies the OK and cancel buttons; its spinner2 view is hidden, so
        // only the spinner built above shows.
        View buttons = View.inflate(adapter.context, R.layout.give_up, null);
        buttons.findViewById(R.id.spinner2).setVisibility(View.GONE);
        layout.addView(buttons);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setView(layout);
        builder.setNegativeButton("", new EmptyDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Button listeners are attached after create() so they can hold the dialog; the submit
        // listener also receives the local Spinner.
        buttons.findViewById(R.id.giveup_yes).setOnClickListener(new DelayReminderSubmitListener(this, spinner, dialog));
        buttons.findViewById(R.id.giveup_no).setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    /**
     * Watches the reason spinner. The check uses the labels list size at selection time, so with
     * the five initial entries only position 4 opens the input dialog.
     */
    static class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        final DelayReminderActivity activity;
        final Spinner spinner;

        SpinnerItemSelectedListener(DelayReminderActivity activity, Spinner spinner) {
            this.activity = activity;
            this.spinner = spinner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 选中最后一项时弹出输入框添加新类别
            if (position == activity.adapter.labels.size() - 1) {
                final View view1 = View.inflate(activity.adapter.context, R.layout.myedittext, null);
                EditText text = (EditText) view1.findViewById(R.id.title_content);
                TextView tv_yes = (TextView) view1.findViewById(R.id.title_yes);
                TextView tv_no = (TextView) view1.findViewById(R.id.title_no);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.adapter.context);
                // Both the builder buttons and the layout's title_yes and title_no views get
                // handlers. The latter are wired after create() because they need the dialog.
                builder.setView(view1).setNegativeButton("", new SpinnerResetListener(SpinnerItemSelectedListener.this));
                builder.setPositiveButton("", new AddSpinnerItemListener(SpinnerItemSelectedListener.this, text));
                AlertDialog dialog = builder.create();
                dialog.show();
                tv_yes.setOnClickListener(new AddSpinnerItemClickListener(SpinnerItemSelectedListener.this, dialog, text));
                tv_no.setOnClickListener(new CancelSpinnerClickListener(SpinnerItemSelectedListener.this, dialog));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
