/*
 * Builds and shows the delay dialog for one row of ReminderAdapter2 when clicked. It takes the
 * row's "time" entry as the base and offers 31 consecutive days from it, hour and minute pickers,
 * and a reason spinner. The pickers, dateText, reasons and remindTime are kept on the adapter so
 * DelayClickListener can use them when OK is pressed. Each picker change rewrites remindTime and
 * the dateText line.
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

/**
 * The delay button of the category list (ReminderAdapter2): a dialog to pick the new reminder time
 * (day, hour, minute) and a reason; its OK button is a DelayClickListener, which checks the time
 * against the reminder's period and posts Main/delayevent.
 */
class EventFormController implements View.OnClickListener {
    /**
     * adapter and owner hold the same ReminderAdapter2.
     */
    final ReminderAdapter2 adapter;
    final ReminderAdapter2 owner;
    final String repeatUnit;
    final TextView nextTime;
    final String userId;
    /**
     * eventIdInput and etIdView both hold the id TextView passed as idView.
     */
    final TextView eventIdInput;
    final TextView etIdView;
    final HashMap<String, String> eventData;

    EventFormController(ReminderAdapter2 adapter, String frequency, TextView nextTime, String userId, TextView idView, HashMap<String, String> item) {
        this.adapter = adapter;
        this.owner = adapter;
        this.repeatUnit = frequency;
        this.nextTime = nextTime;
        this.userId = userId;
        this.eventIdInput = idView;
        this.etIdView = idView;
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
        // Reset so that a value from an earlier dialog is not reused. It stays null until the user
        // changes a picker, since the listeners are attached after the initial values are set.
        adapter.remindTime = null;
        LinearLayout layout = new LinearLayout(adapter.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        adapter.dateText = new TextView(adapter.context);
        adapter.dateText.setText(eventData.get("time"));
        layout.addView(adapter.dateText);
        LinearLayout pickers = new LinearLayout(adapter.context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        // days[i] is the base date plus i days, rolling across month ends via Calendar.add. For
        // example, from the 30th of a 30-day month, index 1 is the 1st of the next month. picker1
        // starts at index 0.
        final String[] days = new String[31];
        for (int i = 0; i < days.length; i++) {
            Calendar day = (Calendar) base.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days[i] = dayFormat.format(day.getTime());
        }
        adapter.picker1 = new NumberPicker(adapter.context);
        adapter.picker1.setMinValue(0);
        adapter.picker1.setMaxValue(days.length - 1);
        adapter.picker1.setDisplayedValues(days);
        adapter.picker2 = new NumberPicker(adapter.context);
        adapter.picker2.setMinValue(0);
        adapter.picker2.setMaxValue(23);
        adapter.picker2.setValue(base.get(Calendar.HOUR_OF_DAY));
        adapter.picker3 = new NumberPicker(adapter.context);
        adapter.picker3.setMinValue(0);
        adapter.picker3.setMaxValue(59);
        adapter.picker3.setValue(base.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener timeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: picker1 at 0, picker2 at 18 and picker3 at 0 give the base day string
                // followed by " 18:00".
                adapter.remindTime = String.format("%s %02d:%02d", days[adapter.picker1.getValue()],
                        adapter.picker2.getValue(), adapter.picker3.getValue());
                adapter.dateText.setText(adapter.remindTime);
            }
        };
        adapter.picker1.setOnValueChangedListener(timeListener);
        adapter.picker2.setOnValueChangedListener(timeListener);
        adapter.picker3.setOnValueChangedListener(timeListener);
        pickers.addView(adapter.picker1);
        pickers.addView(adapter.picker2);
        pickers.addView(adapter.picker3);
        layout.addView(pickers);
        Spinner spinner = new Spinner(adapter.context);
        // A fresh list is built on each click, so entries added in an earlier dialog do not carry
        // over.
        adapter.reasons = new ArrayList<>();
        adapter.reasons.add("");
        adapter.reasons.add("");
        adapter.reasons.add("");
        adapter.reasons.add("");
        adapter.reasons.add("");
        adapter.reasonAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, adapter.reasons);
        adapter.reasonAdapter.setDropDownViewResource(R.layout.dropdown_stytle);
        spinner.setAdapter(adapter.reasonAdapter);
        spinner.setOnItemSelectedListener(new SpinnerItemListener(this, spinner));
        layout.addView(spinner);
        View buttons = View.inflate(adapter.context, R.layout.give_up, null);
        // spinner2 in the give_up layout is hidden, leaving the spinner above as the only one
        // shown.
        buttons.findViewById(R.id.spinner2).setVisibility(View.GONE);
        layout.addView(buttons);
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setView(layout);
        builder.setNegativeButton("", new EmptyDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // Wired after create() so both listeners hold the dialog; DelayClickListener also receives
        // the Spinner widget.
        buttons.findViewById(R.id.giveup_yes).setOnClickListener(new DelayClickListener(this, spinner, dialog));
        buttons.findViewById(R.id.giveup_no).setOnClickListener(new DismissDialogListener(this, dialog));
    }
}
